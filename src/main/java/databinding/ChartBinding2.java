/*
 * Holds the views of the diurnal chart screen, rooted at a ConstraintLayout, so screen code can
 * reach them through public fields. The two inflate overloads build the layout and pass it to
 * bind. bind casts the root and calls the private constructor, which resolves every field by id in
 * one pass. All lookups happen at construction, so the fields describe the tree as inflated and
 * are not refreshed later.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
import qa.applab.qweather.charts.ChartView;
import qa.applab.qweather.charts.YAxisView;

/** View binding of layout activity_diurnal_chart (the diurnal temperature chart screen). */
public final class ChartBinding2 implements ViewBinding {
    /**
     * Returned by getRoot. It is the only view the binding does not look up itself; every other
     * field is found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline safeTop;
    @NonNull
    public final Guideline safeBottom;
    @NonNull
    public final NestedScrollView contentScrollView;
    /**
     * ChartView and YAxisView come from the app's charts package. The field type fixes the cast
     * applied to findViewById's result, so a view of another class at that id makes construction
     * throw ClassCastException.
     */
    @NonNull
    public final ChartView chartView;
    @NonNull
    public final YAxisView yAxis;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final ImageView ivPrevious;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView stadiumNameText;
    @NonNull
    public final TextView stadiumLocationText;
    @NonNull
    public final ImageView stadiumImage;
    @NonNull
    public final FrameLayout chartFrame;
    @NonNull
    public final LinearLayout chartContainer;
    @NonNull
    public final TextView stadiumsTitle;
    @NonNull
    public final TextView stadiumsLabel;
    @NonNull
    public final TextView legendTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView axisLabel;
    @NonNull
    public final TextView boldLabel;
    @NonNull
    public final TextView hoursLabel;
    @NonNull
    public final TextView highestLabel;
    @NonNull
    public final TextView meanLabel;
    @NonNull
    public final TextView lowestLabel;
    @NonNull
    public final TextView unitLabel;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final View clippedView;
    @NonNull
    public final View fadingView;
    @NonNull
    public final View parallaxView;
    @NonNull
    public final View scrollHeader;
    @NonNull
    public final View progressLine;
    @NonNull
    public final View topBar;

    private ChartBinding2(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // findViewById matches the root itself as well as its descendants and returns the first
        // hit. If an id is repeated in the layout, the field binds to the first view found.
        this.safeTop = rootView.findViewById(R.id.safe_top);
        this.safeBottom = rootView.findViewById(R.id.safe_bottom);
        this.contentScrollView = rootView.findViewById(R.id.content_scroll_view);
        this.chartView = rootView.findViewById(R.id.chart_view);
        this.yAxis = rootView.findViewById(R.id.y_axis);
        this.tvType = rootView.findViewById(R.id.tv_type);
        this.ivPrevious = rootView.findViewById(R.id.iv_previous);
        this.ivNext = rootView.findViewById(R.id.iv_next);
        this.backButton = rootView.findViewById(R.id.back_button);
        this.stadiumNameText = rootView.findViewById(R.id.stadium_name_text);
        this.stadiumLocationText = rootView.findViewById(R.id.stadium_location_text);
        this.stadiumImage = rootView.findViewById(R.id.stadium_image);
        this.chartFrame = rootView.findViewById(R.id.chart_frame);
        this.chartContainer = rootView.findViewById(R.id.chart_container);
        this.stadiumsTitle = rootView.findViewById(R.id.stadiums_title);
        this.stadiumsLabel = rootView.findViewById(R.id.stadiums_label);
        this.legendTitle = rootView.findViewById(R.id.legend_title);
        this.title = rootView.findViewById(R.id.title);
        this.axisLabel = rootView.findViewById(R.id.axis_label);
        this.boldLabel = rootView.findViewById(R.id.bold_label);
        this.hoursLabel = rootView.findViewById(R.id.hours_label);
        this.highestLabel = rootView.findViewById(R.id.highest_label);
        this.meanLabel = rootView.findViewById(R.id.mean_label);
        this.lowestLabel = rootView.findViewById(R.id.lowest_label);
        this.unitLabel = rootView.findViewById(R.id.unit_label);
        this.scrollView = rootView.findViewById(R.id.scroll_view);
        this.clippedView = rootView.findViewById(R.id.clipped_view);
        this.fadingView = rootView.findViewById(R.id.fading_view);
        this.parallaxView = rootView.findViewById(R.id.parallax_view);
        this.scrollHeader = rootView.findViewById(R.id.scroll_header);
        this.progressLine = rootView.findViewById(R.id.progress_line);
        this.topBar = rootView.findViewById(R.id.top_bar);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChartBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not turned into LayoutParams, and
        // the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChartBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false gives the root LayoutParams from that parent without
        // attaching it. The check below attaches only when asked and when a parent exists, so a
        // null parent never throws.
        View root = inflater.inflate(R.layout.activity_diurnal_chart, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChartBinding2 bind(@NonNull View rootView) {
        // The cast requires a ConstraintLayout root; any other view type throws ClassCastException
        // before any field is set.
        return new ChartBinding2((ConstraintLayout) rootView);
    }
}
