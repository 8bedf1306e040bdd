package telvitor

import databinding.DailyWeatherChartBinding
import qa.applab.qweather.ui.telvitor.TelviTorActivity

/**
 * Container to hold data bindings for the Activity layout.
 */
class BindingHolder(private val activity: TelviTorActivity) {
    /**
     * Must be assigned before use or access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DailyWeatherChartBinding
    var maxScrollDistance: Float = 0f
}
