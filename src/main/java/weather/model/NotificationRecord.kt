package weather.model

/**
 * Mutable holder for one stored notification; every field is writable after construction.
 */
class NotificationRecord {
    var recordId: Long = 0
    var recordType: Int = 0
    var recordTitle: String? = null
    var recordBody: String? = null
    var recordTime: Long = 0
    var recordSource: String? = null
}
