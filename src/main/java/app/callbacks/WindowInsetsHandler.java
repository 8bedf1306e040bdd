/*
 * Routes callbacks for several screens through one class, choosing the body by the number given at
 * construction. As an inset listener, it moves each screen's top and bottom guidelines to the
 * system insets, pads some content views below a fixed header, and consumes the insets. As a
 * mapping function, it turns a forecast day into a database query for that day's hours, or a tab
 * index into the matching report. `target` supplies the screen or model each body reads, so it
 * must have the class that body casts to.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.Guideline;

import app.draromex.TemperatureUpdateCoroutine;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import reports.ReportViewModel;

import androidx.core.graphics.Insets;

import androidx.arch.core.util.Function;

import app.weather.util.AppState;

import app.weather.api.TextPair;

import chatbot.ChatbotBinding;

import kotlin.jvm.internal.Intrinsics;

import qa.applab.qweather.ui.chatbot.ChatbotActivity;
import qa.applab.qweather.ui.telvitor.TelviTorActivity;
import qa.applab.qweather.ui.fifa.dailymonthlynormals.DailyMonthlyNormalsActivity;
import qa.applab.qweather.ui.fifa.windrosechart.WindRoseChartActivity;
import qa.applab.qweather.ui.tutorial.TutorialActivity;

import qa.applab.qweather.ui.share.ShareActivity;

import weather.model.City;
import weather.model.WeatherForecast;

public final class WindowInsetsHandler implements OnApplyWindowInsetsListener, Function {
    /**
     * Holds the screen or model for the selected body, which casts it to one concrete class; an
     * object of another class there ends in a ClassCastException when the callback fires.
     */
    public final Object target;
    // Selects which callback body runs for this instance.
    public final int kind;

    /**
     * Nothing checks here that `obj` matches the class expected for `i`; the check happens only
     * through the cast when a callback runs.
     */
    public WindowInsetsHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        // Stays null on every path that finds nothing to return, so callers of `apply` must expect
        // null.
        Object obj2 = null;
        switch (this.kind) {
            case 7:
                TemperatureUpdateCoroutine temperatureUpdateCoroutine = (TemperatureUpdateCoroutine) this.target;
                WeatherForecast weatherForecast = (WeatherForecast) obj;
                Intrinsics.checkNotNullParameter(temperatureUpdateCoroutine, "this$0");
                if (weatherForecast != null) {
                    // A SimpleTimeZone built this way has no daylight-saving rules, so after
                    // midnight is set, adding one day below moves exactly 86,400 seconds.
                    TimeZone tz = new SimpleTimeZone(0, "UTC");
                    City value2 = (City) temperatureUpdateCoroutine.city.getValue();
                    Intrinsics.checkNotNull(value2);
                    // The city offset is taken as minutes and scaled to milliseconds; an offset of
                    // 180 gives 10,800,000 ms, three hours east of UTC.
                    tz.setRawOffset(value2.utcOffset * 60 * 1000);
                    Calendar instance = Calendar.getInstance(tz);
                    // `dayTimestamp` is in seconds, so it is scaled to milliseconds before the
                    // calendar uses it.
                    instance.setTimeInMillis(weatherForecast.dayTimestamp * 1000L);
                    // Clearing hour-of-day, minute, second and millisecond moves the calendar to
                    // the city's local midnight for that day; a timestamp at 14:30 local becomes
                    // 00:00 the same day.
                    instance.set(11, 0);
                    instance.set(12, 0);
                    instance.set(13, 0);
                    instance.set(14, 0);
                    // Start of the city's local day, in seconds again to match the unit of the
                    // stored timestamps.
                    long timeInMillis = instance.getTimeInMillis() / 1000;
                    // Adds one day of the month to get the next local midnight, the exclusive end
                    // of the window.
                    instance.add(5, 1);
                    long timeInMillis2 = instance.getTimeInMillis() / 1000;
                    // The three formatters show the same instant in the zone from AppState, in the
                    // city's offset, and in the device's zone; they are used only for the debug
                    // log lines.
                    DateFormat dateTimeInstance = DateFormat.getDateTimeInstance();
                    AppState companion = AppState.instance;
                    dateTimeInstance.setTimeZone(companion.getGmtZone());
                    DateFormat dateTimeInstance2 = DateFormat.getDateTimeInstance();
                    TimeZone tz2 = TimeZone.getDefault();
                    City value3 = (City) temperatureUpdateCoroutine.city.getValue();
                    Intrinsics.checkNotNull(value3);
                    tz2.setRawOffset(value3.utcOffset * 60 * 1000);
                    dateTimeInstance2.setTimeZone(tz2);
                    DateFormat dateTimeInstance3 = DateFormat.getDateTimeInstance();
                    StringBuilder m = new StringBuilder("HourlyForecast: Start Time: UTC ");
                    m.append(dateTimeInstance.format(Long.valueOf(timeInMillis * 1000)));
                    m.append(", ");
                    City value4 = (City) temperatureUpdateCoroutine.city.getValue();
                    Intrinsics.checkNotNull(value4);
                    m.append(value4.name);
                    m.append(" local: ");
                    m.append(dateTimeInstance2.format(Long.valueOf(timeInMillis * 1000)));
                    m.append(" device local: ");
                    m.append(dateTimeInstance3.format(Long.valueOf(timeInMillis * 1000)));
                    Log.d("QWeather", m.toString());
                    StringBuilder m2 = new StringBuilder("HourlyForecast: Start Time: UTC ");
                    m2.append(dateTimeInstance.format(Long.valueOf(timeInMillis2 * 1000)));
                    m2.append(", ");
                    City value5 = (City) temperatureUpdateCoroutine.city.getValue();
                    Intrinsics.checkNotNull(value5);
                    m2.append(value5.name);
                    m2.append(" local: ");
                    m2.append(dateTimeInstance2.format(Long.valueOf(timeInMillis2 * 1000)));
                    m2.append(" device local: ");
                    m2.append(dateTimeInstance3.format(Long.valueOf(timeInMillis2 * 1000)));
                    Log.d("QWeather", m2.toString());
                    // Asks the location DAO for hours inside the forecast's own range and the
                    // local-day window just computed; the DAO's result becomes this function's
                    // return value.
                    obj2 = companion.getDatabase().locationDao().observeForecastHours(weatherForecast.forecastStart, weatherForecast.forecastEnd, timeInMillis, timeInMillis2);
                    return obj2;
                }
                // A null forecast skips all work and returns null.
                return obj2;
            default:
                // Any kind other than 7 reaches this branch and treats the input as a tab index
                // into the view model's reports.
                ReportViewModel viewModel = (ReportViewModel) this.target;
                Integer it = (Integer) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                TextPair[] textPairArr = viewModel.getReports();
                if (textPairArr != null) {
                    Intrinsics.checkNotNullExpressionValue(it, "tab");
                    int intValue = it.intValue();
                    // Both bounds are checked, so with three reports only tabs 0 to 2 return an
                    // element, and tab 3 or -1 returns null, as does a null report array.
                    if (intValue >= 0 && intValue <= textPairArr.length - 1) {
                        obj2 = textPairArr[intValue];
                    }
                }
                return obj2;
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            case 5:
                ChatbotActivity chatbotActivity = (ChatbotActivity) this.target;
                Intrinsics.checkNotNullParameter(chatbotActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                // Only the top and bottom edges of these insets are used; left and right are read
                // but ignored.
                Insets insets = windowInsetsCompat.getInsets(143);
                Intrinsics.checkNotNullExpressionValue(insets, "insets.getInsets(\n      …layCutout()\n            )");
                ChatbotBinding chatbotBinding = chatbotActivity.binding;
                // A binding that is not yet set throws an UninitializedPropertyAccessException
                // naming `binding` rather than returning the insets untouched.
                if (chatbotBinding != null) {
                    ((Guideline) chatbotBinding.topGuideline).setGuidelineBegin(insets.top);
                    ChatbotBinding chatbotBinding2 = chatbotActivity.binding;
                    if (chatbotBinding2 != null) {
                        ((Guideline) chatbotBinding2.bottomGuideline).setGuidelineEnd(insets.bottom);
                        // Returning CONSUMED stops the insets from reaching child views, because
                        // the guidelines already apply them.
                        WindowInsetsCompat insets2 = WindowInsetsCompat.CONSUMED;
                        return insets2;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 6:
                TelviTorActivity telviTor = (TelviTorActivity) this.target;
                Intrinsics.checkNotNullParameter(telviTor, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                Insets insets3 = windowInsetsCompat.getInsets(135);
                Intrinsics.checkNotNullExpressionValue(insets3, "insets.getInsets(\n      …layCutout()\n            )");
                telviTor.getBinding().topGuideline.setGuidelineBegin(insets3.top);
                telviTor.getBinding().bottomGuideline.setGuidelineEnd(insets3.bottom);
                // The content starts 232 dp below the top inset, converted by `dpToPx`; at 638 px
                // for 232 dp and an 80 px inset, the top padding is 718 px.
                int i3 = ((int) telviTor.dpToPx(232.0f)) + insets3.top;
                int i4 = insets3.bottom;
                telviTor.getBinding().content.setPadding(0, i3, 0, i4);
                // With clipping off, scrolled content can draw into the padded area instead of
                // being cut at the padding edge.
                telviTor.getBinding().content.setClipToPadding(false);
                WindowInsetsCompat insets4 = WindowInsetsCompat.CONSUMED;
                return insets4;
            case 8:
                DailyMonthlyNormalsActivity activity = (DailyMonthlyNormalsActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                Insets insets5 = windowInsetsCompat.getInsets(135);
                Intrinsics.checkNotNullExpressionValue(insets5, "insets.getInsets(\n      …layCutout()\n            )");
                activity.getBinding().topGuideline.setGuidelineBegin(insets5.top);
                activity.getBinding().bottomGuideline.setGuidelineEnd(insets5.bottom);
                // This screen reserves 296 dp, scaled here by the display density directly; at
                // density 3.0 and an inset of 80 px, the padding is 888 + 80 = 968 px.
                int i6 = insets5.top + ((int) (296.0f * activity.getResources().getDisplayMetrics().density));
                int i7 = insets5.bottom;
                activity.getBinding().content.setPadding(0, i6, 0, i7);
                activity.getBinding().content.setClipToPadding(false);
                WindowInsetsCompat insets6 = WindowInsetsCompat.CONSUMED;
                return insets6;
            case 9:
                WindRoseChartActivity activity2 = (WindRoseChartActivity) this.target;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                Insets insets7 = windowInsetsCompat.getInsets(135);
                Intrinsics.checkNotNullExpressionValue(insets7, "insets.getInsets(\n      …layCutout()\n            )");
                activity2.getBinding().topGuideline.setGuidelineBegin(insets7.top);
                activity2.getBinding().bottomGuideline.setGuidelineEnd(insets7.bottom);
                int i9 = ((int) activity2.dpToPx(232.0f)) + insets7.top;
                int i10 = insets7.bottom;
                activity2.getBinding().content.setPadding(0, i9, 0, i10);
                activity2.getBinding().content.setClipToPadding(false);
                WindowInsetsCompat insets8 = WindowInsetsCompat.CONSUMED;
                return insets8;
            case 13:
                ShareActivity shareActivity = (ShareActivity) this.target;
                // Unlike the other branches, this one makes no null checks, so an empty binding
                // surfaces as a NullPointerException.
                Insets shareInsets = windowInsetsCompat.getInsets(135);
                shareActivity.binding.safeTop.setGuidelineBegin(shareInsets.top);
                shareActivity.binding.safeBottom.setGuidelineEnd(shareInsets.bottom);
                return WindowInsetsCompat.CONSUMED;
            default:
                // Every kind other than 5, 6, 8, 9 and 13 falls here and is cast to
                // TutorialActivity, which only moves the guidelines and pads nothing.
                TutorialActivity tutorialActivity = (TutorialActivity) this.target;
                Intrinsics.checkNotNullParameter(tutorialActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                Insets insets9 = windowInsetsCompat.getInsets(135);
                Intrinsics.checkNotNullExpressionValue(insets9, "insets.getInsets(\n      …layCutout()\n            )");
                tutorialActivity.getBinding().topGuideline.setGuidelineBegin(insets9.top);
                tutorialActivity.getBinding().bottomGuideline.setGuidelineEnd(insets9.bottom);
                WindowInsetsCompat insets10 = WindowInsetsCompat.CONSUMED;
                return insets10;
        }
    }
}

