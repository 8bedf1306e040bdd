/*
 * Two ways a location can be chosen: from a tab, or from the current location.
 */
package home

enum class LocationSource {
    SOURCE_TAB, SOURCE_CURRENT_LOCATION
}
