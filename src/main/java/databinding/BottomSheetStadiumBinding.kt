/*
 * Wraps the inflated stadium bottom sheet, whose root must be a ScrollView, and exposes its child
 * views as public fields. Both inflate overloads build the layout and hand it to bind, which calls
 * the private constructor. Each field is found once, by id, while the object is built, so the
 * binding reflects the tree as it was at that moment. Callers reach the views through the fields
 * and the root through getRoot.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import qa.applab.qweather.R

/** View binding of layout bottom_sheet_stadium: the map's sheet of the tapped stadium. */
class BottomSheetStadiumBinding private constructor(private val rootView: ScrollView) : ViewBinding {
    /**
     * Initializers run top to bottom during construction, each searching the tree under rootView
     * by id. None is looked up again later, so views swapped in afterwards are not seen through
     * these fields.
     */
    @JvmField val container: ConstraintLayout = rootView.findViewById(R.id.container)
    @JvmField val vHandle: View = rootView.findViewById(R.id.v_handle)
    @JvmField val arrowIcon: ImageView = rootView.findViewById(R.id.arrow_icon)
    @JvmField val headerLayout: View = rootView.findViewById(R.id.header_layout)
    @JvmField val stadiumImage: ImageView = rootView.findViewById(R.id.stadium_image)
    @JvmField val stadiumNameText: TextView = rootView.findViewById(R.id.stadium_name_text)
    @JvmField val stadiumCityText: TextView = rootView.findViewById(R.id.stadium_city_text)
    @JvmField val actionButton: View = rootView.findViewById(R.id.action_button)
    @JvmField val sheetBody: View = rootView.findViewById(R.id.sheet_body)
    @JvmField val loadingIndicator: View = rootView.findViewById(R.id.loading_indicator)
    @JvmField val sheetContent: View = rootView.findViewById(R.id.sheet_content)
    @JvmField val dateText: TextView = rootView.findViewById(R.id.date_text)
    @JvmField val weatherIcon: ImageView = rootView.findViewById(R.id.weather_icon)
    @JvmField val temperatureText: TextView = rootView.findViewById(R.id.temperature_text)
    @JvmField val weatherTypeText: TextView = rootView.findViewById(R.id.weather_type_text)
    @JvmField val humidityText: TextView = rootView.findViewById(R.id.humidity_text)
    @JvmField val windDirectionText: TextView = rootView.findViewById(R.id.wind_direction_text)
    @JvmField val windSpeedText: TextView = rootView.findViewById(R.id.wind_speed_text)
    @JvmField val dailyForecastList: RecyclerView = rootView.findViewById(R.id.daily_forecast_list)
    @JvmField val detailsLayout: View = rootView.findViewById(R.id.details_layout)
    @JvmField val stadiumInfoText: TextView = rootView.findViewById(R.id.stadium_info_text)
    @JvmField val exploreLabelText: TextView = rootView.findViewById(R.id.explore_label_text)
    @JvmField val exploreButton: View = rootView.findViewById(R.id.explore_button)

    override fun getRoot(): ScrollView = rootView

    companion object {
        /**
         * The cast demands a ScrollView root; any other view type makes bind throw
         * ClassCastException before any field is looked up.
         */
        @JvmStatic
        fun bind(view: View): BottomSheetStadiumBinding = BottomSheetStadiumBinding(view as ScrollView)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomSheetStadiumBinding {
            // Passing parent with false lets the parent supply LayoutParams for the root without
            // attaching it. Attaching, if asked, happens on the next line, and a null parent just
            // skips it.
            val view = inflater.inflate(R.layout.bottom_sheet_stadium, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * With no parent, the layout_ attributes of the root tag are not turned into LayoutParams,
         * and the view stays detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BottomSheetStadiumBinding = inflate(inflater, null, false)
    }
}
