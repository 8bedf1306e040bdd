package pager

import androidx.annotation.DrawableRes

/**
 * One tutorial page: its picture and the title and description shown under the pager.
 */
class TutorialPage(@DrawableRes val image: Int, val title: CharSequence, val desc: CharSequence)
