package projection

/** A forecast day row and one of its hour rows, as found by the clean-up of old forecasts. */
class ForecastMasterChildPair {
    @JvmField var masterId: Long = 0
    @JvmField var childId: Long = 0
}
