package telvitor

import localization.LocalizedText
import org.json.JSONArray
import qa.applab.qweather.ui.telvitor.TelviTorActivity

/**
 * Parses the stadium data JSON assets to populate the activity's data models (stadium object, labels and specific table).
 */
class StadiumDataLoader(private val activity: TelviTorActivity) {

    /**
     * Runs as a suspend function because it reads assets; the caller must launch it from a
     * coroutine before the fields it sets are read.
     */
    suspend operator fun invoke() {
        // Retrieve the stadium index from the intent
        val intent = activity.intent
        // Defaults to 0 when the extra is absent, so a missing index shows the first stadium.
        val stadiumIndex = intent.getIntExtra("index", 0)

        // Read the general stadium data json
        val stadiumsContent = activity.readAsset("stadiums.json")
        // An empty asset leaves stadium and specificTable untouched.
        if (stadiumsContent.isNotEmpty()) {
            // optJSONObject returns null for an out-of-range index, so stadium can be null and
            // every later read goes through ?.
            val stadiums = JSONArray(stadiumsContent)

            // Set the stadium object locally
            activity.stadium = stadiums.optJSONObject(stadiumIndex)

            // Bilingual label for the year range
            activity.dataBindings.mPeriodText =
                LocalizedText(
                    activity.stadium?.opt("year_range") as? String,
                    activity.stadium?.opt("year_range") as? String
                )

            // Bilingual label for the weather station name
            activity.dataBindings.mTitleText =
                LocalizedText(
                    activity.stadium?.opt("weather_station_name_en") as? String,
                    activity.stadium?.opt("weather_station_name_ar") as? String
                )

            // Fetch and decode the specific table containing monthly weather records
            val weatherTable = activity.stadium?.optString("weather_station")
            // optString returns "" for a missing key, so an empty name skips loading the table.
            if (!(weatherTable == null || weatherTable.isEmpty() == true)) {
                activity.specificTable =
                    JSONArray(activity.readAsset("specific_tables/$weatherTable"))
            }
        }
        println(activity.specificTable)
    }
}
