package projection

/** Id and position of a stored location. */
data class LocationCoordinates(val locationId: Long, val latitude: Double, val longitude: Double)
