package app.location

import android.view.View
import lornerix.LorneRixFragment
import reports.ReportFragment

/**
 * Click listener shared by several screens; kind picks the branch and fixes what target must be,
 * so a mismatched pair fails with a ClassCastException on click. The branches of the web page
 * screens are here; the other screens add theirs.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // ReportFragment.kt - selects the monthly report tab
            13 -> (target as ReportFragment).viewModel.trigger.value = 1

            // LorneRixFragment.kt - back press action
            17 -> LorneRixFragment.FragmentActivityCaster.cast(target as LorneRixFragment)
                .onBackPressedDispatcher.onBackPressed()

            else -> throw IllegalArgumentException("No click action of kind $kind")
        }
    }
}
