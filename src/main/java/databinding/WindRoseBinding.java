/*
 * Connects activity_wind_rose_chart_new to typed fields for its root and the 48 child views that
 * bind looks up. inflate builds the tree detached, attaches it only when asked, and hands the root
 * to bind. bind looks the views up one at a time in a fixed order and throws a
 * NullPointerException naming the first id not found. It passes all of them by position to the
 * private constructor, which stores them and also sets rootLayout to the root. Any binding that
 * exists therefore has every child field set to a found view.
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
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;
import qa.applab.qweather.lib.WindRoseView;

/** View binding of layout activity_wind_rose_chart_new. */
public final class WindRoseBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object as rootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Not looked up by id: the constructor copies the root into it, so rootView and rootLayout
     * never differ.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * topGuideline and bottomGuideline are required like every other child, so a tree without
     * either makes bind throw.
     */
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final Guideline bottomGuideline;
    /**
     * Lookups start from the root, not from this scroll view, so views inside it are found
     * directly by id.
     */
    @NonNull
    public final NestedScrollView contentScrollView;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * The only field of the WindRoseView class. bind throws ClassCastException if the view under
     * R.id.wind_rose is of another class.
     */
    @NonNull
    public final WindRoseView windRose;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView windRoseLabel;
    @NonNull
    public final TextView legendTitle;
    /**
     * legend1 through legend5 map one to one onto ids legend1 through legend5, and bind checks
     * them in ascending order.
     */
    @NonNull
    public final TextView legend1;
    @NonNull
    public final TextView legend2;
    @NonNull
    public final TextView legend3;
    @NonNull
    public final TextView legend4;
    @NonNull
    public final TextView legend5;
    @NonNull
    public final TextView unitTitle;
    @NonNull
    public final TextView unitSubtitle;
    @NonNull
    public final TextView unit;
    /**
     * compass is a FrameLayout. east, west, north and south are separate TextViews, each found
     * from the root by its own id.
     */
    @NonNull
    public final FrameLayout compass;
    @NonNull
    public final TextView east;
    @NonNull
    public final TextView west;
    @NonNull
    public final TextView north;
    @NonNull
    public final TextView south;
    /**
     * sectionImage1 through sectionImage5 map onto section_image1 through section_image5, checked
     * in that order.
     */
    @NonNull
    public final ImageView sectionImage1;
    @NonNull
    public final ImageView sectionImage2;
    @NonNull
    public final ImageView sectionImage3;
    @NonNull
    public final ImageView sectionImage4;
    @NonNull
    public final ImageView sectionImage5;
    @NonNull
    public final LinearLayout localtimeGroup;
    @NonNull
    public final ConstraintLayout selectorLayout;
    @NonNull
    public final View selectionBackground;
    /**
     * Field names drop the underscores of their ids: rangeButton1218 is R.id.range_button_1218 and
     * rangeButton1824 is R.id.range_button_1824.
     */
    @NonNull
    public final TextView rangeButton1218;
    @NonNull
    public final TextView rangeButton1824;
    @NonNull
    public final ConstraintLayout topBar;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView stadiumsLabel;
    @NonNull
    public final ImageView previousButton;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final LinearLayout scrollHeader;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ImageView stadiumImage;
    @NonNull
    public final TextView stadiumNameText;
    @NonNull
    public final TextView stadiumLocationText;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView periodText;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View progressLine;
    /**
     * fadingView and parallaxView are the last two lookups. They are reported missing only when
     * every earlier view was found.
     */
    @NonNull
    public final LinearLayout fadingView;
    @NonNull
    public final LinearLayout parallaxView;

    /**
     * Forty-nine positional arguments, most of them TextView or ImageView. Swapping two of the
     * same type in bind's return statement compiles and wires the wrong views with no error.
     */
    private WindRoseBinding(ConstraintLayout rootView, Guideline topGuideline, Guideline bottomGuideline, NestedScrollView contentScrollView, LinearLayout content, ConstraintLayout contentLayout, WindRoseView windRose, TextView typeText, TextView windRoseLabel, TextView legendTitle, TextView legend1, TextView legend2, TextView legend3, TextView legend4, TextView legend5, TextView unitTitle, TextView unitSubtitle, TextView unit, FrameLayout compass, TextView east, TextView west, TextView north, TextView south, ImageView sectionImage1, ImageView sectionImage2, ImageView sectionImage3, ImageView sectionImage4, ImageView sectionImage5, LinearLayout localtimeGroup, ConstraintLayout selectorLayout, View selectionBackground, TextView rangeButton1218, TextView rangeButton1824, ConstraintLayout topBar, ImageView backButton, TextView titleText, TextView stadiumsLabel, ImageView previousButton, ImageView nextButton, LinearLayout scrollHeader, LinearLayout headerLayout, ImageView stadiumImage, TextView stadiumNameText, TextView stadiumLocationText, TextView subtitle, TextView periodText, View progressLine, LinearLayout fadingView, LinearLayout parallaxView) {
        this.rootView = rootView;
        // rootLayout takes the root directly, since it has no parameter of its own.
        this.rootLayout = rootView;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.contentScrollView = contentScrollView;
        this.content = content;
        this.contentLayout = contentLayout;
        this.windRose = windRose;
        this.typeText = typeText;
        this.windRoseLabel = windRoseLabel;
        this.legendTitle = legendTitle;
        this.legend1 = legend1;
        this.legend2 = legend2;
        this.legend3 = legend3;
        this.legend4 = legend4;
        this.legend5 = legend5;
        this.unitTitle = unitTitle;
        this.unitSubtitle = unitSubtitle;
        this.unit = unit;
        this.compass = compass;
        this.east = east;
        this.west = west;
        this.north = north;
        this.south = south;
        this.sectionImage1 = sectionImage1;
        this.sectionImage2 = sectionImage2;
        this.sectionImage3 = sectionImage3;
        this.sectionImage4 = sectionImage4;
        this.sectionImage5 = sectionImage5;
        this.localtimeGroup = localtimeGroup;
        this.selectorLayout = selectorLayout;
        this.selectionBackground = selectionBackground;
        this.rangeButton1218 = rangeButton1218;
        this.rangeButton1824 = rangeButton1824;
        this.topBar = topBar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.stadiumsLabel = stadiumsLabel;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.scrollHeader = scrollHeader;
        this.headerLayout = headerLayout;
        this.stadiumImage = stadiumImage;
        this.stadiumNameText = stadiumNameText;
        this.stadiumLocationText = stadiumLocationText;
        this.subtitle = subtitle;
        this.periodText = periodText;
        this.progressLine = progressLine;
        this.fadingView = fadingView;
        this.parallaxView = parallaxView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WindRoseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root gets no LayoutParams from its XML layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WindRoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's root rather than the parent, which
        // bind needs. The parent still decides the root's LayoutParams class.
        View root = inflater.inflate(R.layout.activity_wind_rose_chart_new, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WindRoseBinding bind(@NonNull View rootView) {
        // findChildViewById searches the whole tree under rootView and returns null when nothing
        // matches. The generic result is cast to the variable's type, so a view of another class
        // under this id throws ClassCastException on assignment.
        Guideline topGuideline = ViewBindings.findChildViewById(rootView, R.id.top_guideline);
        if (topGuideline == null) {
            // Checks run in field order and stop at the first failure. If both legend2 and unit
            // are absent, the message names legend2 and unit is never looked up.
            throw missing(rootView, R.id.top_guideline);
        }
        Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, R.id.bottom_guideline);
        if (bottomGuideline == null) {
            throw missing(rootView, R.id.bottom_guideline);
        }
        NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, R.id.content_scroll_view);
        if (contentScrollView == null) {
            throw missing(rootView, R.id.content_scroll_view);
        }
        LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
        if (content == null) {
            throw missing(rootView, R.id.content);
        }
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
        if (contentLayout == null) {
            throw missing(rootView, R.id.content_layout);
        }
        WindRoseView windRose = ViewBindings.findChildViewById(rootView, R.id.wind_rose);
        if (windRose == null) {
            throw missing(rootView, R.id.wind_rose);
        }
        TextView typeText = ViewBindings.findChildViewById(rootView, R.id.type_text);
        if (typeText == null) {
            throw missing(rootView, R.id.type_text);
        }
        TextView windRoseLabel = ViewBindings.findChildViewById(rootView, R.id.wind_rose_label);
        if (windRoseLabel == null) {
            throw missing(rootView, R.id.wind_rose_label);
        }
        TextView legendTitle = ViewBindings.findChildViewById(rootView, R.id.legend_title);
        if (legendTitle == null) {
            throw missing(rootView, R.id.legend_title);
        }
        TextView legend1 = ViewBindings.findChildViewById(rootView, R.id.legend1);
        if (legend1 == null) {
            throw missing(rootView, R.id.legend1);
        }
        TextView legend2 = ViewBindings.findChildViewById(rootView, R.id.legend2);
        if (legend2 == null) {
            throw missing(rootView, R.id.legend2);
        }
        TextView legend3 = ViewBindings.findChildViewById(rootView, R.id.legend3);
        if (legend3 == null) {
            throw missing(rootView, R.id.legend3);
        }
        TextView legend4 = ViewBindings.findChildViewById(rootView, R.id.legend4);
        if (legend4 == null) {
            throw missing(rootView, R.id.legend4);
        }
        TextView legend5 = ViewBindings.findChildViewById(rootView, R.id.legend5);
        if (legend5 == null) {
            throw missing(rootView, R.id.legend5);
        }
        TextView unitTitle = ViewBindings.findChildViewById(rootView, R.id.unit_title);
        if (unitTitle == null) {
            throw missing(rootView, R.id.unit_title);
        }
        TextView unitSubtitle = ViewBindings.findChildViewById(rootView, R.id.unit_subtitle);
        if (unitSubtitle == null) {
            throw missing(rootView, R.id.unit_subtitle);
        }
        TextView unit = ViewBindings.findChildViewById(rootView, R.id.unit);
        if (unit == null) {
            throw missing(rootView, R.id.unit);
        }
        // Found by id from the root like every other view; where a view sits in the tree plays no
        // part in the lookup.
        FrameLayout compass = ViewBindings.findChildViewById(rootView, R.id.compass);
        if (compass == null) {
            throw missing(rootView, R.id.compass);
        }
        TextView east = ViewBindings.findChildViewById(rootView, R.id.east);
        if (east == null) {
            throw missing(rootView, R.id.east);
        }
        TextView west = ViewBindings.findChildViewById(rootView, R.id.west);
        if (west == null) {
            throw missing(rootView, R.id.west);
        }
        TextView north = ViewBindings.findChildViewById(rootView, R.id.north);
        if (north == null) {
            throw missing(rootView, R.id.north);
        }
        TextView south = ViewBindings.findChildViewById(rootView, R.id.south);
        if (south == null) {
            throw missing(rootView, R.id.south);
        }
        ImageView sectionImage1 = ViewBindings.findChildViewById(rootView, R.id.section_image1);
        if (sectionImage1 == null) {
            throw missing(rootView, R.id.section_image1);
        }
        ImageView sectionImage2 = ViewBindings.findChildViewById(rootView, R.id.section_image2);
        if (sectionImage2 == null) {
            throw missing(rootView, R.id.section_image2);
        }
        ImageView sectionImage3 = ViewBindings.findChildViewById(rootView, R.id.section_image3);
        if (sectionImage3 == null) {
            throw missing(rootView, R.id.section_image3);
        }
        ImageView sectionImage4 = ViewBindings.findChildViewById(rootView, R.id.section_image4);
        if (sectionImage4 == null) {
            throw missing(rootView, R.id.section_image4);
        }
        ImageView sectionImage5 = ViewBindings.findChildViewById(rootView, R.id.section_image5);
        if (sectionImage5 == null) {
            throw missing(rootView, R.id.section_image5);
        }
        LinearLayout localtimeGroup = ViewBindings.findChildViewById(rootView, R.id.localtime_group);
        if (localtimeGroup == null) {
            throw missing(rootView, R.id.localtime_group);
        }
        ConstraintLayout selectorLayout = ViewBindings.findChildViewById(rootView, R.id.selector_layout);
        if (selectorLayout == null) {
            throw missing(rootView, R.id.selector_layout);
        }
        View selectionBackground = ViewBindings.findChildViewById(rootView, R.id.selection_background);
        if (selectionBackground == null) {
            throw missing(rootView, R.id.selection_background);
        }
        // The two range buttons are independent lookups. Nothing here ties them to selectorLayout
        // or selectionBackground beyond their ids.
        TextView rangeButton1218 = ViewBindings.findChildViewById(rootView, R.id.range_button_1218);
        if (rangeButton1218 == null) {
            throw missing(rootView, R.id.range_button_1218);
        }
        TextView rangeButton1824 = ViewBindings.findChildViewById(rootView, R.id.range_button_1824);
        if (rangeButton1824 == null) {
            throw missing(rootView, R.id.range_button_1824);
        }
        ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, R.id.top_bar);
        if (topBar == null) {
            throw missing(rootView, R.id.top_bar);
        }
        ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
        if (backButton == null) {
            throw missing(rootView, R.id.back_button);
        }
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        if (titleText == null) {
            throw missing(rootView, R.id.title_text);
        }
        TextView stadiumsLabel = ViewBindings.findChildViewById(rootView, R.id.stadiums_label);
        if (stadiumsLabel == null) {
            throw missing(rootView, R.id.stadiums_label);
        }
        ImageView previousButton = ViewBindings.findChildViewById(rootView, R.id.previous_button);
        if (previousButton == null) {
            throw missing(rootView, R.id.previous_button);
        }
        ImageView nextButton = ViewBindings.findChildViewById(rootView, R.id.next_button);
        if (nextButton == null) {
            throw missing(rootView, R.id.next_button);
        }
        LinearLayout scrollHeader = ViewBindings.findChildViewById(rootView, R.id.scroll_header);
        if (scrollHeader == null) {
            throw missing(rootView, R.id.scroll_header);
        }
        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
        if (headerLayout == null) {
            throw missing(rootView, R.id.header_layout);
        }
        ImageView stadiumImage = ViewBindings.findChildViewById(rootView, R.id.stadium_image);
        if (stadiumImage == null) {
            throw missing(rootView, R.id.stadium_image);
        }
        TextView stadiumNameText = ViewBindings.findChildViewById(rootView, R.id.stadium_name_text);
        if (stadiumNameText == null) {
            throw missing(rootView, R.id.stadium_name_text);
        }
        TextView stadiumLocationText = ViewBindings.findChildViewById(rootView, R.id.stadium_location_text);
        if (stadiumLocationText == null) {
            throw missing(rootView, R.id.stadium_location_text);
        }
        TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
        if (subtitle == null) {
            throw missing(rootView, R.id.subtitle);
        }
        TextView periodText = ViewBindings.findChildViewById(rootView, R.id.period_text);
        if (periodText == null) {
            throw missing(rootView, R.id.period_text);
        }
        View progressLine = ViewBindings.findChildViewById(rootView, R.id.progress_line);
        if (progressLine == null) {
            throw missing(rootView, R.id.progress_line);
        }
        LinearLayout fadingView = ViewBindings.findChildViewById(rootView, R.id.fading_view);
        if (fadingView == null) {
            throw missing(rootView, R.id.fading_view);
        }
        LinearLayout parallaxView = ViewBindings.findChildViewById(rootView, R.id.parallax_view);
        if (parallaxView == null) {
            throw missing(rootView, R.id.parallax_view);
        }
        // The root is cast only after all 48 child lookups pass. A root that is not a
        // ConstraintLayout throws ClassCastException here.
        return new WindRoseBinding((ConstraintLayout) rootView, topGuideline, bottomGuideline, contentScrollView, content, contentLayout, windRose, typeText, windRoseLabel, legendTitle, legend1, legend2, legend3, legend4, legend5, unitTitle, unitSubtitle, unit, compass, east, west, north, south, sectionImage1, sectionImage2, sectionImage3, sectionImage4, sectionImage5, localtimeGroup, selectorLayout, selectionBackground, rangeButton1218, rangeButton1824, topBar, backButton, titleText, stadiumsLabel, previousButton, nextButton, scrollHeader, headerLayout, stadiumImage, stadiumNameText, stadiumLocationText, subtitle, periodText, progressLine, fadingView, parallaxView);
    }

    /**
     * Builds, without throwing, the exception that each failed check throws. getResourceName
     * renders the id as package:type/entry and itself throws Resources.NotFoundException for an
     * unknown id.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
