package pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import tutorial.TutorialFragment

/**
 * One TutorialFragment per page, each given its picture and the side margin that leaves room for
 * the neighbouring pages.
 */
class TutorialPagerAdapter(
    private val pages: List<TutorialPage>,
    private val margin: Int,
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = TutorialFragment().apply {
        arguments = Bundle().apply {
            putInt("image_id", pages[position].image)
            putInt("margin", margin)
        }
    }
}
