/*
 * Lets one Runnable class carry several unrelated posted actions. The two untyped constructor
 * arguments are cast to whatever the chosen case expects, so if idx and the argument types
 * disagree, nothing fails until run executes and throws a ClassCastException. The cases cover a
 * strict-mode crash, event dispatch, intent handling, a text-overflow toggle, city selection on
 * the weather screen and the language switcher. Cases 4 and 9 use the same view path, but one sets
 * the selected city and the other clears it.
 */
package ui

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.fragment.app.strictmode.Violation
import pa.StadiumDetailsBinding
import app.ui.stadium.StadiumDetailsController
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import home.CurrentWeatherObserver
import home.ForecastAdapter2
import intents.IntentHandler
import app.ui.clicks.MainLocalizationDelegate
import weather.model.City
import app.weather.effects.SkyStyles

// Runs one of several deferred actions; idx selects which one and how view and item are read.
class TaskRunnable(@JvmField val view: Any?, @JvmField val item: Any?, @JvmField val idx: Int) : Runnable {
    public override fun run() {
        // Index values 5 through 8, and any other unmatched value, fall to the language-switcher
        // branch.
        when (idx) {
            0 -> {
                val message: String = this.view as String
                val violation: Violation = this.item as Violation
                // Logs first so the violation is recorded before the throw ends run.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + message, violation)
                throw violation
            }

            // view is a map entry whose key is the handler, and item is the event handed to it.
            1 -> {
                ((this.view as Map.Entry<*, *>).key as EventHandler<Any?>).handle(this.item as Event<Any?>)
            }

            // item is the Intent delivered to the IntentHandler held in view.
            2 -> {
                (this.view as IntentHandler).handleIntent(this.item as Intent)
            }

            3 -> {
                val stadiumDetailsBinding: StadiumDetailsBinding = this.view as StadiumDetailsBinding
                val stadiumDetailsController: StadiumDetailsController = this.item as StadiumDetailsController
                // Only offer the toggle when the text runs past three lines
                if (stadiumDetailsBinding.descriptionText.getLineCount() > 3) {
                    stadiumDetailsController.expandToggle.button.visibility = View.VISIBLE
                }
            }

            4 -> {
                val currentWeatherObserver: CurrentWeatherObserver = this.view as CurrentWeatherObserver
                val city: City = this.item as City
                // The !! throws if SkyStyles returns no style for this city.
                currentWeatherObserver.fragment.parent.binding.animationView.applyState(SkyStyles.getSkyStyle(city)!!)
                // The adapter must be a ForecastAdapter2 or the cast throws.
                val adapter: ForecastAdapter2 = currentWeatherObserver.fragment.binding.rvCities.getAdapter() as ForecastAdapter2
                adapter.selectedCityId = city.cityId
                adapter.refresh()
            }

            // No city: the sky goes back to its default look and no city tab stays highlighted.
            9 -> {
                val currentWeatherObserver: CurrentWeatherObserver = this.view as CurrentWeatherObserver
                currentWeatherObserver.fragment.parent.binding.animationView.applyState(null)
                val adapter = currentWeatherObserver.fragment.binding.rvCities.getAdapter() as ForecastAdapter2
                adapter.selectedCityId = 0L
                adapter.refresh()
            }

            else -> {
                // view holds a language code, and any code other than en or ar leaves the labels
                // and indicator unchanged.
                val string: String = this.view as String
                val mainLocalizationDelegate: MainLocalizationDelegate = this.item as MainLocalizationDelegate
                // Highlight the chosen language and move the indicator under it
                if (string == "en") {
                    // pendingWidth colours the selected label and pendingHeight the other one.
                    mainLocalizationDelegate.binding.englishLabel.setTextColor(mainLocalizationDelegate.pendingWidth)
                    mainLocalizationDelegate.binding.arabicLabel.setTextColor(mainLocalizationDelegate.pendingHeight)
                    mainLocalizationDelegate.binding.indicator.translationX = 0.0f
                } else if (string == "ar") {
                    mainLocalizationDelegate.binding.englishLabel.setTextColor(mainLocalizationDelegate.pendingHeight)
                    mainLocalizationDelegate.binding.arabicLabel.setTextColor(mainLocalizationDelegate.pendingWidth)
                    // Shifts the indicator by its own width, and getWidth returns 0 if the view
                    // has not been laid out yet.
                    mainLocalizationDelegate.binding.indicator.translationX = mainLocalizationDelegate.binding.indicator.getWidth().toFloat()
                }
            }
        }
    }
}
