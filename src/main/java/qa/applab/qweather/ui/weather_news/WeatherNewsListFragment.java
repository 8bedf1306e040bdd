/*
 * Lists weather news. C inflates the layout and keeps the back button, progress container, title,
 * news list, guidelines and view-more text in a NewsListBinding, or throws naming the first
 * missing view. O passes NewsListObserver built with 1 for App.state and with 0 for
 * AppEvents.updates, both wrapped in LambdaObserver(14, ...). Between those it wires the back
 * button, builds a NewsAdapter on an empty list and attaches it, then launches NewsLoadJob with
 * this fragment. The binding from C and the newsAdapter set in O are the state these steps share.
 */
package qa.applab.qweather.ui.weather_news;

import lambdas.ClickAction;

import observers.LambdaObserver;

import newslist.NewsListBinding;

import coroutines.CoroutineLauncher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.G_2;
import androidx.lifecycle.W_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.NewsAdapter;

import viewfinder.ViewFinder;

import viewlifecycle.ViewLifecycleOwner;

import callbacks.NewsItemCallback;

import java.util.ArrayList;

import notices.Notice;

import events.AppEvents;

import androidx.fragment.app.Fragment;

import news.NewsListObserver;
import news.NewsLoadJob;

import qa.applab.qweather.App;
import qa.applab.qweather.R;
import qa.applab.qweather.util.ModalProgressFragment;

public final class WeatherNewsListFragment extends Fragment {
    /**
     * Set only when all eleven lookups in C succeed; O reads it without a null check.
     */
    public NewsListBinding binding;
    /**
     * Replaced on each O call before being set on the list, so it refers to the adapter on the
     * most recent list view.
     */
    public NewsAdapter newsAdapter;
    public Notice notice;

    /**
     * Checks eleven IDs in order, setting i before each. info_icon, root, scroll_view and
     * scroll_view_barrier must exist but are not kept. For example, a missing view_more fails
     * last, with i at R.id.view_more.
     */
    @Override
    public final View C(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.C(layoutInflater, viewGroup, bundle);

        View inflate = layoutInflater.inflate(R.layout.fragment_weather_news_list, viewGroup, false);

        int i = R.id.button_back;
        ImageView view = (ImageView) ViewFinder.find(inflate, R.id.button_back);
        if (view != null) {
            i = R.id.info_icon;
            if (ViewFinder.find(inflate, R.id.info_icon) != null) {
                i = R.id.root;
                if (((ConstraintLayout) ViewFinder.find(inflate, R.id.root)) != null) {
                    i = R.id.progress_container;
                    FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewFinder.find(inflate, R.id.progress_container);
                    if (fragmentContainerView != null) {
                        i = R.id.scroll_view;
                        if (((NestedScrollView) ViewFinder.find(inflate, R.id.scroll_view)) != null) {
                            i = R.id.scroll_view_barrier;
                            if (((Barrier) ViewFinder.find(inflate, R.id.scroll_view_barrier)) != null) {
                                i = R.id.screen_title;
                                TextView textView = (TextView) ViewFinder.find(inflate, R.id.screen_title);
                                if (textView != null) {
                                    i = R.id.weather_news_list;
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.find(inflate, R.id.weather_news_list);
                                    if (recyclerView != null) {
                                        i = R.id.screen_top_guideline;
                                        Guideline guideline = (Guideline) ViewFinder.find(inflate, R.id.screen_top_guideline);
                                        if (guideline != null) {
                                            i = R.id.sides_guideline;
                                            Guideline guideline2 = (Guideline) ViewFinder.find(inflate, R.id.sides_guideline);
                                            if (guideline2 != null) {
                                                i = R.id.view_more;
                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.find(inflate, R.id.view_more);
                                                if (appCompatTextView != null) {

                                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                                    binding = new NewsListBinding(root, view, fragmentContainerView, textView, recyclerView, guideline, guideline2, appCompatTextView);
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void O(View view, Bundle bundle) {
        super.O(view, bundle);
        // The App.state observer is passed before any view wiring, with the owner from r().
        G_2 appState = App.state;
        ViewLifecycleOwner owner = this.r();
        NewsListObserver stateObserver = new NewsListObserver(this, 1);
        appState.e(owner, new LambdaObserver(14, stateObserver));

        NewsListBinding binding = this.binding;

        ClickAction clickAction = new ClickAction(20, this);
        ((ImageView) binding.backButton).setOnClickListener(clickAction);

        // The cast requires the container's fragment to be a ModalProgressFragment or null; any
        // other type throws ClassCastException.
        ModalProgressFragment modalProgressFragment = (ModalProgressFragment) ((FragmentContainerView) binding.progressContainer).getFragment();

        Context context = T();
        ArrayList arrayList = new ArrayList();
        NewsItemCallback itemCallback = new NewsItemCallback(6, this);

        // The adapter starts from a new empty ArrayList, and O adds no items itself.
        this.newsAdapter = new NewsAdapter(context, arrayList, itemCallback);
        T();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        RecyclerView newsList = (RecyclerView) binding.newsList;
        newsList.setLayoutManager(linearLayoutManager);
        NewsAdapter newsAdapter = this.newsAdapter;
        newsList.setAdapter(newsAdapter);

        // Launched after newsAdapter is assigned and attached, so by then the field refers to the
        // adapter on this list.
        CoroutineLauncher.launch(W_2.e(this), null, 0, new NewsLoadJob(this, null), 3);

        // A second NewsListObserver, built with 0, is passed last with the owner from r().
        G_2 updates = AppEvents.updates;
        ViewLifecycleOwner owner2 = this.r();
        NewsListObserver updatesObserver = new NewsListObserver(this, 0);
        updates.e(owner2, new LambdaObserver(14, updatesObserver));
    }
}
