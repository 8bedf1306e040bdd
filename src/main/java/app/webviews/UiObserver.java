/*
 * One Observer type serves several screens: kind picks which handler body runs, and target is the
 * owner that body casts to. Kinds 0, 2, 4 and default react to a locale string. They update layout
 * direction, labels or view-model state. Kinds 3, 5, 6 and 8 receive a Rect of insets and move a
 * padding or guideline. Kind 1 refreshes a list, and kind 7 toggles content against a loading
 * indicator. The emitted value and target must both match the kind, or the casts throw
 * ClassCastException.
 */
package app.webviews;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.FragmentFifaListBinding;

import data.config.CollectionUtils;

import java.util.Objects;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import qa.applab.qweather.R;
import qa.applab.qweather.ui.chatbot.ChatbotActivity;
import qa.applab.qweather.ui.telvitor.TelviTorActivity;

import home.HomeViewModel;

import app.location.LocationManagerFragment;
import app.news.NewsMasterFragment;
import app.weather.util.AppState;
import app.weather.chart.DailyWeatherHumidityFragment;
import app.tidal.TidalViewModel;
import app.tidal.LocationDetails;
import app.terms.TermsFragment;
import app.chart.ChartData;
import app.chart.ChartStyle;
import telvitor.LocaleLayoutUpdater;
import projection.NonInterestedLocationCount;
import reports.ReportFragment;
import season.SeasonFragment;
import chatbot.ChatbotBinding;

public final class UiObserver implements Observer {
    // Selects which observer body runs in onChanged.
    public final int kind;
    /**
     * Owner of the handler, such as an activity, fragment, binding or view model. Its runtime
     * class must be the one that kind casts to.
     */
    public final Object target;

    /**
     * kind and target are fixed for the observer's life, so each pairing must be chosen correctly
     * when the observer is created.
     */
    public UiObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        ChartStyle chartStyle;
        Guideline guideline;
        Resources resources;
        LocaleLayoutUpdater fontProvider;
        // Any kind outside 0 to 8 falls to the default branch, which assumes a TidalViewModel
        // target.
        switch (this.kind) {
            case 0:
                ChatbotActivity chatbotActivity = (ChatbotActivity) this.target;
                String chatbotLocale = (String) value;
                Intrinsics.checkNotNullParameter(chatbotActivity, "this$0");
                AppState appState = AppState.INSTANCE;
                // Looks up the direction for the emitted locale; checkNotNull throws if AppState
                // has no entry for it.
                Object direction = AppState.layoutDirections.get(chatbotLocale);
                Intrinsics.checkNotNull(direction);
                int intValue = ((Number) direction).intValue();
                ChatbotBinding chatbotBinding = chatbotActivity.binding;
                if (chatbotBinding != null) {
                    ((ConstraintLayout) chatbotBinding.root).setLayoutDirection(intValue);
                    ImageView imageView = (ImageView) chatbotBinding.icon;
                    float scaleX;
                    // The icon is mirrored by scaleX: "en" keeps 1, "ar" flips to -1. Any other
                    // locale throws, even if a layout direction was found for it.
                    if (Intrinsics.areEqual(chatbotLocale, "en")) {
                        scaleX = 1.0f;
                    } else if (Intrinsics.areEqual(chatbotLocale, "ar")) {
                        scaleX = -1.0f;
                    } else {
                        throw new IllegalStateException("Unknown locale: " + chatbotLocale);
                    }
                    imageView.setScaleX(scaleX);
                    return;
                }
                // Reached only when the activity's binding is still null; this call throws, so the
                // following throw null never executes.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                LocationManagerFragment locationManagerFragment = (LocationManagerFragment) this.target;
                NonInterestedLocationCount locationCount = (NonInterestedLocationCount) value;
                Intrinsics.checkNotNullParameter(locationManagerFragment, "this$0");
                // The emitted count is not read; every emission simply triggers an adapter
                // refresh.
                locationManagerFragment.getLocationAdapter().refresh();
                return;
            case 2:
                DailyWeatherHumidityFragment weatherChartFragment = (DailyWeatherHumidityFragment) this.target;
                String chartLocale = (String) value;
                Intrinsics.checkNotNullParameter(weatherChartFragment, "this$0");
                AppState chartAppState = AppState.INSTANCE;
                // The direction comes from AppState.currentLocale, not from the emitted
                // chartLocale. The labels below do use chartLocale for typefaces and rotation.
                Object currentDirection = AppState.layoutDirections.get(AppState.currentLocale);
                Intrinsics.checkNotNull(currentDirection);
                // 0 matches View.LAYOUT_DIRECTION_LTR, so this branch lays the chart out
                // left-to-right; the else branch uses 1, which is RTL.
                if (((Number) currentDirection).intValue() == 0) {
                    weatherChartFragment.getBinding().getRoot().setLayoutDirection(0);
                    ChartData chartData = weatherChartFragment.getChartData();
                    if (!(chartData == null || (chartStyle = chartData.getStyle()) == null)) {
                        // Labels show only right-to-left. postInvalidate is needed because
                        // the chart and overlay draw from the style and do not repaint on their
                        // own.
                        chartStyle.setRtl(false);
                    }
                    weatherChartFragment.getBinding().chartView.postInvalidate();
                    weatherChartFragment.getBinding().chartOverlay.postInvalidate();
                } else {
                    weatherChartFragment.getBinding().getRoot().setLayoutDirection(1);
                    ChartData chartData = weatherChartFragment.getChartData();
                    if (!(chartData == null || (chartStyle = chartData.getStyle()) == null)) {
                        // Mirrors the LTR branch: the style is flagged RTL and both chart layers
                        // are redrawn.
                        chartStyle.setRtl(true);
                    }
                    weatherChartFragment.getBinding().chartView.postInvalidate();
                    weatherChartFragment.getBinding().chartOverlay.postInvalidate();
                }
                // The cast throws if the hosting activity is of another class. If the fragment is
                // detached, getActivity is null and every label below gets null text and typeface.
                TelviTorActivity telviTorActivity = (TelviTorActivity) weatherChartFragment.getActivity();
                TextView textView = weatherChartFragment.getBinding().weeklyTab;
                // Each label takes its text from the activity's localizedResources and its
                // typeface from getFonts for chartLocale. Tabs and the month label use bold, while
                // the humidity and week labels use regular.
                textView.setText((telviTorActivity == null || (resources = telviTorActivity.localizedResources) == null) ? null : resources.getString(R.string.daily_weather_charts_tab_weekly));
                weatherChartFragment.getBinding().weeklyTab.setTypeface((telviTorActivity == null || (fontProvider = telviTorActivity.getFonts()) == null) ? null : fontProvider.getBoldTypeface(chartLocale));
                weatherChartFragment.getBinding().monthLabel.setText((telviTorActivity == null || (resources = telviTorActivity.localizedResources) == null) ? null : resources.getString(R.string.month));
                weatherChartFragment.getBinding().monthLabel.setTypeface((telviTorActivity == null || (fontProvider = telviTorActivity.getFonts()) == null) ? null : fontProvider.getBoldTypeface(chartLocale));
                weatherChartFragment.getBinding().dailyTab.setText((telviTorActivity == null || (resources = telviTorActivity.localizedResources) == null) ? null : resources.getString(R.string.daily_weather_charts_tab_daily));
                weatherChartFragment.getBinding().dailyTab.setTypeface((telviTorActivity == null || (fontProvider = telviTorActivity.getFonts()) == null) ? null : fontProvider.getBoldTypeface(chartLocale));
                weatherChartFragment.getBinding().lowRhLabel.setText((telviTorActivity == null || (resources = telviTorActivity.localizedResources) == null) ? null : resources.getString(R.string.low_rh));
                weatherChartFragment.getBinding().lowRhLabel.setTypeface((telviTorActivity == null || (fontProvider = telviTorActivity.getFonts()) == null) ? null : fontProvider.getRegularTypeface(chartLocale));
                weatherChartFragment.getBinding().highRhLabel.setText((telviTorActivity == null || (resources = telviTorActivity.localizedResources) == null) ? null : resources.getString(R.string.high_rh));
                weatherChartFragment.getBinding().highRhLabel.setTypeface((telviTorActivity == null || (fontProvider = telviTorActivity.getFonts()) == null) ? null : fontProvider.getRegularTypeface(chartLocale));
                weatherChartFragment.getBinding().meanRhLabel.setText((telviTorActivity == null || (resources = telviTorActivity.localizedResources) == null) ? null : resources.getString(R.string.mean_rh));
                weatherChartFragment.getBinding().meanRhLabel.setTypeface((telviTorActivity == null || (fontProvider = telviTorActivity.getFonts()) == null) ? null : fontProvider.getRegularTypeface(chartLocale));
                weatherChartFragment.getBinding().humidityAxisLabel.setText((telviTorActivity == null || (resources = telviTorActivity.localizedResources) == null) ? null : resources.getString(R.string.fifa_relative_humidity));
                weatherChartFragment.getBinding().humidityAxisLabel.setTypeface((telviTorActivity == null || (fontProvider = telviTorActivity.getFonts()) == null) ? null : fontProvider.getRegularTypeface(chartLocale));
                weatherChartFragment.getBinding().weekLabel.setText((telviTorActivity == null || (resources = telviTorActivity.localizedResources) == null) ? null : resources.getString(R.string.week));
                weatherChartFragment.getBinding().weekLabel.setTypeface((telviTorActivity == null || (fontProvider = telviTorActivity.getFonts()) == null) ? null : fontProvider.getRegularTypeface(chartLocale));
                // The vertical axis label is rotated to 270 degrees for "en" and 90 for "ar".
                // Other locales leave its previous rotation unchanged.
                if (Intrinsics.areEqual(chartLocale, "en")) {
                    weatherChartFragment.getBinding().humidityAxisLabel.setRotation(270.0f);
                    return;
                } else if (Intrinsics.areEqual(chartLocale, "ar")) {
                    weatherChartFragment.getBinding().humidityAxisLabel.setRotation(90.0f);
                    return;
                } else {
                    return;
                }
            case 3:
                FragmentFifaListBinding listBinding = (FragmentFifaListBinding) this.target;
                Rect listInsets = (Rect) value;
                Intrinsics.checkNotNullParameter(listBinding, "$this_apply");
                ((RecyclerView) listBinding.rvFifaStadiums).setPadding(0, 0, 0, listInsets.bottom - CollectionUtils.dpToPx(8));
                return;
            case 4:
                HomeViewModel homeViewModel = (HomeViewModel) this.target;
                String homeLocale = (String) value;
                Intrinsics.checkNotNullParameter(homeViewModel, "this$0");
                StringBuilder sb = new StringBuilder();
                sb.append("Forecasts for locale: ");
                sb.append(homeLocale);
                Log.d("HomeViewModel", sb.toString());
                HomeViewModel.UiState uiState = homeViewModel.getState();
                Intrinsics.checkNotNullExpressionValue(homeLocale, "locale");
                Objects.requireNonNull(uiState);
                // Mutates the existing state object, then posts that same object to the mediator
                // so its observers run again with the new language.
                uiState.setLanguage(homeLocale);
                homeViewModel.getMediator().setValue(homeViewModel.getState());
                return;
            case 5:
                NewsMasterFragment newsMasterFragment = (NewsMasterFragment) this.target;
                Rect newsInsets = (Rect) value;
                Intrinsics.checkNotNullParameter(newsMasterFragment, "this$0");
                ((Guideline) newsMasterFragment.getBinding().topGuideline).setGuidelineBegin(newsInsets.top);
                return;
            case 6:
                ReportFragment reportFragment = (ReportFragment) this.target;
                Rect reportInsets = (Rect) value;
                Intrinsics.checkNotNullParameter(reportFragment, "this$0");
                guideline = reportFragment.getBinding().safeAreaTopGuideline;
                // Same top-inset handling as the news and terms screens, via the shared guideline
                // local.
                guideline.setGuidelineBegin(reportInsets.top);
                return;
            case 7:
                SeasonFragment seasonFragment = (SeasonFragment) this.target;
                Boolean loading = (Boolean) value;
                Intrinsics.checkNotNullParameter(seasonFragment, "this$0");
                // Only Boolean.TRUE counts as loading; false or null shows the content. Visibility
                // 4 is INVISIBLE, so the views keep their space, and 8 is GONE, which hides the
                // indicator entirely.
                if (Intrinsics.areEqual(loading, Boolean.TRUE)) {
                    seasonFragment.getBinding().headerLayout.setVisibility(4);
                    seasonFragment.getBinding().seasonCard.setVisibility(4);
                    seasonFragment.getBinding().aboutLayout.setVisibility(4);
                    seasonFragment.getBinding().loadingIndicator.setVisibility(0);
                    return;
                }
                seasonFragment.getBinding().headerLayout.setVisibility(0);
                seasonFragment.getBinding().seasonCard.setVisibility(0);
                seasonFragment.getBinding().aboutLayout.setVisibility(0);
                seasonFragment.getBinding().loadingIndicator.setVisibility(8);
                return;
            case 8:
                TermsFragment termsFragment = (TermsFragment) this.target;
                Rect termsInsets = (Rect) value;
                Intrinsics.checkNotNullParameter(termsFragment, "this$0");
                guideline = termsFragment.getBinding().safeAreaTopGuideline;
                guideline.setGuidelineBegin(termsInsets.top);
                return;
            default:
                TidalViewModel tidalViewModel = (TidalViewModel) this.target;
                String tidalLocale = (String) value;
                Intrinsics.checkNotNullParameter(tidalViewModel, "this$0");
                LocationDetails locationDetails = tidalViewModel.getLocationDetails();
                // Changes the locale on the existing details object and sets it back on the
                // LiveData so observers are notified.
                locationDetails.locale = tidalLocale;
                tidalViewModel.getDetailsData().setValue(locationDetails);
                return;
        }
    }
}
