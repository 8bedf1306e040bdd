/*
 * Handles clicks with one of five actions chosen by kind: opening a maps app at a stadium's
 * coordinates, animating a month tab change, selecting a date row, opening the wind rose chart for
 * a stadium, or passing a stadium to a details callback. Each action casts target and host to the
 * types it expects, so the three constructor arguments must match. A mismatch is not caught at
 * construction and only fails on click.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;

import app.weather.api.FifaStadium;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.weather.chart.DeferredAction;
import qa.applab.qweather.databinding.ActivityDailyMonthlyNormalsBinding;
import app.ui.date.DateAdapter;
import fifa.map.FifaStadiumAdapter;
import app.weather.model.DailyNormalModel;
import qa.applab.qweather.ui.diurnal.DiurnalChartActivity;
import qa.applab.qweather.ui.fifa.stadium_details.StadiumActivity;
import qa.applab.qweather.ui.fifa.windrosechart.WindRoseChartActivity;
import kotlin.jvm.internal.Intrinsics;
import app.ui.stadium.StadiumDetailsController;
import controllers.MonthTabController;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import app.weather.util.AppState;

public final class ClickHandler implements View.OnClickListener {
    // Selects which click action runs; target and host depend on it.
    public final int kind;
    /**
     * Kind 0 expects a JSONObject and an Activity, 1 a MonthTabController and its binding, 2 a
     * DateAdapter and a DateViewHolder, and 3 a StadiumActivity and a StadiumDetailsController.
     * Any other value expects a FifaStadiumAdapter and a FifaStadium, and a wrong type throws
     * ClassCastException in onClick.
     */
    public final Object target;
    public final Object host;

    public ClickHandler(Object target, Object host, int kind) {
        this.kind = kind;
        this.target = target;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                JSONObject stadiumJSONObject = (JSONObject) this.target;
                android.app.Activity activity = (android.app.Activity) this.host;
                Intrinsics.checkNotNullParameter(stadiumJSONObject, "$stadiumJSONObject");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // For missing keys, optDouble yields NaN and optString an empty string, so the URL
                // is still built rather than the click failing.
                String format = String.format(Locale.US, "http://maps.google.com/maps?daddr=%s,%s (%s)", Arrays.copyOf(new Object[]{String.valueOf(stadiumJSONObject.optDouble("latitude")), String.valueOf(stadiumJSONObject.optDouble("longitude")), stadiumJSONObject.optString("location_en")}, 3));
                Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                // mapsIntent is shared through AppState, so each click overwrites its data before
                // it is started.
                AppState.mapsIntent.setData(Uri.parse(format));
                // When no installed app resolves the intent the click does nothing, which keeps
                // startActivity from throwing ActivityNotFoundException.
                if (AppState.mapsIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(AppState.mapsIntent);
                    return;
                }
                return;
            case 1:
                MonthTabController controller = (MonthTabController) this.target;
                ActivityDailyMonthlyNormalsBinding binding = (ActivityDailyMonthlyNormalsBinding) this.host;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                // This throttles clicks: with lastTransitionTime at 1000 ms, a click at 1200 ms
                // (gap 200) is dropped and one at 1400 ms (gap 400) proceeds. Nothing runs while
                // state is 10.
                if (System.currentTimeMillis() - controller.lastTransitionTime > 300 && controller.state != 10) {
                    AutoTransition transition = new AutoTransition();
                    transition.setDuration(300);
                    transition.setInterpolator(new AccelerateDecelerateInterpolator());
                    // beginDelayedTransition must come before updateTabs so the layout changes
                    // made there are captured and animated.
                    TransitionManager.beginDelayedTransition(controller.getContainer(), transition);
                    controller.updateTabs();
                    // Because it is posted to the root view's queue, the action runs only after
                    // this click handler has returned.
                    binding.getRoot().post(new DeferredAction(controller, 1));
                    controller.lastTransitionTime = System.currentTimeMillis();
                    return;
                }
                return;
            case 2:
                DateAdapter dateAdapter = (DateAdapter) this.target;
                DateAdapter.DateViewHolder holder = (DateAdapter.DateViewHolder) this.host;
                Intrinsics.checkNotNullParameter(dateAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // The selected index comes from the holder's adapter position, while the item is read by
                // binding adapter position; the two are not checked against each other.
                dateAdapter.setSelectedIndex(holder.getAdapterPosition());
                DateAdapter.OnDateSelectedListener listener = dateAdapter.getListener();
                // The row's item is cast to DailyNormalModel and handed to the listener.
                // notifyDataSetChanged below then rebinds every row so the new selection shows.
                Object item = dateAdapter.getItems().get(holder.getBindingAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "list[bindingAdapterPosition]");
                listener.onDateSelected((DailyNormalModel) item);
                dateAdapter.notifyDataSetChanged();
                return;
            case 3:
                StadiumActivity stadiumActivity = (StadiumActivity) this.target;
                StadiumDetailsController detailsController = (StadiumDetailsController) this.host;
                Intrinsics.checkNotNullParameter(stadiumActivity, "$this_apply");
                Intrinsics.checkNotNullParameter(detailsController, "this$0");
                // The Intent uses the controller's activity as its context but is started from
                // stadiumActivity, carrying that activity's stadiumIndex as the "index" extra.
                stadiumActivity.startActivity(new Intent(detailsController.getActivity(), WindRoseChartActivity.class).putExtra("index", stadiumActivity.stadiumIndex));
                return;
            default:
                FifaStadiumAdapter fifaStadiumAdapter = (FifaStadiumAdapter) this.target;
                FifaStadium fifaStadium = (FifaStadium) this.host;
                Intrinsics.checkNotNullParameter(fifaStadiumAdapter, "this$0");
                Intrinsics.checkNotNullParameter(fifaStadium, "$fifaStadium");
                Function1<FifaStadium, Unit> labelFormatter = fifaStadiumAdapter.getOnDetailsClick();
                // If onDetailsClick is not set, the click is ignored.
                if (labelFormatter != null) {
                    labelFormatter.invoke(fifaStadium);
                    return;
                }
                return;
        }
    }
}
