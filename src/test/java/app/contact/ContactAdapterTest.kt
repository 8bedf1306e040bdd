/*
 * Drives the contact adapter through its first row only, creating and binding a holder of whatever
 * view type position 0 reports, and checks clicks through the intents Robolectric records as
 * started.
 */
package app.contact

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The contact card: its details, the dial and web links, and folding the card. */
@RunWith(RobolectricTestRunner::class)
class ContactAdapterTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val parent = FrameLayout(activity)

    /**
     * Builds a fresh holder on each call, so a changed view type shows in the next row built.
     */
    private fun ContactAdapter.row(): RecyclerView.ViewHolder =
        onCreateViewHolder(parent, getItemViewType(0)).also { onBindViewHolder(it, 0) }

    @Test
    fun cardShowsTheDetailsAndOpensDialAndSite() {
        val holder = ContactAdapter().row() as ContactViewHolder
        assertEquals("Weather Department", holder.binding.titleText.text.toString())
        assertEquals("+974 4000 1001", holder.binding.telText.text.toString())
        // the site's address is shown by its host name
        assertEquals("qweather.example", holder.binding.siteText.text.toString())

        holder.binding.telText.performClick()
        // The tel link starts a dial intent carrying the shown number, not a direct call.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("+974 4000 1001", dial.data!!.schemeSpecificPart)

        holder.binding.btnInstagram.performClick()
        assertEquals("https://instagram.example/qweather", shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test
    fun titleFoldsTheCardAndATapOpensItAgain() {
        val adapter = ContactAdapter()
        (adapter.row() as ContactViewHolder).binding.titleText.performClick()
        // After the title tap, position 0 reports type 0, the folded card; tapping it anywhere
        // turns it back to type 1.
        val folded = adapter.row()
        assertEquals(0, adapter.getItemViewType(0))
        folded.itemView.performClick()
        assertEquals(1, adapter.getItemViewType(0))
    }
}
