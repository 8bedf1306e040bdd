package projection

/** How many Qatar-less (category 0) cities are stored but not on the user's list. */
class NonInterestedLocationCount {
    @JvmField var count: Int = 0
}
