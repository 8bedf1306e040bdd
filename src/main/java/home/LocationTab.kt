/*
 * The three Home location tabs that LocationTabController switches between; Qatar is its default.
 */
package home

enum class LocationTab {
    Qatar, Worldwide, CurrentLocation
}
