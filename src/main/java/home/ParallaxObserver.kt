/*
 * Shifts the Home weather texts and icon in proportion to the first two values of each observed
 * FloatArray, so they move in layers. Temperature and icon move fully, the description at 0.8, and
 * the name, date, detail and feels-like texts at 0.6.
 */
package home

import androidx.lifecycle.Observer

class ParallaxObserver(private val fragment: HomeFragment, var parallaxX : Float, var parallaxY : Float): Observer<FloatArray> {

    override fun onChanged(values: FloatArray) {
        // X is inverted. Example: values 5 and −2 with both factors 20 give −10 and −4, and −6 and
        // −2.4 for the weak views. Arrays shorter than two throw.
        val translationX = -(values[0] / 10f) * parallaxX
        val translationY = (values[1] / 10f) * parallaxY
        val translationXWeak = translationX * 0.6f
        val translationYWeak = translationY * 0.6f

        with(fragment.binding) {
            cityNameText.translationX = translationXWeak
            cityNameText.translationY = translationYWeak

            temperatureText.translationX = translationX
            temperatureText.translationY = translationY

            weatherImage.translationX = translationX
            weatherImage.translationY = translationY

            weatherDescriptionText.translationX = translationX * 0.8f
            weatherDescriptionText.translationY = translationY * 0.8f

            dateText.translationX = translationXWeak
            dateText.translationY = translationYWeak

            detailText.translationX = translationXWeak
            detailText.translationY = translationYWeak

            realFeelText.translationX = translationXWeak
            realFeelText.translationY = translationYWeak
        }
    }
}
