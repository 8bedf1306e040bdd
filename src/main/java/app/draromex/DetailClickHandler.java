/*
 * Handles clicks on the detailed forecast screen in one of two ways, chosen by mode. Mode 0 pops
 * the activity's fragment back stack. Any other mode snapshots the animation view and the main
 * layout into bitmaps. It then hands them to a ScreenshotCapture, together with the vertical span
 * of the weather rows and the layout width, and runs that capture on a new thread.
 */
package app.draromex;

import android.graphics.Bitmap;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import checks.Checks;

import databinding.FragmentDetailedForecastBinding;

import qa.applab.qweather.R;
import qa.applab.qweather.ui.main.MainActivity;
import qa.applab.qweather.ui.physics.AnimationRendererView;

import app.weather.util.QWeatherKt;

public final class DetailClickHandler implements View.OnClickListener {
    /**
     * Selects the behaviour: 0 goes back, and every other value takes a screenshot.
     */
    public final int mode;
    public final DraroMexFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                DraroMexFragment fragment = this.fragment;
                Checks.checkParameterNotNull(fragment, "this$0");
                fragment.getMainActivity().getSupportFragmentManager().popBackStack();
                return;
            }
            default: {
                DraroMexFragment fragment = this.fragment;
                Checks.checkParameterNotNull(fragment, "this$0");
                AnimationRendererView animationRendererView = (AnimationRendererView) fragment.getMainActivity()
                        .findViewById(R.id.animationView);
                // The layout's width at click time becomes the width passed on; a layout that has
                // not been measured yet gives 0.
                ConstraintLayout mainLayout = ((FragmentDetailedForecastBinding) fragment.getBinding().fragmentDraroMex).hfMainLayout;
                Checks.checkValueNotNull(mainLayout, "binding.fragmentDraroMex.hfMainLayout");
                int width = mainLayout.getWidth();
                View firstWeather = ((FragmentDetailedForecastBinding) fragment.getBinding().fragmentDraroMex).weather0;
                Checks.checkValueNotNull(firstWeather, "binding.fragmentDraroMex.weather0");
                View lastWeather = ((FragmentDetailedForecastBinding) fragment.getBinding().fragmentDraroMex).weather4;
                Checks.checkValueNotNull(lastWeather, "binding.fragmentDraroMex.weather4");
                Checks.checkValueNotNull(animationRendererView, "animationView");
                // Both bitmaps are taken here, on the thread that delivered the click, before the
                // worker thread is started.
                Bitmap animationBitmap = QWeatherKt.captureViewBitmap(animationRendererView);
                Bitmap layoutBitmap = QWeatherKt.captureViewBitmap(mainLayout);
                // The band passed on runs from the top of weather0 to the bottom of weather4; for
                // example, top 120 and bottom 900 span 780 pixels.
                int top = firstWeather.getTop();
                int bottom = lastWeather.getBottom();
                // Note the argument order: bottom comes before top.
                ScreenshotCapture screenshotCapture = new ScreenshotCapture(bottom, top, width, layoutBitmap, fragment, animationBitmap, mainLayout);
                // Only the capture work runs on the new thread, so onClick returns at once.
                new Thread(screenshotCapture::invoke).start();
                return;
            }
        }
    }

    public DetailClickHandler(DraroMexFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
