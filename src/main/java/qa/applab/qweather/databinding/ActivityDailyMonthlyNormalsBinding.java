package qa.applab.qweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout activity_daily_monthly_normals. */
public final class ActivityDailyMonthlyNormalsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline safeTop;
    @NonNull
    public final Guideline safeBottom;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ConstraintLayout topBar;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout scrollHeader;
    @NonNull
    public final View progressLine;
    @NonNull
    public final ImageView stadiumImage;
    @NonNull
    public final LinearLayout parallaxView;
    @NonNull
    public final TextView stadiumNameText;
    @NonNull
    public final TextView stadiumLocationText;
    @NonNull
    public final LinearLayout fadingView;
    @NonNull
    public final TextView weatherStationText;
    @NonNull
    public final ConstraintLayout monthTabLayout;
    @NonNull
    public final View monthTabBackground;
    @NonNull
    public final View monthTabSelectionBackground;
    @NonNull
    public final TextView monthTabTextNovember;
    @NonNull
    public final TextView monthTabTextDecember;
    @NonNull
    public final RecyclerView dateCellListView;
    @NonNull
    public final RecyclerView parametersListView;
    /** Titles and table that the locale observer restyles (LanguageObserver kind 2); the layout keeps them hidden, since the parameter list shows the same rows. */
    public TextView stadiumTitle, dailyMonthlyTitle, normalsHeader;
    public StatsTableBinding statsTable;

    private ActivityDailyMonthlyNormalsBinding(ConstraintLayout rootView, Guideline safeTop, Guideline safeBottom, Guideline topGuideline, Guideline bottomGuideline, LinearLayout content, ConstraintLayout topBar, ImageView backButton, LinearLayout scrollHeader, View progressLine, ImageView stadiumImage, LinearLayout parallaxView, TextView stadiumNameText, TextView stadiumLocationText, LinearLayout fadingView, TextView weatherStationText, ConstraintLayout monthTabLayout, View monthTabBackground, View monthTabSelectionBackground, TextView monthTabTextNovember, TextView monthTabTextDecember, RecyclerView dateCellListView, RecyclerView parametersListView) {
        this.rootView = rootView;
        this.safeTop = safeTop;
        this.safeBottom = safeBottom;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.content = content;
        this.topBar = topBar;
        this.backButton = backButton;
        this.scrollHeader = scrollHeader;
        this.progressLine = progressLine;
        this.stadiumImage = stadiumImage;
        this.parallaxView = parallaxView;
        this.stadiumNameText = stadiumNameText;
        this.stadiumLocationText = stadiumLocationText;
        this.fadingView = fadingView;
        this.weatherStationText = weatherStationText;
        this.monthTabLayout = monthTabLayout;
        this.monthTabBackground = monthTabBackground;
        this.monthTabSelectionBackground = monthTabSelectionBackground;
        this.monthTabTextNovember = monthTabTextNovember;
        this.monthTabTextDecember = monthTabTextDecember;
        this.dateCellListView = dateCellListView;
        this.parametersListView = parametersListView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDailyMonthlyNormalsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDailyMonthlyNormalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_daily_monthly_normals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDailyMonthlyNormalsBinding bind(@NonNull View rootView) {
        Guideline safeTop = ViewBindings.findChildViewById(rootView, R.id.safe_top);
        if (safeTop == null) {
            throw missing(rootView, R.id.safe_top);
        }
        Guideline safeBottom = ViewBindings.findChildViewById(rootView, R.id.safe_bottom);
        if (safeBottom == null) {
            throw missing(rootView, R.id.safe_bottom);
        }
        Guideline topGuideline = ViewBindings.findChildViewById(rootView, R.id.top_guideline);
        if (topGuideline == null) {
            throw missing(rootView, R.id.top_guideline);
        }
        Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, R.id.bottom_guideline);
        if (bottomGuideline == null) {
            throw missing(rootView, R.id.bottom_guideline);
        }
        LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
        if (content == null) {
            throw missing(rootView, R.id.content);
        }
        ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, R.id.top_bar);
        if (topBar == null) {
            throw missing(rootView, R.id.top_bar);
        }
        ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
        if (backButton == null) {
            throw missing(rootView, R.id.back_button);
        }
        LinearLayout scrollHeader = ViewBindings.findChildViewById(rootView, R.id.scroll_header);
        if (scrollHeader == null) {
            throw missing(rootView, R.id.scroll_header);
        }
        View progressLine = ViewBindings.findChildViewById(rootView, R.id.progress_line);
        if (progressLine == null) {
            throw missing(rootView, R.id.progress_line);
        }
        ImageView stadiumImage = ViewBindings.findChildViewById(rootView, R.id.stadium_image);
        if (stadiumImage == null) {
            throw missing(rootView, R.id.stadium_image);
        }
        LinearLayout parallaxView = ViewBindings.findChildViewById(rootView, R.id.parallax_view);
        if (parallaxView == null) {
            throw missing(rootView, R.id.parallax_view);
        }
        TextView stadiumNameText = ViewBindings.findChildViewById(rootView, R.id.stadium_name_text);
        if (stadiumNameText == null) {
            throw missing(rootView, R.id.stadium_name_text);
        }
        TextView stadiumLocationText = ViewBindings.findChildViewById(rootView, R.id.stadium_location_text);
        if (stadiumLocationText == null) {
            throw missing(rootView, R.id.stadium_location_text);
        }
        LinearLayout fadingView = ViewBindings.findChildViewById(rootView, R.id.fading_view);
        if (fadingView == null) {
            throw missing(rootView, R.id.fading_view);
        }
        TextView weatherStationText = ViewBindings.findChildViewById(rootView, R.id.weather_station_text);
        if (weatherStationText == null) {
            throw missing(rootView, R.id.weather_station_text);
        }
        ConstraintLayout monthTabLayout = ViewBindings.findChildViewById(rootView, R.id.month_tab_layout);
        if (monthTabLayout == null) {
            throw missing(rootView, R.id.month_tab_layout);
        }
        View monthTabBackground = ViewBindings.findChildViewById(rootView, R.id.month_tab_background);
        if (monthTabBackground == null) {
            throw missing(rootView, R.id.month_tab_background);
        }
        View monthTabSelectionBackground = ViewBindings.findChildViewById(rootView, R.id.month_tab_selection_background);
        if (monthTabSelectionBackground == null) {
            throw missing(rootView, R.id.month_tab_selection_background);
        }
        TextView monthTabTextNovember = ViewBindings.findChildViewById(rootView, R.id.month_tab_text_november);
        if (monthTabTextNovember == null) {
            throw missing(rootView, R.id.month_tab_text_november);
        }
        TextView monthTabTextDecember = ViewBindings.findChildViewById(rootView, R.id.month_tab_text_december);
        if (monthTabTextDecember == null) {
            throw missing(rootView, R.id.month_tab_text_december);
        }
        RecyclerView dateCellListView = ViewBindings.findChildViewById(rootView, R.id.date_cell_list_view);
        if (dateCellListView == null) {
            throw missing(rootView, R.id.date_cell_list_view);
        }
        RecyclerView parametersListView = ViewBindings.findChildViewById(rootView, R.id.parameters_list_view);
        if (parametersListView == null) {
            throw missing(rootView, R.id.parameters_list_view);
        }
        ActivityDailyMonthlyNormalsBinding binding = new ActivityDailyMonthlyNormalsBinding((ConstraintLayout) rootView, safeTop, safeBottom, topGuideline, bottomGuideline, content, topBar, backButton, scrollHeader, progressLine, stadiumImage, parallaxView, stadiumNameText, stadiumLocationText, fadingView, weatherStationText, monthTabLayout, monthTabBackground, monthTabSelectionBackground, monthTabTextNovember, monthTabTextDecember, dateCellListView, parametersListView);
        binding.stadiumTitle = ViewBindings.findChildViewById(rootView, R.id.stadium_title);
        binding.dailyMonthlyTitle = ViewBindings.findChildViewById(rootView, R.id.daily_monthly_title);
        binding.normalsHeader = ViewBindings.findChildViewById(rootView, R.id.normals_header);
        binding.statsTable = StatsTableBinding.bind(rootView.findViewById(R.id.stats_table));
        return binding;
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
