/*
 * Fills the hosting activity's monthly-normals panel with one day's statistics when a date is
 * picked. The binder is the date adapter's selection listener. Each selection formats the model's
 * fields to one decimal place with a unit, writes them into the activity's normals layout, and
 * then tells the activity's month adapter to redraw.
 */
package app.stadium

import app.ui.date.DateAdapter
import app.weather.model.DailyNormalModel
import qa.applab.qweather.ui.fifa.monthlynormal.MonthlyNormalsActivity

/**
 * Keeps only the activity reference. All the views and the adapter it updates belong to that
 * activity.
 */
class MonthlyNormalsBinder(val activity: MonthlyNormalsActivity): DateAdapter.OnDateSelectedListener {

    /**
     * Called when a date is selected.
     *
     * @param model The [DailyNormalModel] representing the selected daily stat.
     */
    override fun onDateSelected(model: DailyNormalModel) {
        try {
            val normals = activity.binding.layoutNormals
            // A mean of 23.46 becomes "23.5 °C". String.format uses the default locale, so the
            // decimal mark may be a comma.
            normals.txtMeanTemperature.text = "${String.format("%.1f", model.meanTemperature?.toDouble())} °C"
            normals.txtMaxTemperature.text = "${String.format("%.1f", model.maxTemperature?.toDouble())} °C"
            normals.txtMinTemperature.text = "${String.format("%.1f", model.minTemperature?.toDouble())} °C"
            normals.txtHighestTemperature.text = "${String.format("%.1f", model.highestTemperature?.toDouble())} °C"
            normals.txtLowestTemperature.text = "${String.format("%.1f", model.lowestTemperature?.toDouble())} °C"
            normals.txtDewPoint.text = "${String.format("%.1f", model.dewPoint?.toDouble())} °C"
            normals.txtMeanHumidity.text = "${String.format("%.1f", model.meanHumidity?.toDouble())} %"
            normals.txtMaxHumidity.text = "${String.format("%.1f", model.maxHumidity?.toDouble())} %"
            normals.txtMinHumidity.text = "${String.format("%.1f", model.minHumidity?.toDouble())} %"
            normals.txtMeanWindSpeed.text = "${String.format("%.1f", model.meanWindSpeed?.toDouble())} kt"
            normals.txtMaxWindSpeed.text = "${String.format("%.1f", model.maxWindSpeed?.toDouble())} kt"
            normals.txtMaxGust.text = "${String.format("%.1f", model.maxGust?.toDouble())} kt"
            // A value of "None" or one containing "=" shows a bare "0.0" with no unit. Any other
            // value must parse as a number, and a null here formats as "null" followed by the
            // unit.
            normals.txtRainyDays.text = if (model.rainyDays == "None" || model.rainyDays?.contains("=") == true)
                "0.0" else "${String.format("%.1f", model.rainyDays?.toDouble())} days"
            normals.txtTotalRainfall.text = if (model.totalRainfall == "None" || model.totalRainfall?.contains("=") == true)
                "0.0" else "${String.format("%.1f", model.totalRainfall?.toDouble())} mm"
            normals.txtMaxDailyRainfall.text = if (model.maxDailyRainfall == "None" || model.maxDailyRainfall?.contains("=") == true)
                "0.0" else "${String.format("%.1f", model.maxDailyRainfall?.toDouble())} mm"
            // Cloud cover gets no unit suffix, so it shows a bare number in both branches.
            normals.txtCloudCover.text = if (model.cloudCover == "None" || model.cloudCover?.contains("=") == true)
                "0.0" else "${String.format("%.1f", model.cloudCover?.toDouble())}"
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        // This call sits outside the try, so the month list is redrawn even when parsing failed
        // partway.
        activity.monthAdapter.notifyDataSetChanged()
    }
}
