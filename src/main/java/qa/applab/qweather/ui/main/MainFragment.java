/*
 * Builds the main screen: onCreateView inflates the layout, checks that each required view exists
 * and stores them in a MainBinding, and onViewCreated wires click, touch, navigation and data
 * observers onto those views. Two constraint sets are prepared from the menu button's layout, one
 * for "en" and one for "ar", and the one matching AppState.language is applied, which also fixes
 * slideOffset. applyTransforms reads progress and scales, shifts and lifts the nested navigation
 * container and the side bubble, mirroring the shift for "ar". animateOut runs progress back
 * toward zero over a time proportional to its current value. Every method after onCreateView
 * depends on binding being set there first, and a static weak reference to the fragment is
 * published in onViewCreated and cleared in E.
 */
package qa.applab.qweather.ui.main;

import observers.EventObserver;
import observers.LiveDataCallback;
import observers.LiveDataObserver;

import checks.Checks;
import checks.Texts;

import tasks.DelayedTask;

import res.ResourceCache;

import views.ViewUtils;

import coroutines.Defaults;
import coroutines.ScopeHelper;

import async.Dispatch;
import async.Scope;

import scheduling.Scheduler;

import listeners.AnimatorListener;
import listeners.AnimatorUpdateListener;
import listeners.ClickListener;
import listeners.DestinationListener;
import listeners.TouchListener;

import refs.FragmentRef;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.fragment.NavHostFragment;

import bindings.ViewBinder;

import fonts.FontSet;

import common.StringRes;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import navigation.Router;

import theme.SeasonProps;

import state.AppState;

import androidx.fragment.app.Fragment;

import qa.applab.qweather.App;
import qa.applab.qweather.R;

import databinding.MainBinding;

import constraints.LayoutConstraints;

public final class MainFragment extends Fragment {
    /**
     * Assigned only in onCreateView; every later read checks it for null and throws an
     * uninitialized-property error, so methods must not run before the view is created.
     */
    public MainBinding binding;
    /**
     * Interpolation factor used by applyTransforms and animateOut: 0 leaves the content at full
     * size with no shift or elevation, 1 gives minScale, the full shift and 32dp of elevation; no
     * range is enforced in the code shown.
     */
    public float progress;
    /**
     * Replaced on every onViewCreated, after the previous scope (if any) is cancelled.
     */
    public Scope scope;
    public int secondaryColor;
    /**
     * Set to 0 for "en" and 1 for "ar" in onViewCreated; for any other language it keeps its
     * previous value, 0 by default.
     */
    public float slideOffset;
    /**
     * Opened from the "settings" file with mode 0, which is Context.MODE_PRIVATE.
     */
    public SharedPreferences prefs;
    /**
     * Smallest scale applyTransforms reaches, at progress 1; it also sets how much width the
     * scaled content gives up on each side.
     */
    public final float minScale = 0.8f;
    public int primaryColor;
    /**
     * Layout for "en", copied from menuButton and edited in onViewCreated; it is only applied when
     * the language is "en".
     */
    public final LayoutConstraints enConstraints = new LayoutConstraints();
    /**
     * Mirrored layout for "ar", built the same way from menuButton but with swapped side codes.
     */
    public final LayoutConstraints arConstraints = new LayoutConstraints();
    /**
     * Registered on AppState.updates in onViewCreated, tied to r(), so the same instance is reused
     * across view recreations.
     */
    public final EventObserver observer = new EventObserver(14, this);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Fails fast with the parameter name if the inflater is null, before any inflation.
        Checks.checkParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // attachToRoot is false because the fragment system attaches the returned root itself;
        // attaching here as well would add the view to the container twice.
        final View inflate = layoutInflater.inflate(2131492951, viewGroup, false);
        // Looks up every view of the layout; the id of the first missing one is reported below
        int i = R.id.bottomTabExplore;
        TextView textView = (TextView) ViewBinder.findView(inflate, R.id.bottomTabExplore);
        if (textView != null) {
            i = R.id.bottomTabLeader;
            TextView textView2 = (TextView) ViewBinder.findView(inflate, R.id.bottomTabLeader);
            if (textView2 != null) {
                i = R.id.bottomTabs;
                // Some views (bottomTabs, button2, headerSideTextselectlocbb, map,
                // secondaryHeaderIcon, start4) are only checked for presence and are not handed to
                // the binding, so removing them from the layout still makes creation fail.
                if (((ConstraintLayout) ViewBinder.findView(inflate, R.id.bottomTabs)) != null) {
                    i = R.id.button2;
                    if (((ImageView) ViewBinder.findView(inflate, R.id.button2)) != null) {
                        i = R.id.closeSideText;
                        TextView textView3 = (TextView) ViewBinder.findView(inflate, R.id.closeSideText);
                        if (textView3 != null) {
                            i = R.id.header;
                            TextView textView4 = (TextView) ViewBinder.findView(inflate, R.id.header);
                            if (textView4 != null) {
                                i = R.id.headerContainer;
                                TextView textView5 = (TextView) ViewBinder.findView(inflate, R.id.headerContainer);
                                if (textView5 != null) {
                                    i = R.id.headerSideTextselectlocbb;
                                    if (ViewBinder.findView(inflate, R.id.headerSideTextselectlocbb) != null) {
                                        i = R.id.isHomeDot;
                                        TextView textView6 = (TextView) ViewBinder.findView(inflate, R.id.isHomeDot);
                                        if (textView6 != null) {
                                            i = R.id.map;
                                            if (((ImageView) ViewBinder.findView(inflate, R.id.map)) != null) {
                                                i = R.id.menuButton;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBinder.findView(inflate, R.id.menuButton);
                                                if (constraintLayout != null) {
                                                    i = R.id.menuButtonContainer;
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBinder.findView(inflate, R.id.menuButtonContainer);
                                                    if (constraintLayout2 != null) {
                                                        i = R.id.menuButtonIcon;
                                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBinder.findView(inflate, R.id.menuButtonIcon);
                                                        if (constraintLayout3 != null) {
                                                            i = R.id.menuButtonText;
                                                            TextView textView7 = (TextView) ViewBinder.findView(inflate, R.id.menuButtonText);
                                                            if (textView7 != null) {
                                                                i = R.id.menuFragment;
                                                                TextView textView8 = (TextView) ViewBinder.findView(inflate, R.id.menuFragment);
                                                                if (textView8 != null) {
                                                                    i = R.id.nestedNavigation;
                                                                    FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBinder.findView(inflate, R.id.nestedNavigation);
                                                                    if (fragmentContainerView != null) {
                                                                        i = R.id.outerHeader;
                                                                        TextView textView9 = (TextView) ViewBinder.findView(inflate, R.id.outerHeader);
                                                                        if (textView9 != null) {
                                                                            i = R.id.refreshPage;
                                                                            TextView textView10 = (TextView) ViewBinder.findView(inflate, R.id.refreshPage);
                                                                            if (textView10 != null) {
                                                                                i = R.id.return1;
                                                                                Guideline guideline = (Guideline) ViewBinder.findView(inflate, R.id.return1);
                                                                                if (guideline != null) {
                                                                                    i = R.id.return3;
                                                                                    Guideline guideline2 = (Guideline) ViewBinder.findView(inflate, R.id.return3);
                                                                                    if (guideline2 != null) {
                                                                                        i = R.id.secondaryBubble;
                                                                                        View view = ViewBinder.findView(inflate, R.id.secondaryBubble);
                                                                                        if (view != null) {
                                                                                            i = R.id.secondaryBubbleBg;
                                                                                            View view2 = ViewBinder.findView(inflate, R.id.secondaryBubbleBg);
                                                                                            if (view2 != null) {
                                                                                                i = R.id.secondaryHeader;
                                                                                                TextView textView11 = (TextView) ViewBinder.findView(inflate, R.id.secondaryHeader);
                                                                                                if (textView11 != null) {
                                                                                                    i = R.id.secondaryHeaderContainer;
                                                                                                    LinearLayout linearLayout = (LinearLayout) ViewBinder.findView(inflate, R.id.secondaryHeaderContainer);
                                                                                                    if (linearLayout != null) {
                                                                                                        i = R.id.secondaryHeaderIcon;
                                                                                                        if (((ImageView) ViewBinder.findView(inflate, R.id.secondaryHeaderIcon)) != null) {
                                                                                                            i = R.id.secondaryHeaderText;
                                                                                                            TextView textView12 = (TextView) ViewBinder.findView(inflate, R.id.secondaryHeaderText);
                                                                                                            if (textView12 != null) {
                                                                                                                i = R.id.sideBubble;
                                                                                                                View view3 = ViewBinder.findView(inflate, R.id.sideBubble);
                                                                                                                if (view3 != null) {
                                                                                                                    i = R.id.sideTextContainer;
                                                                                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBinder.findView(inflate, R.id.sideTextContainer);
                                                                                                                    if (linearLayout2 != null) {
                                                                                                                        i = R.id.sideTextContainerscr;
                                                                                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBinder.findView(inflate, R.id.sideTextContainerscr);
                                                                                                                        if (nestedScrollView != null) {
                                                                                                                            i = R.id.start2;
                                                                                                                            Guideline guideline3 = (Guideline) ViewBinder.findView(inflate, R.id.start2);
                                                                                                                            if (guideline3 != null) {
                                                                                                                                i = R.id.start4;
                                                                                                                                if (((Guideline) ViewBinder.findView(inflate, R.id.start4)) != null) {
                                                                                                                                    i = R.id.tabCurrentWeather;
                                                                                                                                    TextView textView13 = (TextView) ViewBinder.findView(inflate, R.id.tabCurrentWeather);
                                                                                                                                    if (textView13 != null) {
                                                                                                                                        i = R.id.tabFavourites;
                                                                                                                                        TextView textView14 = (TextView) ViewBinder.findView(inflate, R.id.tabFavourites);
                                                                                                                                        if (textView14 != null) {
                                                                                                                                            i = R.id.tabHourly;
                                                                                                                                            TextView textView15 = (TextView) ViewBinder.findView(inflate, R.id.tabHourly);
                                                                                                                                            if (textView15 != null) {
                                                                                                                                                i = R.id.tabWeek;
                                                                                                                                                TextView textView16 = (TextView) ViewBinder.findView(inflate, R.id.tabWeek);
                                                                                                                                                if (textView16 != null) {
                                                                                                                                                    // The layout's root must be a FrameLayout; any other
                                                                                                                                                    // root type throws ClassCastException here instead
                                                                                                                                                    // of the missing-view error.
                                                                                                                                                    FrameLayout frameLayout = (FrameLayout) inflate;
                                                                                                                                                    // Arguments are positional and must follow the
                                                                                                                                                    // MainBinding constructor's order exactly; swapping
                                                                                                                                                    // two views of the same type would compile and bind
                                                                                                                                                    // them to the wrong fields.
                                                                                                                                                    this.binding = new MainBinding(frameLayout, textView, textView2, textView3, textView4, textView5, textView6, constraintLayout, constraintLayout2, constraintLayout3, textView7, textView8, fragmentContainerView, textView9, textView10, guideline, guideline2, view, view2, textView11, linearLayout, textView12, view3, linearLayout2, nestedScrollView, guideline3, textView13, textView14, textView15, textView16);
                                                                                                                                                    Checks.checkValue(frameLayout, "getRoot(...)");
                                                                                                                                                    // The root itself is returned, so binding.root and
                                                                                                                                                    // the fragment's view are the same object.
                                                                                                                                                    return frameLayout;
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
            }
        }
        // Reached only when a lookup returned null; i then holds that view's id, and
        // getResourceName turns it into the full "package:type/name" form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    // Drops the static reference to this fragment
    @Override
    public final void E() {
        // Clearing the referent before dropping the static field means any code still holding the
        // same WeakReference object also sees null afterwards, not a stale fragment.
        Reference reference;
        reference = FragmentRef.instance;
        if (reference != null) {
            reference.clear();
        }
        FragmentRef.instance = null;
        super.E();
    }

    /**
     * Runs after onCreateView, so binding is set; it reads settings, restarts the coroutine scope,
     * hooks up navigation and input, picks the language layout and registers observers, in that
     * order.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Checks.checkParameter(view, "view");
        super.onViewCreated(view, bundle);
        MainBinding mainBinding = this.binding;
        if (mainBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // Taken from the binding root's context, which is available as soon as the view exists.
        this.prefs = mainBinding.root.getContext().getSharedPreferences("settings", 0);
        // On the first call scope is still null, so the uninitialized check (or the throw null
        // after it) raises inside the try and is only printed; on later calls the old scope is
        // cancelled before being replaced, so its work does not outlive the old view.
        try {
            Scope currentScope = this.scope;
            if (currentScope == null) {
                Checks.throwUninitialized("scope");
                throw null;
            }
            ScopeHelper.cancel(currentScope);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Scheduler scheduler = Defaults.scheduler;
        // The new scope must exist before any listener or observer registered below can launch
        // work in it.
        this.scope = ScopeHelper.create(Dispatch.dispatcher);
        MainBinding mainBinding2 = this.binding;
        if (mainBinding2 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // The nested container is expected to host a NavHostFragment; if getFragment() yields
        // null, creation stops with an uninitialized error naming that host.
        NavHostFragment navHostFragment = (NavHostFragment) mainBinding2.nestedNavigation.getFragment();
        if (navHostFragment == null) {
            Checks.throwUninitialized("nestedNavigationHostFragment");
            throw null;
        }
        // The router returned by Z() is the nested navigation controller; the listener added to it
        // is told about destination changes inside the container.
        Router router = navHostFragment.Z();
        if (router == null) {
            Checks.throwUninitialized("nestedNavigationController");
            throw null;
        }
        router.addDestinationListener(new DestinationListener(0, this));
        // Each ClickListener receives this fragment and an integer that selects its handler; the
        // values 0 to 12 are each used once, 11 being assigned further down for
        // secondaryHeaderContainer.
        mainBinding2.header.setOnClickListener(new ClickListener(this, 12));
        mainBinding2.tabFavourites.setOnClickListener(new ClickListener(this, 0));
        mainBinding2.refreshPage.setOnClickListener(new ClickListener(this, 1));
        mainBinding2.tabCurrentWeather.setOnClickListener(new ClickListener(this, 2));
        mainBinding2.tabHourly.setOnClickListener(new ClickListener(this, 3));
        mainBinding2.outerHeader.setOnClickListener(new ClickListener(this, 4));
        mainBinding2.menuFragment.setOnClickListener(new ClickListener(this, 5));
        mainBinding2.tabWeek.setOnClickListener(new ClickListener(this, 6));
        mainBinding2.bottomTabExplore.setOnClickListener(new ClickListener(this, 7));
        mainBinding2.secondaryHeader.setOnClickListener(new ClickListener(this, 8));
        mainBinding2.closeSideText.setOnClickListener(new ClickListener(this, 9));
        mainBinding2.headerContainer.setOnClickListener(new ClickListener(this, 10));
        MainBinding mainBinding3 = this.binding;
        if (mainBinding3 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // Both sets are copied from menuButton before either is applied, so each starts from the
        // inflated layout rather than from the other language's edits.
        LayoutConstraints constraintSet = this.enConstraints;
        constraintSet.copyFrom(mainBinding3.menuButton);
        MainBinding mainBinding4 = this.binding;
        if (mainBinding4 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        int id = mainBinding4.secondaryBubbleBg.getId();
        MainBinding mainBinding5 = this.binding;
        if (mainBinding5 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // The "en" set anchors secondaryBubbleBg between start2 and secondaryBubble, using side
        // codes 6 and 7 on the two views.
        constraintSet.connect(id, 6, mainBinding5.start2.getId(), 7);
        MainBinding mainBinding6 = this.binding;
        if (mainBinding6 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        int id2 = mainBinding6.secondaryBubbleBg.getId();
        MainBinding mainBinding7 = this.binding;
        if (mainBinding7 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        constraintSet.connect(id2, 7, mainBinding7.secondaryBubble.getId(), 7);
        MainBinding mainBinding8 = this.binding;
        if (mainBinding8 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // The "ar" set ties the same two sides of secondaryBubbleBg with the side codes swapped
        // relative to "en", so the background lies on the mirrored side.
        LayoutConstraints constraintSet2 = this.arConstraints;
        constraintSet2.copyFrom(mainBinding8.menuButton);
        MainBinding mainBinding9 = this.binding;
        if (mainBinding9 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        int id3 = mainBinding9.secondaryBubbleBg.getId();
        MainBinding mainBinding10 = this.binding;
        if (mainBinding10 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        constraintSet2.connect(id3, 6, mainBinding10.secondaryBubble.getId(), 6);
        MainBinding mainBinding11 = this.binding;
        if (mainBinding11 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        int id4 = mainBinding11.secondaryBubbleBg.getId();
        MainBinding mainBinding12 = this.binding;
        if (mainBinding12 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        constraintSet2.connect(id4, 7, mainBinding12.start2.getId(), 6);
        StringRes strings = AppState.strings;
        // Per-language properties provide the Resources used for colors and the FontSet whose
        // typeface styles the two labels below.
        SeasonProps props = com.bumptech.glide.d_2.i(AppState.language);
        ThreadLocal tempValue = ResourceCache.tempValue;
        Resources resources = (Resources) props.resources;
        // Colors are resolved with a null theme, so they come straight from the language-specific
        // resources; both are cached in fields for use outside this method.
        this.primaryColor = resources.getColor(2131034959, null);
        this.secondaryColor = resources.getColor(2131034915, null);
        // Both labels get their text from string resources, share one typeface, and get a
        // TouchListener bound to the binding, with index 0 for isHomeDot and 1 for
        // bottomTabLeader.
        String menuText = StringRes.getString(2131886479);
        final TextView textView = mainBinding2.isHomeDot;
        textView.setText(menuText);
        Typeface typeface = (Typeface) ((FontSet) props.fontSet).typeface;
        textView.setTypeface(typeface);
        ViewUtils.setTouchListener(textView, new TouchListener(this, mainBinding2, 0));
        String secondText = StringRes.getString(2131886478);
        final TextView textView2 = mainBinding2.bottomTabLeader;
        textView2.setText(secondText);
        textView2.setTypeface(typeface);
        ViewUtils.setTouchListener(textView2, new TouchListener(this, mainBinding2, 1));
        String language = AppState.language;
        // Only "en" and "ar" change the layout; any other language leaves menuButton as inflated
        // and slideOffset unchanged, whereas applyTransforms throws for such a language.
        if (Checks.areEqual(language, "en")) {
            MainBinding mainBinding13 = this.binding;
            if (mainBinding13 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            // applyTo rewrites menuButton's child constraints, so this must run after the copy and
            // connect calls above.
            constraintSet.applyTo(mainBinding13.menuButton);
            this.slideOffset = 0.0f;
        } else if (Checks.areEqual(language, "ar")) {
            MainBinding mainBinding14 = this.binding;
            if (mainBinding14 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            constraintSet2.applyTo(mainBinding14.menuButton);
            this.slideOffset = 1.0f;
        }
        // Start and end values are both slideOffset, so the animator reports that one constant
        // value to its update listener (variant 1) for each frame over 300 ms, for example 1.0
        // throughout when the language is "ar".
        float f = this.slideOffset;
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(f, f);
        valueAnimatorOfFloat.addUpdateListener(new AnimatorUpdateListener(this, 1));
        valueAnimatorOfFloat.setDuration(300L);
        valueAnimatorOfFloat.start();
        // Attached after the language layout is applied, with index 11, completing the set of
        // click handlers.
        mainBinding2.secondaryHeaderContainer.setOnClickListener(new ClickListener(this, 11));
        // Both observers are registered with r() as their owner; the App.events observer wraps a
        // LiveDataCallback bound to this fragment.
        App.events.e(r(), new LiveDataObserver(8, new LiveDataCallback(8, this)));
        AppState.updates.e(r(), this.observer);
        // A weak reference lets other code reach the current fragment without keeping it alive; E
        // clears it again.
        FragmentRef.instance = new WeakReference<>(this);
        // Posting defers the DelayedTask until the view is attached and the current main-thread
        // message has finished, so it runs after this method returns.
        view.post(new DelayedTask(8, this));
    }

    /**
     * Called with the current progress; it needs both widths to be measured, since before layout
     * they are 0 and the shift becomes 0.
     */
    public final void applyTransforms() {
        MainBinding mainBinding = this.binding;
        if (mainBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        float width = mainBinding.sideTextContainerscr.getWidth();
        MainBinding mainBinding2 = this.binding;
        if (mainBinding2 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        float rootWidth = mainBinding2.root.getWidth();
        float minScale = this.minScale;
        // (1 - minScale) * rootWidth / 2 is the width a root-wide view loses on each side when
        // scaled about its centre, so shift is the side panel width minus that margin; with width
        // 300, rootWidth 1000 and minScale 0.8, shift = 300 - 100 = 200.
        float shift = width - (1.0f - minScale) * rootWidth / 2.0f;
        float progress = this.progress;
        // Linear blend from 1 at progress 0 to minScale at progress 1; at progress 0.5 and
        // minScale 0.8 the scale is 0.4 + 0.5 = 0.9.
        float scale = minScale * progress + (1.0f - progress) * 1.0f;
        MainBinding mainBinding3 = this.binding;
        if (mainBinding3 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        View view = mainBinding3.nestedNavigation;
        view.setScaleX(scale);
        view.setScaleY(scale);
        StringRes strings = AppState.strings;
        String str = AppState.language;
        float f;
        if (Checks.areEqual(str, "en")) {
            // At progress 0.5 with shift 200 the content moves 100 px toward the end side for
            // "en"; "ar" negates this to -100 so it moves the other way.
            f = this.progress * shift;
        } else {
            if (!Checks.areEqual(str, "ar")) {
                // Unlike onViewCreated, which ignores other languages, this throws for any
                // language other than "en" or "ar".
                throw new IllegalStateException(Texts.concat("Unknown locale: ", str));
            }
            f = this.progress * shift * -1.0f;
        }
        view.setTranslationX(f);
        // Elevation grows linearly to 32dp at progress 1; density converts dp to pixels, so at
        // progress 0.5 on a density-2 screen it is 32 px.
        ViewUtils.setElevation(view, ViewUtils.density(view) * 32.0f * this.progress);
        // The side bubble gets the same scale and translation as the content, so the two move
        // together.
        View view2 = mainBinding3.sideBubble;
        view2.setScaleX(scale);
        view2.setScaleY(scale);
        String str3 = AppState.language;
        float f3;
        if (Checks.areEqual(str3, "en")) {
            f3 = shift * this.progress;
        } else {
            if (!Checks.areEqual(str3, "ar")) {
                throw new IllegalStateException(Texts.concat("Unknown locale: ", str3));
            }
            // Same mirroring as for the content: the negated shift keeps the bubble moving in the
            // same direction as nestedNavigation under "ar".
            f3 = shift * this.progress * -1.0f;
        }
        view2.setTranslationX(f3);
    }

    /**
     * Animates from the current progress down to 0 and attaches AnimatorListener variant 0 for
     * lifecycle callbacks; progress is not changed here directly.
     */
    public final void animateOut() {
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(this.progress, 0.0f);
        valueAnimatorOfFloat.addUpdateListener(new AnimatorUpdateListener(this, 2));
        valueAnimatorOfFloat.addListener(new AnimatorListener(0, this));
        // Duration scales with the remaining progress, so the speed stays constant: progress 1
        // takes 300 ms, 0.5 takes 150 ms, and 0 gives a zero-length run.
        valueAnimatorOfFloat.setDuration((long) (this.progress * 300.0f));
        valueAnimatorOfFloat.start();
    }
}
