/*
 * Builds a list of CityDetails from an XML stream by walking pull-parser events through nested
 * loops, one for each element level: area, parameter, value. The attributes of each area fill a
 * CityDetails. Each parameter inside an area becomes a ReportData, whose items are LabelledText
 * readings taken from its value elements. Only parse advances the parser, so the caller must hand
 * it a freshly positioned XmlPullParser. The shared Parser in the companion has no fields, so
 * reusing it carries nothing from one document to the next.
 */
package app.weather.api

import org.xmlpull.v1.XmlPullParser

class BuoyStationList {

    /**
     * Null until parse sets it; afterwards it is a list, which is empty when the document has no
     * area element.
     */
    var areas : List<CityDetails> ?= null

    class Parser{
        // Reads every <area> element together with its <parameter> and <value> children
        fun parse(parser: XmlPullParser): BuoyStationList{
            val buoyStationList = BuoyStationList()
            var isDoc = false
            val locations = ArrayList<CityDetails>()
            // Only START_TAG and END_DOCUMENT matter at this level, so text and end tags outside
            // an area are skipped. The loop ends only at END_DOCUMENT, so parse always consumes
            // the whole stream.
            while (!isDoc) {
                when (parser.next()) {
                    XmlPullParser.START_TAG -> {
                        when (parser.name) {
                            "area" -> {
                                // Attributes are matched by name and unknown ones are ignored.
                                // Latitude, longitude and type are set to null when their text is
                                // not a number; for example, latitude="n/a" gives null rather than
                                // an exception.
                                val area = CityDetails()
                                for (i in 0 until parser.attributeCount) {
                                    when (parser.getAttributeName(i)) {
                                        "name" -> area.nameArabic = parser.getAttributeValue(i)
                                        "id" -> area.name = parser.getAttributeValue(i)
                                        "latitude" -> area.latitude =
                                            parser.getAttributeValue(i).toDoubleOrNull()
                                        "longitude" -> area.longitude =
                                            parser.getAttributeValue(i).toDoubleOrNull()
                                        "nameArabic" -> area.region  =
                                            parser.getAttributeValue(i)
                                        "type" ->  area.code = parser.getAttributeValue(i).toIntOrNull()
                                    }
                                }
                                val reports =  ArrayList<ReportData>()
                                var areadoc = false
                                // Reads the area's children until </area>. An end tag with any
                                // other name does not stop this loop.
                                while (!areadoc) {
                                    when (parser.next()) {
                                        XmlPullParser.START_TAG -> {
                                            // readings is created anew for each start tag, so
                                            // every parameter gets its own list. Elements other
                                            // than parameter are not skipped together with their
                                            // contents, so a parameter nested inside them is still
                                            // read as a report of this area.
                                            var readings = ArrayList<LabelledText>()
                                            when (parser.name) {
                                                "parameter" -> {
                                                    val parameter = ReportData()
                                                    for (i in 0 until parser.attributeCount) {
                                                        when (parser.getAttributeName(i)) {
                                                            "id" -> parameter.title =
                                                                parser.getAttributeValue(i)
                                                        }
                                                    }
                                                    var parameterdoc = false
                                                    while (!parameterdoc) {
                                                        when (parser.next()) {
                                                            XmlPullParser.START_TAG -> {
                                                                when (parser.name) {
                                                                   "value" -> {
                                                                       val reading = LabelledText()
                                                                       // Only the unit attribute is read; a value without
                                                                       // it keeps whatever label a new LabelledText has.
                                                                       for (i in 0 until parser.attributeCount) {
                                                                           when (parser.getAttributeName(i)) {
                                                                               "unit" -> reading.label =
                                                                                   parser.getAttributeValue(i)
                                                                           }
                                                                       }
                                                                       var valuedoc = false
                                                                       // Loops until </value> or the end of the document. When the text is split into
                                                                       // several TEXT events, each overwrites labelAr, so
                                                                       // only the last piece is kept.
                                                                       while (!valuedoc) {
                                                                           when (parser.next()) {
                                                                               XmlPullParser.END_TAG -> {
                                                                                   when (parser.name) {
                                                                                       "value" -> valuedoc =
                                                                                           true
                                                                                   }
                                                                               }
                                                                               XmlPullParser.TEXT -> {
                                                                                   reading.labelAr =
                                                                                       parser.text
                                                                               }
                                                                               XmlPullParser.END_DOCUMENT -> valuedoc = true
                                                                           }
                                                                       }
                                                                       // The reading is added even when the value has no
                                                                       // text, in which case this loop never assigns
                                                                       // labelAr.
                                                                       readings.add(reading)
                                                                   }
                                                                }

                                                            }
                                                            XmlPullParser.END_TAG -> {
                                                                when (parser.name) {
                                                                    "parameter" -> parameterdoc =
                                                                        true
                                                                }
                                                            }
                                                            XmlPullParser.END_DOCUMENT -> parameterdoc = true
                                                        }
                                                    }
                                                    // Assigned after the loop, so a parameter without
                                                    // value children gets an empty list rather than
                                                    // null.
                                                    parameter.items = readings
                                                   reports.add(parameter)

                                                }
                                            }
                                        }
                                        XmlPullParser.END_TAG -> {
                                            when (parser.name) {
                                                "area" -> areadoc = true
                                            }
                                        }
                                        XmlPullParser.END_DOCUMENT -> areadoc = true
                                    }
                                }
                                // Reports are attached after </area>; when the stream ends early,
                                // each inner loop stops at END_DOCUMENT and the partial area is
                                // kept.
                                area.reports = reports
                                locations.add(area)
                            }
                        }
                    }
                    XmlPullParser.END_DOCUMENT -> isDoc = true
                }
            }
            buoyStationList.areas = locations
            return buoyStationList
        }
    }

    companion object{
        /**
         * A single Parser reused by callers such as BuoyStationsFetch; parse keeps all its state
         * in local variables.
         */
        val parser = Parser()
    }
}
