/*
 * Keeps the views of one inflated layout in final fields, each set once by the constructor and
 * never changed. Callers read the public fields directly; only the outer container stays private
 * behind getRoot.
 */
package app.weather;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/** View binding of layout report_fragment (daily and monthly reports); ReportFragment looks the views up. */
public final class ForecastItemBinding implements ViewBinding {
    /**
     * Private, since ViewBinding exposes it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView dailyReportTab;
    @NonNull
    public final TextView monthlyReportTab;
    @NonNull
    public final WebView reportWebView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Guideline safeAreaTopGuideline;
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final TextView titleText;

    public ForecastItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull TextView dailyReportTab, @NonNull TextView monthlyReportTab,
            @NonNull WebView reportWebView, @NonNull ConstraintLayout rootLayout,
            @NonNull Guideline safeAreaTopGuideline, @NonNull LinearLayout tabLayout,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.dailyReportTab = dailyReportTab;
        this.monthlyReportTab = monthlyReportTab;
        this.reportWebView = reportWebView;
        this.rootLayout = rootLayout;
        this.safeAreaTopGuideline = safeAreaTopGuideline;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
    }

    /**
     * Returns the same rootView the constructor was given.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
