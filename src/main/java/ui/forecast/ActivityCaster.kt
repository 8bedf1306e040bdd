package ui.forecast

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/** Delegate giving the fragment's host activity as the type the fragment works with. */
@Suppress("UNCHECKED_CAST")
fun <T> activityCaster(): ReadOnlyProperty<Fragment, T> = ReadOnlyProperty { fragment, _ -> fragment.requireActivity() as T }
