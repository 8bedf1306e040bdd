/*
 * Gives a fragment typed access to the stadium map layout: the root CoordinatorLayout, the map
 * button and, through a nested BottomSheetStadiumBinding, the stadium sheet's views. Both fields
 * are resolved once, when the private constructor runs, and bind is the only way to reach that
 * constructor.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import qa.applab.qweather.R

/** View binding of layout fragment_fifa_map: the stadiums map, its button and the stadium sheet. */
class FragmentFifaMapBinding private constructor(private val rootView: CoordinatorLayout) : ViewBinding {
    @JvmField val mapButton: View = rootView.findViewById(R.id.map_button)
    @JvmField val bottomSheet: BottomSheetStadiumBinding = BottomSheetStadiumBinding.bind(rootView.findViewById(R.id.bottom_sheet))

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentFifaMapBinding = FragmentFifaMapBinding(view as CoordinatorLayout)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFifaMapBinding {
            // Passing attachToRoot as false makes inflate return the layout's own root, which is
            // what bind must cast, while parent still supplies layout params.
            val view = inflater.inflate(R.layout.fragment_fifa_map, parent, false)
            // When parent is null, the safe call skips attaching even if attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentFifaMapBinding = inflate(inflater, null, false)
    }
}
