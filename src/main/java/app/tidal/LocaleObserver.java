/*
 * Reacts to two values for a TidesFragment, selected by mode: a Rect (mode 0) whose top edge
 * positions a guideline, and a locale code (any other mode) that re-localizes the tides screen.
 * The locale path reloads label strings, sets layout direction and fonts per language, and informs
 * the tidal graph. It then rebinds both adapters, redraws the date and tide labels, and ends with
 * a delayed action on the graph. It needs temperatureFormatter, dateAdapter and areaAdapter to be
 * assigned, and a Resources entry for the current locale in AppState.pendingRequests.
 */
package app.tidal;

import android.content.res.Resources;
import android.graphics.Rect;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.TemperatureFormatter;
import app.weather.chart.DeferredAction;
import qa.applab.qweather.R;
import qa.applab.qweather.ui.tides.TidalGraphView;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Intrinsics;
import app.weather.util.AppState;

public final class LocaleObserver implements Observer<Object> {
    public final int mode;
    public final TidesFragment fragment;

    public LocaleObserver(TidesFragment tidesFragment, int i) {
        this.mode = i;
        this.fragment = tidesFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                TidesFragment tidesFragment = this.fragment;
                Rect rect = (Rect) obj;
                Intrinsics.checkNotNullParameter(tidesFragment, "this$0");
                // The guideline begins rect.top pixels in, so a Rect with top 48 places it 48 px
                // from the parent's start.
                tidesFragment.getBinding().guideline0.setGuidelineBegin(rect.top);
                return;
            default:
                TidesFragment owner = this.fragment;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The Resources are looked up by AppState.currentLocale, not by the observed code
                // str. checkNotNull throws if that key has no entry.
                Object obj2 = AppState.pendingRequests.get(AppState.currentLocale);
                Intrinsics.checkNotNull(obj2);
                Resources resources = (Resources) obj2;
                TemperatureFormatter textHelper = owner.temperatureFormatter;
                if (textHelper != null) {
                    // Texts are reloaded before the locale code is checked, so an unsupported code
                    // throws after the labels already show the new strings.
                    textHelper.updateText();
                    owner.getBinding().meterLabel.setText(resources.getString(R.string.meter_abbreviation));
                    owner.getBinding().feetLabel.setText(resources.getString(R.string.feet_abbreviation));
                    owner.getBinding().titleText.setText(resources.getString(R.string.tides_title));
                    owner.updateLocation();
                    owner.getBinding().highTideView.label.setText(resources.getString(R.string.tides_high));
                    owner.getBinding().lowTideView.label.setText(resources.getString(R.string.tides_low));
                    if (Intrinsics.areEqual(str, "en")) {
                        // 0 is View.LAYOUT_DIRECTION_LTR; the Arabic branch uses 1,
                        // LAYOUT_DIRECTION_RTL.
                        owner.getBinding().tidesScreen.setLayoutDirection(0);
                        // Read the chain from the innermost call, which sets the first font on
                        // titleText. Each returned binding then supplies the next view:
                        // locationNameText, temperatureText, tideHeightRangeText, climateText,
                        // dateText, both tide labels and height texts, and meterLabel. feetLabel
                        // is set last, directly. To change one view's font, edit the font argument
                        // at the matching depth.
                        TypefaceHelper.applyTypeface(owner, R.font.sf_ui_display_bold, TypefaceHelper.applyTypeface(owner, R.font.sf_ui_display_semibold, TypefaceHelper.applyTypeface(owner, R.font.sf_ui_display_bold, TypefaceHelper.applyTypeface(owner, R.font.sf_ui_display_semibold, TypefaceHelper.applyTypeface(owner, R.font.sf_ui_display_bold, TypefaceHelper.applyTypeface(owner, R.font.sf_ui_display_medium, TypefaceHelper.applyTypeface(owner, R.font.sf_ui_display_bold, TypefaceHelper.applyTypeface(owner, R.font.circularstd_bold, TypefaceHelper.applyTypeface(owner, R.font.sf_ui_display_semibold, TypefaceHelper.applyTypeface(owner, R.font.circularstd_bold, TypefaceHelper.applyTypeface(owner, R.font.sf_ui_display_bold, owner.getBinding().titleText).locationNameText).temperatureText).tideHeightRangeText).climateText).dateText).highTideView.label).highTideView.heightText).lowTideView.label).lowTideView.heightText).meterLabel).feetLabel.setTypeface(ResourcesCompat.getFont(owner.requireContext(), R.font.sf_ui_display_bold));
                    } else if (Intrinsics.areEqual(str, "ar")) {
                        owner.getBinding().tidesScreen.setLayoutDirection(1);
                        // This is the same chain for Arabic, with Cairo bold or regular at each
                        // depth instead.
                        TypefaceHelper.applyTypeface(owner, R.font.cairo_regular, TypefaceHelper.applyTypeface(owner, R.font.cairo_regular, TypefaceHelper.applyTypeface(owner, R.font.cairo_bold, TypefaceHelper.applyTypeface(owner, R.font.cairo_regular, TypefaceHelper.applyTypeface(owner, R.font.cairo_bold, TypefaceHelper.applyTypeface(owner, R.font.cairo_regular, TypefaceHelper.applyTypeface(owner, R.font.cairo_bold, TypefaceHelper.applyTypeface(owner, R.font.cairo_bold, TypefaceHelper.applyTypeface(owner, R.font.cairo_bold, TypefaceHelper.applyTypeface(owner, R.font.cairo_bold, TypefaceHelper.applyTypeface(owner, R.font.cairo_bold, owner.getBinding().titleText).locationNameText).temperatureText).tideHeightRangeText).climateText).dateText).highTideView.label).highTideView.heightText).lowTideView.label).lowTideView.heightText).meterLabel).feetLabel.setTypeface(ResourcesCompat.getFont(owner.requireContext(), R.font.cairo_regular));
                    } else {
                        throw new IllegalStateException("Invalid locale code: " + str);
                    }
                    TidalGraphView tidalGraphView = owner.getBinding().tidalGraph;
                    // str is non-null here, since a null code matches neither branch and throws
                    // above.
                    Intrinsics.checkNotNullExpressionValue(str, "locale");
                    tidalGraphView.setLocale(str);
                    RecyclerView.Adapter dateAdapter = owner.dateAdapter;
                    if (dateAdapter != null) {
                        // Both adapters are rebound so their rows pick up the new language. An
                        // unassigned adapter throws UninitializedPropertyAccessException.
                        dateAdapter.notifyDataSetChanged();
                        RecyclerView.Adapter areaAdapter = owner.areaAdapter;
                        if (areaAdapter != null) {
                            areaAdapter.notifyDataSetChanged();
                            // The date is redrawn only when one is selected.
                            Long l = owner.getSelectedDate();
                            if (l != null) {
                                owner.updateDate(l.longValue());
                            }
                            owner.updateTideLabels();
                            // The DeferredAction runs on the graph's queue one second later.
                            owner.getBinding().tidalGraph.postDelayed(new DeferredAction(owner, 3), 1000L);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("areaAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("dateAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("temperatureFormatter");
                throw null;
        }
    }
}
