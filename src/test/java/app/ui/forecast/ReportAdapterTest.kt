/*
 * Checks how ReportAdapter picks a row type for each item from its title, body and source
 * language, and what each row shows. Per the assertions, an ordinary report gets type 0, a warning
 * with a body gets 1, and an EmptyPlaceholder gets 2. A warning whose body says there is none gets
 * 3. Rows show, as their type requires, a localized title, the body text, a localized no-warning
 * message, or the placeholder's text.
 */
package app.ui.forecast

import android.widget.FrameLayout
import android.widget.TextView
import app.weather.util.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qa.applab.qweather.R
import weather.model.NotificationRecord

@RunWith(RobolectricTestRunner::class)
class ReportAdapterTest {
    /**
     * Builds a NotificationRecord whose source defaults to en.
     */
    private fun report(title: String, body: String, source: String = "en") = NotificationRecord().apply {
        recordTitle = title; recordBody = body; recordSource = source
    }

    private fun text(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, id: Int) =
        holder.itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun reportsAreShownAsRowsOfTheirKind() {
        val app = RuntimeEnvironment.getApplication()
        AppState.loadLocalizedResources(app)
        val adapter = ReportAdapter(app.resources)
        adapter.items = listOf(
            report("Inshore Sea Height", "2-4 ft"),
            report("Warning", "Strong wind expected"),
            report("Warning", "Nil"),
            EmptyPlaceholder().apply { text = "No reports"; language = "en" },
        )
        assertEquals(listOf(0, 1, 3, 2), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })

        val parent = FrameLayout(app)
        // Each holder is created with the view type of its own position, so the ids read below
        // must exist in that row's layout.
        val rows = (0 until adapter.itemCount).map { i ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)).also { adapter.onBindViewHolder(it, i) }
        }
        // The English title is replaced by a string resource rather than shown as given, while the
        // body text is shown unchanged.
        assertEquals(app.getString(R.string.report_sea_height_inshore), text(rows[0], R.id.reportTitleText))
        assertEquals("2-4 ft", text(rows[0], R.id.reportDescriptionText))
        assertEquals(app.getString(R.string.report_warning), text(rows[1], R.id.reportTitleText))
        assertEquals("Strong wind expected", text(rows[1], R.id.reportDescriptionText))
        // The Nil warning row shows the localized no-warning text instead of its body.
        assertEquals(app.getString(R.string.report_no_warning), text(rows[2], R.id.reportDescriptionText))
        assertEquals("No reports", text(rows[3], R.id.text))
    }

    @Test
    fun anArabicNoWarningBodyGetsTheGreenRow() {
        val adapter = ReportAdapter(RuntimeEnvironment.getApplication().resources)
        // The Arabic warning body with source ar gets type 3, as Nil does. A different Arabic body
        // under Weather stays type 0, and so does an ordinary wind report.
        adapter.items = listOf(report("Warning", "لا يوجد تحذير", "ar"), report("Wind", "NW 10 kt"), report("Weather", "لا يوجد غبار", "ar"))
        assertEquals(3, adapter.getItemViewType(0))
        assertEquals(0, adapter.getItemViewType(1))
        assertEquals(0, adapter.getItemViewType(2))
    }
}
