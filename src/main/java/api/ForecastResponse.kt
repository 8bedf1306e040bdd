package api

import app.weather.api.DecimalValue
import app.weather.api.ForecastReport
import org.xmlpull.v1.XmlPullParser

/**
 * The hourly tides: one ForecastReport per tide location (name, nameAr, type), each with its
 * heights as DecimalValue entries (scaledValue "yyyyMMddHH", decimalText the height in metres).
 */
class ForecastResponse {
    var reports: List<ForecastReport>? = null

    class Parser {
        /**
         * Reads <location name nameAr type> elements and their <value time="yyyyMMddHH">height</value>
         * children up to the end of the document.
         */
        fun parse(parser: XmlPullParser): ForecastResponse {
            val reports = ArrayList<ForecastReport>()
            var location: ForecastReport? = null
            var entries = ArrayList<DecimalValue>()
            var value: DecimalValue? = null
            // The loop acts only on tags named location and value; other elements are passed over.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> when (parser.name) {
                        "location" -> {
                            // Each location starts a new list, so a report holds only the values
                            // read after its own start tag.
                            entries = ArrayList()
                            location = ForecastReport().apply {
                                name = parser.getAttributeValue(null, "name")
                                nameAr = parser.getAttributeValue(null, "nameAr")
                                type = parser.getAttributeValue(null, "type")
                            }
                        }
                        "value" -> value = DecimalValue().apply { scaledValue = parser.getAttributeValue(null, "time") }
                    }
                    // Only text read while a value is open is kept, trimmed; whitespace between
                    // elements arrives while value is null and is dropped.
                    XmlPullParser.TEXT -> value?.decimalText = parser.text.trim()
                    XmlPullParser.END_TAG -> when (parser.name) {
                        "value" -> {
                            value?.let { entries.add(it) }
                            // Cleared so text after the closing tag cannot overwrite the stored
                            // height.
                            value = null
                        }
                        "location" -> location?.let {
                            // A location with no value children still gets a report, with an empty
                            // list.
                            it.entries = entries
                            reports.add(it)
                        }
                    }
                }
            }
            // A document without locations gives an empty list, never null.
            return ForecastResponse().also { it.reports = reports }
        }
    }

    companion object {
        val parser = Parser()
    }
}
