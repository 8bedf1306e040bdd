/*
 * Builds a Report by reading events from an XML pull parser until the closing report tag. An outer
 * loop handles the report-level title, id and date tags. A block tag hands control to a nested
 * loop that collects field elements into a CityGroup, and an innermost loop reads each field. All
 * three loops share the one parser and advance it with next(), so each inner loop stops on the
 * END_TAG that ended it, and the enclosing loop's next() steps past that tag.
 */
package app.weather.api

import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class Report {
    var title: String? = null
    var date: String? = null
    var blocks: List<CityGroup>? = null

    companion object {
        /**
         * Expects the parser to be at or before the report element, and returns with the parser on
         * the report END_TAG. Parse and I/O exceptions reach the caller.
         */
        @Throws(IOException::class, XmlPullParserException::class)
        fun parse(parser: XmlPullParser): Report {
            val report = Report()
            val blocks: ArrayList<CityGroup> = ArrayList()
            var tagName: String?
            while (true) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        tagName = parser.name
                        if (tagName != null) {
                            when (tagName) {
                                "title" -> {
                                    // Moves to the text event inside title and stores that text
                                    // untrimmed.
                                    parser.next()
                                    report.title = parser.text
                                }

                                "id" -> {
                                    parser.next()
                                    parser.text
                                }

                                "date" -> {
                                    val timeZone =
                                        parser.getAttributeValue(null, "utcoffset")
                                    parser.next()
                                    // Only a date whose utcoffset is "GMT" is kept, and if there
                                    // are several the last one wins. The text of any other date is
                                    // read and dropped.
                                    if (timeZone == "GMT") {
                                        report.date = parser.text
                                    } else {
                                        parser.text
                                    }
                                }

                                "block" -> {
                                    // The block loop starts on the block START_TAG itself, which
                                    // matches no branch, so its first next() moves into the block
                                    // content.
                                    val block = CityGroup()
                                    val blockAttrs =
                                        parser.getAttributeValue(null, "title")
                                    block.title = blockAttrs
                                    val fields: ArrayList<ReportField> =
                                        ArrayList()
                                    while (true) {
                                        when (parser.eventType) {
                                            XmlPullParser.START_TAG -> {
                                                if (parser.name == "field") {
                                                    val field = ReportField()
                                                    // Starts on the field START_TAG and reads the title
                                                    // attribute there. Each TEXT event overwrites value,
                                                    // and the first END_TAG adds the field. So <field
                                                    // title="Max">31</field> gives title "Max" and value
                                                    // "31", and <field/> adds a field whose value is
                                                    // null.
                                                    while (true) {
                                                        when (parser.eventType) {
                                                            XmlPullParser.START_TAG -> {
                                                                if (parser.name == "field") {
                                                                    val fieldAttrs =
                                                                        parser.getAttributeValue(
                                                                            null,
                                                                            "title"
                                                                        )
                                                                    field.title = fieldAttrs
                                                                    val type =
                                                                        parser.getAttributeValue(
                                                                            null,
                                                                            "type"
                                                                        )
                                                                }
                                                            }

                                                            XmlPullParser.TEXT -> {
                                                                field.value = parser.text
                                                            }

                                                            XmlPullParser.END_TAG -> {
                                                                fields.add(field)
                                                                break
                                                            }
                                                        }
                                                        parser.next()
                                                    }
                                                }
                                            }

                                            // Tags inside a block are consumed here, so a title or
                                            // date nested in a block never reaches the outer
                                            // handlers. Only the block's own END_TAG stores its
                                            // fields.
                                            XmlPullParser.END_TAG -> {
                                                if (parser.name == "block") {
                                                    block.fields = fields
                                                    blocks.add(block)
                                                    break
                                                }
                                            }
                                        }
                                        parser.next()
                                    }
                                }
                            }
                        }
                    }

                    XmlPullParser.END_TAG -> {
                        tagName = parser.name
                        // The collected blocks are attached only at this point, at the first
                        // report END_TAG.
                        if (tagName == "report") {
                            report.blocks = blocks
                            return report
                        }
                    }
                }
                parser.next()
            }
        }
    }
}
