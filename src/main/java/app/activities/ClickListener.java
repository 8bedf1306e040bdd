/*
 * Routes click events from many screens through one listener, with viewType choosing the behaviour
 * and target holding the screen that receives it. Each branch casts target to the type it expects
 * and then acts on that object only: switching a tab, stepping back through a WebView, cycling a
 * graph, popping the fragment back stack, toggling a forecast tab panel, flipping stadium
 * sections, resetting a map location, advancing a wind rose chart, or opening a news detail
 * fragment. The listener keeps no state of its own beyond the two final fields, so every click is
 * handled from the target's current state.
 */
package app.activities;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import app.weather.api.NewsItem;
import args.NewsDetailArgs;
import kotlin.jvm.internal.Intrinsics;
import app.weather.util.AppState;
import app.weather.util.QWeatherKt;
import chatbot.ChatbotBinding;
import app.draromex.DraroMexFragment;
import app.fifa.map.FifaMapFragment;
import ui.forecast.DaysForecastFragment;
import home.ForecastAdapter2;
import weather.model.City;
import app.news.NewsDetailFragment;
import app.news.NewsItemViewHolder;
import app.ui.stadium.StadiumDetailsController;
import sb.WindRose;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import qa.applab.qweather.R;
import qa.applab.qweather.ui.chatbot.ChatbotActivity;
import qa.applab.qweather.ui.telvitor.TelviTorActivity;
import qa.applab.qweather.ui.fifa.dailymonthlynormals.DailyMonthlyNormalsActivity;
import qa.applab.qweather.ui.fifa.stadium_details.StadiumActivity;
import qa.applab.qweather.ui.fifa.stadiums.StadiumsActivity;
import qa.applab.qweather.ui.fifa.windrosechart.WindRoseChartActivity;
import qa.applab.qweather.ui.main.MainActivity;
import qa.applab.qweather.ui.share.ShareActivity;

public final class ClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 through 12 have their own cases and any other value reaches
     * the ShareActivity default.
     */
    public final int viewType;
    /**
     * Must be an instance of the type the chosen viewType casts to, or the click throws
     * ClassCastException before doing anything.
     */
    public final Object target;

    public ClickListener(Object target, int viewType) {
        this.viewType = viewType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case first checks target is non-null with Intrinsics, which throws if it is null,
        // so a listener built with a null target fails on its first click.
        switch (viewType) {
            case 0:
                ActivitiesFragment activitiesFragment = (ActivitiesFragment) target;
                Intrinsics.checkNotNullParameter(activitiesFragment, "this$0");
                // Value 1 is the index that HomeTabObserver type 0 treats as the marine tab,
                // highlighting it and loading getTabItems()[1].
                activitiesFragment.getViewModel().getSelectedTab().setValue(1);
                break;
            case 1:
                ChatbotActivity chatbotActivity = (ChatbotActivity) target;
                Intrinsics.checkNotNullParameter(chatbotActivity, "this$0");
                ChatbotBinding chatbotBinding = chatbotActivity.binding;
                // An uninitialised binding throws UninitializedPropertyAccessException naming
                // "binding" rather than a plain NullPointerException.
                if (chatbotBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (((WebView) chatbotBinding.webView).canGoBack()) {
                    // The binding is read again before goBack and gets the same null check as
                    // before.
                    ChatbotBinding chatbotBinding2 = chatbotActivity.binding;
                    if (chatbotBinding2 != null) {
                        ((WebView) chatbotBinding2.webView).goBack();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    chatbotActivity.finish();
                    return;
                }
            case 2:
                TelviTorActivity telviTorActivity = (TelviTorActivity) target;
                Intrinsics.checkNotNullParameter(telviTorActivity, "this$0");
                int i3 = telviTorActivity.getGraphType();
                // graphType cycles through 1 to 4. For example, 3 becomes 4, and 4 or anything
                // higher wraps to 1.
                if (i3 < 4) {
                    telviTorActivity.setGraphType(i3 + 1);
                    // createGraph is passed the value just stored, so the graph and the stored
                    // type always match after a click.
                    telviTorActivity.createGraph(telviTorActivity.getGraphType());
                    return;
                }
                telviTorActivity.setGraphType(1);
                telviTorActivity.createGraph(1);
                return;
            case 3:
                DaysForecastFragment daysForecastFragment = (DaysForecastFragment) target;
                Intrinsics.checkNotNullParameter(daysForecastFragment, "this$0");
                ((MainActivity) daysForecastFragment.requireActivity()).getSupportFragmentManager().popBackStack();
                return;
            case 4:
                DraroMexFragment draroMexFragment = (DraroMexFragment) target;
                Intrinsics.checkNotNullParameter(draroMexFragment, "this$0");
                // Works as a toggle: if the tab panel is visible and already shows homeTabAdapter
                // it is collapsed and hidden; if it is hidden, or visible with another adapter,
                // homeTabAdapter is attached, scrolled to the selected city and expanded.
                if (draroMexFragment.getTabViewController().isTabVisible()) {
                    RecyclerView.Adapter currentAdapter = draroMexFragment.getBinding().fragmentDraroMex.hfTabLayout.getAdapter();
                    ForecastAdapter2 loadedAdapter = draroMexFragment.homeTabAdapter;
                    if (loadedAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeTabAdapter");
                        throw null;
                    }
                    if (Intrinsics.areEqual(currentAdapter, loadedAdapter)) {
                        draroMexFragment.getTabViewController().collapse();
                        draroMexFragment.getTabViewController().setTabVisible(false);
                        return;
                    }
                }
                // The adapter is set before any scrolling so the position computed below refers to
                // homeTabAdapter's own list.
                RecyclerView recyclerView = draroMexFragment.getBinding().fragmentDraroMex.hfTabLayout;
                ForecastAdapter2 homeTabAdapter = draroMexFragment.homeTabAdapter;
                if (homeTabAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeTabAdapter");
                    throw null;
                }
                recyclerView.setAdapter(homeTabAdapter);
                ForecastAdapter2 homeTabAdapter2 = draroMexFragment.homeTabAdapter;
                if (homeTabAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeTabAdapter");
                    throw null;
                }
                List<City> items = homeTabAdapter2.items;
                City city = null;
                // Takes the first city whose cityId equals selectedCityId. A null item list leaves
                // city null.
                if (items != null) {
                    Iterator<City> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        City next = iterator.next();
                        long cityId = next.cityId;
                        // homeTabAdapter is re-read and null-checked on every pass, and the loop
                        // stops at the first match, so duplicate ids resolve to the earliest one.
                        ForecastAdapter2 homeTabAdapter3 = draroMexFragment.homeTabAdapter;
                        if (homeTabAdapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("homeTabAdapter");
                            throw null;
                        }
                        if (cityId == homeTabAdapter3.selectedCityId) {
                            city = next;
                            break;
                        }
                    }
                }
                if (city != null) {
                    Log.d("QWeather", "HourlyForecast: Found item : " + city.name + " with id: " + city.cityId + ". Determining position of item.");
                    ForecastAdapter2 homeTabAdapter4 = draroMexFragment.homeTabAdapter;
                    if (homeTabAdapter4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeTabAdapter");
                        throw null;
                    }
                    List<City> list = homeTabAdapter4.items;
                    // indexOf gives the adapter position; for example, a selected city that is the
                    // third item yields 2 and scrolls to 2, while a null list falls back to
                    // position 0.
                    Integer valueOf = list != null ? Integer.valueOf(list.indexOf(city)) : null;
                    Log.d("QWeather", "HourlyForecast: Position: " + valueOf);
                    draroMexFragment.getBinding().fragmentDraroMex.hfTabLayout.scrollToPosition(valueOf != null ? valueOf.intValue() : 0);
                } else {
                    // No match only logs an error; the panel is still expanded below without
                    // scrolling.
                    Log.e("QWeather", "HourlyForecast: Unable to find the selected location item position in the tab layout");
                }
                // Reached on both the found and not-found paths, so the panel always ends visible
                // after this branch.
                draroMexFragment.getTabViewController().expand();
                draroMexFragment.getTabViewController().setTabVisible(true);
                return;
            case 5:
                DailyMonthlyNormalsActivity monthDemo = (DailyMonthlyNormalsActivity) target;
                Intrinsics.checkNotNullParameter(monthDemo, "this$0");
                monthDemo.onBackPressed();
                return;
            case 6:
                StadiumActivity stadiumActivity = (StadiumActivity) target;
                Intrinsics.checkNotNullParameter(stadiumActivity, "$this_apply");
                stadiumActivity.onBackPressed();
                return;
            case 7:
                StadiumDetailsController stadiumDetailsController = (StadiumDetailsController) target;
                Intrinsics.checkNotNullParameter(stadiumDetailsController, "this$0");
                // Flips hasCurrentData and passes the new value as the last flag with the other
                // three false; for example true becomes false and gives
                // setSectionsVisibility(false, false, false, false).
                stadiumDetailsController.setHasCurrentData(!stadiumDetailsController.getHasCurrentData());
                stadiumDetailsController.setSectionsVisibility(false, false, false, stadiumDetailsController.getHasCurrentData());
                return;
            case 8:
                StadiumsActivity stadiumsActivity = (StadiumsActivity) target;
                int i7 = StadiumsActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(stadiumsActivity, "this$0");
                stadiumsActivity.finish();
                return;
            case 9:
                FifaMapFragment fifaMapFragment = (FifaMapFragment) target;
                Intrinsics.checkNotNullParameter(fifaMapFragment, "$this_apply");
                // Moves the map back to the device location held in AppState.
                MutableLiveData<LatLng> mapLocation = fifaMapFragment.getLocationLiveData();
                AppState appState = AppState.instance;
                Location location = AppState.INSTANCE.getLocationLiveData().getValue();
                // Latitude and longitude each read the location LiveData separately and each falls
                // back to its own fixed coordinate when no location is set.
                double latitude = location == null ? 25.273089d : location.getLatitude();
                Location location1 = AppState.INSTANCE.getLocationLiveData().getValue();
                mapLocation.setValue(new LatLng(latitude, location1 == null ? 51.500496d : location1.getLongitude()));
                return;
            case 10:
                WindRoseChartActivity windRoseChartActivity = (WindRoseChartActivity) target;
                int i9 = WindRoseChartActivity.DEFAULT_SELECTION;
                Intrinsics.checkNotNullParameter(windRoseChartActivity, "this$0");
                int i10 = windRoseChartActivity.getStadiumIndex();
                ArrayList<WindRose> arrayList = windRoseChartActivity.getWindRoseDataList();
                // Throws if the wind rose list is null, before any index change.
                Intrinsics.checkNotNull(arrayList);
                // Advances to the next stadium and wraps from the last back to the first; with
                // five entries, index 4 becomes 0 and index 2 becomes 3.
                if (i10 == arrayList.size() - 1) {
                    windRoseChartActivity.setStadiumIndex(0);
                } else {
                    windRoseChartActivity.setStadiumIndex(i10 + 1);
                }
                // Redraws after the index is stored so the chart shows the new stadium.
                windRoseChartActivity.updateWindRoseChart();
                return;
            case 11:
                NewsDetailFragment newsDetailFragment = (NewsDetailFragment) target;
                Intrinsics.checkNotNullParameter(newsDetailFragment, "this$0");
                // Leaves the news detail screen by popping the main activity's back stack, undoing
                // the entry case 12 adds.
                newsDetailFragment.getMainActivity().getSupportFragmentManager().popBackStack();
                return;
            case 12:
                NewsItemViewHolder newsItemViewHolder = (NewsItemViewHolder) target;
                int i12 = NewsItemViewHolder.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(newsItemViewHolder, "this$0");
                // A null activity skips the whole transaction and throws
                // UninitializedPropertyAccessException naming "parent" at the end of this branch.
                FragmentActivity parent = newsItemViewHolder.activity;
                String str = "";
                if (parent != null) {
                    FragmentManager fragmentManager = parent.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "parent.supportFragmentManager");
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Transitions are applied before replace so they take effect for this fragment
                    // change.
                    QWeatherKt.setTransitions(transaction);
                    NewsDetailFragment newsDetailFragment2 = new NewsDetailFragment();
                    AppState appState2 = AppState.instance;
                    String str2 = AppState.currentLocale;
                    String str3 = "en";
                    // Text is chosen by the current locale: "en" uses content and "ar" uses
                    // contentAr. Any other locale, or a null field, leaves the empty string.
                    if (Intrinsics.areEqual(str2, str3)) {
                        NewsItem newsItem = newsItemViewHolder.getItem();
                        // getItem must be non-null here; a null item throws instead of opening an
                        // empty detail screen.
                        Intrinsics.checkNotNull(newsItem);
                        String str4 = newsItem.getContent();
                        if (str4 != null) {
                            str = str4;
                        }
                    } else {
                        String str5 = "ar";
                        if (Intrinsics.areEqual(str2, str5)) {
                            NewsItem newsItem2 = newsItemViewHolder.getItem();
                            Intrinsics.checkNotNull(newsItem2);
                            String str6 = newsItem2.getContentAr();
                            if (str6 != null) {
                                str = str6;
                            }
                        }
                    }
                    // The selected text reaches NewsDetailFragment only through its argument
                    // bundle.
                    newsDetailFragment2.setArguments((Bundle) new NewsDetailArgs(str).bundle);
                    // Replaces whatever occupies mainLayout, tagging the fragment
                    // "NewsDetailFragment".
                    transaction.replace(R.id.mainLayout, newsDetailFragment2, "NewsDetailFragment");
                    // Adding to the back stack lets a later popBackStack, as case 11 does, return
                    // to the previous screen.
                    transaction.addToBackStack("NewsDetailFragment");
                    transaction.commit();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("parent");
                throw null;
            default:
                // Any viewType outside 0 to 12 lands here and expects a ShareActivity target.
                ShareActivity shareActivity = (ShareActivity) target;
                int i14 = ShareActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(shareActivity, "this$0");
                shareActivity.onBackPressed();
                return;
        }
    }
}
