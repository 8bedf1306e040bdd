/*
 * Applies an expand or collapse state to the stadium details screen. It animates the description's
 * maxLines between the controller's collapsed and expanded counts. It also updates accessibility
 * through controller.mapHelper's activity binding. Its (Boolean) -> Unit type matches
 * ExpandToggleListener.onExpandChanged, so it can be assigned there.
 */
package app.ui.stadium

import android.view.View
import androidx.transition.TransitionManager
import app.weather.util.getFormattedString
import pa.StadiumDetailsBinding
import qa.applab.qweather.R

class ExpandStateCallback(
    private val binding: StadiumDetailsBinding,
    private val controller: StadiumDetailsController
) : (Boolean) -> Unit {

    override fun invoke(isExpanded: Boolean) {
        // This must run before maxLines changes so the transition captures the layout change and
        // animates it; passing null uses the default transition.
        TransitionManager.beginDelayedTransition(binding.contentLayout, null)

        binding.descriptionText.apply {
            maxLines = if (isExpanded) controller.expandedLines else controller.collapsedLines
        }

        if (isExpanded) {
            controller.mapHelper.apply {
                // expand
                activity.binding.descriptionText.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                // The button's content description changes only when description is non-null.
                val description = description
                if (description != null) {
                    activity.binding.readMoreButton.contentDescription = getFormattedString(R.string.read_less)
                }
                // When announcement is null, nothing is spoken.
                announcement?.let {
                    activity.binding.descriptionText.announceForAccessibility(it)
                }
            }
        } else {
            controller.mapHelper.apply {
                // collapse
                activity.binding.descriptionText.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                description?.let {
                    activity.binding.readMoreButton.contentDescription = getFormattedString(R.string.read_more)
                }
            }
        }
    }
}
