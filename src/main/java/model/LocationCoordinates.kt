package model

/** A stored location's id with its coordinates (the projection `id AS location_id, latitude, longitude`). */
data class LocationCoordinates(val locationId: Long, val latitude: Double, val longitude: Double)
