/*
 * Pairs a day number with a month; MultiTypeAdapter compares instances by value.
 */
package app.ui.list

data class CalendarCellData(val day: Int, val month: Int)
