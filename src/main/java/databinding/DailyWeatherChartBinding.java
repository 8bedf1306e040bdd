/*
 * Holds the views of the daily weather charts screen, rooted at a ConstraintLayout, and exposes
 * them as public fields. inflate builds the layout and passes it to bind, bind casts the root, and
 * the private constructor resolves each field by id once. Because nothing is looked up again, the
 * fields refer to the views present when the binding was built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import qa.applab.qweather.R;

/** View binding of layout activity_daily_weather_chart (the daily weather charts screen). */
public final class DailyWeatherChartBinding implements ViewBinding {
    /**
     * Returned by getRoot; every other field is found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final Guideline bottomGuideline;
    /**
     * Typed as NestedScrollView from androidx.core, not the platform ScrollView. The view with id
     * content must therefore be that class or a subclass, or the constructor throws
     * ClassCastException.
     */
    @NonNull
    public final NestedScrollView content;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final View outline;
    @NonNull
    public final ImageView stadiumImage;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final LinearLayout headerRow;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final View translationView;
    @NonNull
    public final View widthView;
    @NonNull
    public final TextView chartTitle;
    @NonNull
    public final TextView periodTitle;
    @NonNull
    public final LinearLayout labelRow;
    @NonNull
    public final ImageView previousButton;
    @NonNull
    public final TextView graphTitle;
    @NonNull
    public final ImageView nextButton;
    /**
     * The view at chart_fragment_container must be a FrameLayout or a subclass, because the
     * assignment casts findViewById's result to the field type.
     */
    @NonNull
    public final FrameLayout chartFragmentContainer;
    @NonNull
    public final TextView footerText;

    private DailyWeatherChartBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // Lookups run in field order through findViewById, which matches the root itself as well
        // as its descendants and returns the first hit for an id.
        this.topGuideline = rootView.findViewById(R.id.top_guideline);
        this.bottomGuideline = rootView.findViewById(R.id.bottom_guideline);
        this.content = rootView.findViewById(R.id.content);
        this.container = rootView.findViewById(R.id.container);
        this.frame = rootView.findViewById(R.id.frame);
        this.outline = rootView.findViewById(R.id.outline);
        this.stadiumImage = rootView.findViewById(R.id.stadium_image);
        this.leftPanel = rootView.findViewById(R.id.left_panel);
        this.nameText = rootView.findViewById(R.id.name_text);
        this.locationText = rootView.findViewById(R.id.location_text);
        this.headerRow = rootView.findViewById(R.id.header_row);
        this.headerText = rootView.findViewById(R.id.header_text);
        this.backButton = rootView.findViewById(R.id.back_button);
        this.translationView = rootView.findViewById(R.id.translation_view);
        this.widthView = rootView.findViewById(R.id.width_view);
        this.chartTitle = rootView.findViewById(R.id.chart_title);
        this.periodTitle = rootView.findViewById(R.id.period_title);
        this.labelRow = rootView.findViewById(R.id.label_row);
        this.previousButton = rootView.findViewById(R.id.previous_button);
        this.graphTitle = rootView.findViewById(R.id.graph_title);
        this.nextButton = rootView.findViewById(R.id.next_button);
        this.chartFragmentContainer = rootView.findViewById(R.id.chart_fragment_container);
        this.footerText = rootView.findViewById(R.id.footer_text);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyWeatherChartBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root's layout_ attributes yield no LayoutParams, and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailyWeatherChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only shapes the root's LayoutParams. Attaching is left to the guarded
        // call below, which does nothing when parent is null, even if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_daily_weather_chart, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailyWeatherChartBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout throws ClassCastException here, before any field
        // lookup.
        return new DailyWeatherChartBinding((ConstraintLayout) rootView);
    }
}
