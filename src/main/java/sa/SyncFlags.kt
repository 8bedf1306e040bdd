package sa

/**
 * Five independent booleans, all false to begin with.
 */
class SyncFlags {
    var flagA = false
    var flagB = false
    var flagC = false
    var flagD = false
    var flagE = false
}
