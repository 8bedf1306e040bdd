/*
 * Handles two kinds of click on the home screen. The constructor fixes the action through
 * $r8$classId and the owning HomeFragment in f$0. Id 0 asks the hosting activity to refresh. Any
 * other id takes bitmaps of the background animation and the weather summary, then hands them to a
 * ScreenshotCapture run on a new thread.
 */
package home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.ui.clicks.RefreshListener;
import app.weather.util.QWeatherKt;


import kotlin.jvm.internal.Intrinsics;

import qa.applab.qweather.R;
import qa.applab.qweather.ui.physics.AnimationRendererView;

public final /* synthetic */ class HomeClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ HomeFragment f$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RefreshListener refreshListener;
        ScreenshotCapture screenshotCapture;
        switch (this.$r8$classId) {
            case 0:
                final HomeFragment homeFragment = this.f$0;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                FragmentActivity fragmentActivity = homeFragment.getActivity();
                // The refresh only runs when the activity implements RefreshListener. Otherwise,
                // including when getActivity returns null, the click does nothing.
                if (fragmentActivity instanceof RefreshListener) {
                    refreshListener = (RefreshListener) fragmentActivity;
                } else {
                    refreshListener = null;
                }
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                    return;
                }
                return;
            default:
                final HomeFragment homeFragment2 = this.f$0;
                Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
                // The animation view is looked up through the fragment's parent rather than its
                // binding, and the cast fails if the found view is not an AnimationRendererView.
                final AnimationRendererView animationRendererView = (AnimationRendererView) homeFragment2.getParent().findViewById(R.id.animationView);
                LinearLayout linearLayout = homeFragment2.getBinding().weatherSummaryView;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.weatherSummaryView");
                Intrinsics.checkNotNullExpressionValue(animationRendererView, "backgroundView");
                // Both bitmaps and the content width are taken here, on the click's thread, before
                // the worker starts, so the worker receives finished values instead of reading the
                // views.
                final Bitmap captureViewBitmap = QWeatherKt.captureViewBitmap(animationRendererView);
                final Bitmap captureViewBitmap2 = QWeatherKt.captureViewBitmap(linearLayout);
                final int width = homeFragment2.getBinding().contentLayout.getWidth();
                screenshotCapture = new ScreenshotCapture(homeFragment2, captureViewBitmap, captureViewBitmap2, width);
                // Kotlin's thread helper: start at once, not a daemon, default class loader and
                // name, and priority -1, which leaves the thread's priority unchanged.
                kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, screenshotCapture);
                return;
        }
    }

    public /* synthetic */ HomeClickListener(HomeFragment homeFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = homeFragment;
    }
}
