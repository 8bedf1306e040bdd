package controllers

import androidx.lifecycle.Observer
import localization.LocalizedText
import qa.applab.qweather.ui.fifa.dailymonthlynormals.DailyMonthlyNormalsActivity

/**
 * The monthly normals screen's stadium name, place and weather station; on each locale change it
 * shows them in that language (English for any locale other than "ar").
 */
class StadiumInfoModel(val activity: DailyMonthlyNormalsActivity) : Observer<String> {
    var name: LocalizedText? = null
    var location: LocalizedText? = null
    var weatherStation: LocalizedText? = null

    /**
     * value is the locale code; a text still null leaves its view empty.
     */
    override fun onChanged(value: String) {
        val binding = activity.binding
        binding.stadiumNameText.text = name?.getLabel(value)
        binding.stadiumLocationText.text = location?.getLabel(value)
        binding.weatherStationText.text = weatherStation?.getLabel(value)
    }
}
