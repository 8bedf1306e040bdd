package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A chart axis date, day and short month, e.g. "01 Nov". */
fun formatDate(date: Date): String = SimpleDateFormat("dd MMM", Locale.US).format(date)
