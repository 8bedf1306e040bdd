/*
 * Animates the stadium data view as the app bar collapses and expands. When the bar reaches full
 * collapse, it clears the view's background and slides the view sideways over 600 ms. When the bar
 * leaves full collapse, it restores an outlined background, hides the label, and slides the view
 * the opposite way over 400 ms. The BooleanRef passed in holds the collapsed state between
 * callbacks, so each transition animates once rather than on every offset event. The app bar's
 * elevation is set on every callback: 4 when fully collapsed, 0 otherwise.
 */
package app.stadium;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Ref;

import qa.applab.qweather.R;
import qa.applab.qweather.ui.fifa.monthlynormal.MonthDemo;

import app.weather.util.AppState;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final AppBarLayout appBar;
    public final Ref.BooleanRef isScrolled;
    public final MonthDemo fragment;

    public AppBarOffsetListener(AppBarLayout appBarLayout, Ref.BooleanRef isScrolled, MonthDemo fragment) {
        this.appBar = appBarLayout;
        this.isScrolled = isScrolled;
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float elevation = 0.0F;

        AppBarLayout appBar = this.appBar;
        Ref.BooleanRef isScrolled = this.isScrolled;
        MonthDemo fragment = this.fragment;

        // Full collapse means the absolute offset equals the scroll range; for example, a range of
        // 300 and an offset of -300 give 0.
        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            // Offset callbacks keep firing while the bar rests at full collapse, so this flag
            // limits the slide to the first of them.
            if (!isScrolled.element) {
                Drawable background = ContextCompat.getDrawable(fragment, R.color.transparent);
                fragment.getBinding().stadiumDataView.setBackground(background);

                String language = AppState.currentLanguage.d();
                int motion = 0;
                if (language != null) {
                    // Each case confirms with equals, so only exactly "ar" or "en" set a motion.
                    // Any other language, or null, leaves 0, and the animation then has no
                    // horizontal travel.
                    switch (language.hashCode()) {
                        case 3121:
                            if (language.equals("ar")) {
                                motion = -50;
                            }
                            break;
                        case 3241:
                            if (language.equals("en")) {
                                motion = 50;
                            }
                            break;
                    }
                }

                // The deltas are absolute pixels, and only x moves. Without fillAfter, the view is
                // drawn back at its layout position when the animation ends.
                Animation anim = new TranslateAnimation(0, motion, 0, 0);
                anim.setDuration(600L);
                anim.setAnimationListener(new StadiumIconFadeInListener(fragment));
                fragment.getBinding().stadiumDataView.startAnimation(anim);
                // The flag is set here, so later callbacks at full range skip the animation until
                // the bar has expanded again.
                isScrolled.element = true;
            }

            // Elevation is applied on every collapsed callback, whether or not the flag was
            // already set.
            elevation = 4.0F;
        } else if (isScrolled.element) {
            Drawable background = ContextCompat.getDrawable(fragment, R.drawable.bg_stadium_data_outline);
            fragment.getBinding().stadiumDataView.setBackground(background);
            fragment.getBinding().stadiumDataLabel.setVisibility(View.INVISIBLE);

            String language = AppState.currentLanguage.d();
            int motion = 0;
            if (language != null) {
                switch (language.hashCode()) {
                    case 3121:
                        if (language.equals("ar")) {
                            // The signs are the reverse of the collapse branch: "ar" now moves +50
                            // and "en" -50.
                            motion += 50;
                        }
                        break;
                    case 3241:
                        if (language.equals("en")) {
                            motion -= 50;
                        }
                        break;
                }
            }

            TranslateAnimation anim = new TranslateAnimation(0, motion, 0, 0);
            anim.setDuration(400L);
            anim.setAnimationListener(new StadiumIconFadeOutListener(fragment));
            fragment.getBinding().stadiumDataView.startAnimation(anim);
            isScrolled.element = false;
        }

        // Elevation goes to the stored appBar, while the collapse test above reads the callback's
        // appBarLayout argument.
        appBar.setElevation(elevation);
    }
}
