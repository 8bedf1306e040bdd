/*
 * Builds a FragmentActivity, loads its localized resources through AppState, and gives
 * TutorialPagerAdapter two pages with a margin of 40. The second page's fragment is committed into
 * the activity's content view so its binding exists. Then its picture and its cell's start and end
 * margins are checked.
 */
package tutorial

import android.text.SpannableStringBuilder
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.weather.util.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pager.TutorialPage
import pager.TutorialPagerAdapter
import qa.applab.qweather.R

/** Each tutorial page shows its own picture, inset so the neighbouring pages show. */
@RunWith(RobolectricTestRunner::class)
class TutorialPageTest {
    @Test
    fun pageShowsItsPictureWithTheSideMargins() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppState.loadLocalizedResources(activity)
        val pages = listOf(R.drawable.tutorial_1, R.drawable.tutorial_2)
            .map { TutorialPage(it, SpannableStringBuilder("title"), SpannableStringBuilder("text")) }
        // 40 is the margin the adapter must copy onto each page's cell, as the last two assertions
        // check.
        val adapter = TutorialPagerAdapter(pages, 40, activity)
        assertEquals(2, adapter.itemCount)

        val page = adapter.createFragment(1) as TutorialFragment
        // commitNow runs the transaction at once, so the fragment's view exists before binding is
        // read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        assertNotNull((page.binding.image as ImageView).drawable)
        val params = page.binding.cell.layoutParams as ConstraintLayout.LayoutParams
        assertEquals(40, params.marginStart)
        assertEquals(40, params.marginEnd)
    }
}
