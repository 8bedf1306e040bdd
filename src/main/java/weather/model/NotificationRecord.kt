/*
 * Holds one stored notification's id, type, title, body, time and source as public mutable fields.
 */
package weather.model

class NotificationRecord {
    @JvmField var recordId: Long = 0
    @JvmField var recordType: Int = 0
    @JvmField var recordTitle: String? = null
    @JvmField var recordBody: String? = null
    @JvmField var recordTime: Long = 0
    @JvmField var recordSource: String? = null
}
