/*
 * Shows the tide page for one area: a day's tide readings with high and low heights and times,
 * station names, a graph, and the condition and temperature of a selected forecast record.
 * onCreateView binds the layout's views into a TideBinding, and onViewCreated reads the area id
 * and day key from the navigation arguments, registers observers, launches LoadAreaBlock and wires
 * the click listeners. loadTides derives the distinct days from tidalData's station, picks today
 * or the first day, narrows tidalData.entries to that day and calls render with the reset flag.
 * With that flag, render clears records and launches LoadTideBlock before filling the tide views.
 * The methods share the fragment's fields (binding, tidalData, records, selectedIndex,
 * languageCode, props and the two jobs), and several throw through Checks.throwUninitialized when
 * binding, tidalData or props is still null.
 */
package qa.applab.qweather.ui.tide;

import B.IndexedComparator;

import B2.BranchException;

import C0.Provider;

import C4.Checks;
import C4.KClass;
import C4.Messages;
import C4.Reflection;

import D.DelayedAction;

import D5.ObserverWrapper;

import E2.TidalData;

import E3.PageTemplateBinding;

import H3.Units;

import J4.ViewModelSupplier;

import K1.Tracker;

import M4.ChildJob;
import M4.Coroutines;
import M4.Job;

import V0.Clock;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.G_2;
import androidx.lifecycle.W_2;

import f4.FontSet;

import g0.Fragment;

import j6.BindingClickAction;
import j6.ClickAction;
import j6.EmptyAction;
import j6.FragmentLambda;
import j6.LoadAreaBlock;
import j6.LoadTideBlock;
import j6.ObserverAction;
import j6.TideArgs;
import j6.TideViewModel;
import j6.UpdateDateBlock;
import j6.UpdateLabelBlock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.TimeZone;

import n3.SeasonProps;

import n5.TideEntry;
import n5.TideStation;

import o4.Lazy;
import o4.LazyMode;

import p4.CollectionSizes;
import p4.ListUtils;

import qa.applab.qweather.App;

import s2.Lazies;

import s5.HourlyWeatherDao;

import u5.AreaInfo;
import u5.CurrentConditions;
import u5.TideRecord;

import w5.TideBinding;

import x5.IconMapper;

import y5.AppSettings;
import y5.UnitSystem;

/**
 * Methods that touch views assume onCreateView has run: they read binding and raise through
 * Checks.throwUninitialized when it is null. render also expects languageCode to be "en" or "ar",
 * since its name lookups throw IllegalStateException for any other value.
 */
public final class TideFragment extends Fragment {
    /**
     * Holds the views found in onCreateView. It stays null until then, and each reader checks it
     * and throws through Checks.throwUninitialized rather than dereferencing null.
     */
    public TideBinding binding;
    /**
     * Forecast records that selectedIndex points into. render with the reset flag empties it.
     * While it is empty, the record-dependent part of render and the whole of updateDateLabel are
     * skipped.
     */
    public final ArrayList<TideRecord> records;
    /**
     * Selects English or Arabic text: render compares it to "en" and "ar" and throws
     * IllegalStateException for anything else. The non-reset branch of render also requires it to
     * be non-null through Checks.checkNotNull.
     */
    public String languageCode;

    /**
     * Area id from the navigation arguments; onViewCreated refuses to launch LoadAreaBlock while
     * it is null.
     */
    public String areaId;
    /**
     * Day key parsed with Long.parseLong from the navigation argument string, so a non-numeric
     * argument makes onViewCreated throw NumberFormatException.
     */
    public Long dayKey;
    /**
     * Only its gmtOffset is read here, by updateDateLabel, to choose the time zone. A null
     * areaInfo or a null offset falls back to the device's default zone.
     */
    public AreaInfo areaInfo;

    /**
     * Copy of tidalData.day taken at the end of loadTides.
     */
    public Long selectedDay;
    /**
     * Distinct day keys from the station's entries. loadTides clears and refills it on every call,
     * so it never keeps days from an earlier station.
     */
    public final ArrayList<Long> dayTimes = new ArrayList<>();
    /**
     * Index into records of the record being shown; loadTides resets it to 0. In updateDateLabel,
     * index 0 with currentConditions present uses the observation time instead of the record's own
     * time.
     */
    public int selectedIndex;

    /**
     * Coroutine that refreshes the day label. updateDateLabel cancels it before deciding whether
     * to start a new one, so the previous job is always cancelled before another is stored.
     */
    public ChildJob dateJob;
    /**
     * Coroutine started by render to update clockText. It is cancelled at the next render before a
     * new one replaces it, and any exception from cancel is printed and ignored.
     */
    public ChildJob labelJob;

    /**
     * Resources, fonts and text direction used by formatHeight and updateDateLabel; both throw
     * through Checks.throwUninitialized while it is null. render and showDate use their own local
     * props built from languageCode instead.
     */
    public SeasonProps props;

    /**
     * State shared by loadTides, render and interpolateHeight. loadTides replaces its days, day
     * and entries, so afterwards its entries hold only the chosen day. render writes the high and
     * low heights and hours back into whichever TidalData it is given.
     */
    public TidalData tidalData;
    /**
     * Read only by updateDateLabel, which takes its observationTime in seconds when the first
     * record is selected.
     */
    public CurrentConditions currentConditions;
    public Tracker tracker;

    /**
     * Lazily resolved holder for the TideViewModel. getValue is called each time the view model is
     * needed, and its currentHour is both observed in onViewCreated and read directly by render.
     */
    public final PageTemplateBinding viewModel;

    /**
     * Builds the view-model holder from the view-model class and three suppliers. All three
     * suppliers share one Lazy owner producer created with LazyMode.NONE, so the store, the
     * factory and the creation extras come from the same owner.
     */
    public TideFragment() {
        FragmentLambda storeProducer = new FragmentLambda(this, 1);
        Lazy ownerProducer = Lazies.lazy(LazyMode.NONE, new Provider(10, storeProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(TideViewModel.class);
        ViewModelSupplier storeSupplier = new ViewModelSupplier(3, ownerProducer);
        ViewModelSupplier extrasSupplier = new ViewModelSupplier(4, ownerProducer);
        N5.FactoryLambda factorySupplier = new N5.FactoryLambda(this, 5, ownerProducer);
        this.viewModel = new PageTemplateBinding(viewModelClass, storeSupplier, factorySupplier, extrasSupplier);
        this.records = new ArrayList<>();
    }

    // Today's date as a yyyyMMdd number.
    public static final long todayKey() {
        Calendar instance = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. For year Y, Calendar.MONTH 2 and day 5, the
        // result is Y*10000 + 300 + 5 = Y*10000 + 305. Calendar.getInstance uses the device's
        // default time zone, so this key can differ from the area-local date that updateDateLabel
        // works with.
        return (instance.get(Calendar.MONTH) + 1) * 100L + instance.get(Calendar.YEAR) * 10000L + instance.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Inflates the layout without attaching it to the container, then looks up each required view
     * by id in a fixed order. binding is built and the root returned only when every lookup
     * succeeds. The first missing view ends the chain and falls through to the
     * NullPointerException at the end.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameter(inflater, "inflater");
        // progress always holds the id of the view being looked up, so after a failed lookup it
        // names the missing view.
        int progress = 2131492966;
        View view = inflater.inflate(progress, container, false);
        progress = 2131296384;
        // Some views, such as this one, are only checked for presence and are not passed into
        // TideBinding. Removing them from the layout would still make inflation fail here.
        if (e5.ViewFinder.find(view, 2131296384) != null) {
            progress = 2131296467;
            if ((ImageView) e5.ViewFinder.find(view, 2131296467) != null) {
                progress = 2131296521;
                if ((ImageView) e5.ViewFinder.find(view, 2131296521) != null) {
                    progress = 2131296548;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) e5.ViewFinder.find(view, 2131296548);
                    if (appCompatTextView != null) {
                        progress = 2131296589;
                        Group group = (Group) e5.ViewFinder.find(view, 2131296589);
                        if (group != null) {
                            progress = 2131296650;
                            if ((AppCompatImageView) e5.ViewFinder.find(view, 2131296650) != null) {
                                progress = 2131296651;
                                if ((AppCompatImageView) e5.ViewFinder.find(view, 2131296651) != null) {
                                    progress = 2131296652;
                                    if ((AppCompatImageView) e5.ViewFinder.find(view, 2131296652) != null) {
                                        progress = 2131296669;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) e5.ViewFinder.find(view, 2131296669);
                                        if (appCompatTextView2 != null) {
                                            progress = 2131296673;
                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) e5.ViewFinder.find(view, 2131296673);
                                            if (appCompatTextView3 != null) {
                                                progress = 2131296714;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) e5.ViewFinder.find(view, 2131296714);
                                                if (constraintLayout != null) {
                                                    progress = 2131296716;
                                                    TextView textView = (TextView) e5.ViewFinder.find(view, 2131296716);
                                                    if (textView != null) {
                                                        progress = 2131296758;
                                                        ImageView imageView2 = (ImageView) e5.ViewFinder.find(view, 2131296758);
                                                        if (imageView2 != null) {
                                                            progress = 2131296875;
                                                            if ((Barrier) e5.ViewFinder.find(view, 2131296875) != null) {
                                                                progress = 2131296876;
                                                                TextView textView2 = (TextView) e5.ViewFinder.find(view, 2131296876);
                                                                if (textView2 != null) {
                                                                    progress = 2131296945;
                                                                    if ((AppCompatImageView) e5.ViewFinder.find(view, 2131296945) != null) {
                                                                        progress = 2131296981;
                                                                        Guideline guideline = (Guideline) e5.ViewFinder.find(view, 2131296981);
                                                                        if (guideline != null) {
                                                                            progress = 2131296982;
                                                                            Guideline guideline2 = (Guideline) e5.ViewFinder.find(view, 2131296982);
                                                                            if (guideline2 != null) {
                                                                                progress = 2131296992;
                                                                                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) e5.ViewFinder.find(view, 2131296992);
                                                                                if (horizontalScrollView != null) {
                                                                                    progress = 2131296993;
                                                                                    if ((NestedScrollView) e5.ViewFinder.find(view, 2131296993) != null) {
                                                                                        progress = 2131297129;
                                                                                        // TideGraphView, from this package, receives the
                                                                                        // tide values, tag list, locale, padding and
                                                                                        // current-hour marker in render.
                                                                                        TideGraphView tideGraphView = (TideGraphView) e5.ViewFinder.find(view, 2131297129);
                                                                                        if (tideGraphView != null) {
                                                                                            progress = 2131297156;
                                                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) e5.ViewFinder.find(view, 2131297156);
                                                                                            if (appCompatTextView4 != null) {
                                                                                                progress = 2131297157;
                                                                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) e5.ViewFinder.find(view, 2131297157);
                                                                                                if (appCompatTextView5 != null) {
                                                                                                    progress = 2131297160;
                                                                                                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) e5.ViewFinder.find(view, 2131297160);
                                                                                                    if (appCompatTextView6 != null) {
                                                                                                        progress = 2131297161;
                                                                                                        AppCompatTextView appCompatTextView7 = (AppCompatTextView) e5.ViewFinder.find(view, 2131297161);
                                                                                                        if (appCompatTextView7 != null) {
                                                                                                            progress = 2131297162;
                                                                                                            AppCompatTextView appCompatTextView8 = (AppCompatTextView) e5.ViewFinder.find(view, 2131297162);
                                                                                                            if (appCompatTextView8 != null) {
                                                                                                                progress = 2131297168;
                                                                                                                AppCompatTextView appCompatTextView9 = (AppCompatTextView) e5.ViewFinder.find(view, 2131297168);
                                                                                                                if (appCompatTextView9 != null) {
                                                                                                                    progress = 2131297169;
                                                                                                                    AppCompatTextView appCompatTextView10 = (AppCompatTextView) e5.ViewFinder.find(view, 2131297169);
                                                                                                                    if (appCompatTextView10 != null) {
                                                                                                                        progress = 2131297177;
                                                                                                                        AppCompatTextView appCompatTextView11 = (AppCompatTextView) e5.ViewFinder.find(view, 2131297177);
                                                                                                                        if (appCompatTextView11 != null) {
                                                                                                                            progress = 2131297178;
                                                                                                                            AppCompatTextView appCompatTextView12 = (AppCompatTextView) e5.ViewFinder.find(view, 2131297178);
                                                                                                                            if (appCompatTextView12 != null) {
                                                                                                                                progress = 2131297179;
                                                                                                                                AppCompatTextView appCompatTextView13 = (AppCompatTextView) e5.ViewFinder.find(view, 2131297179);
                                                                                                                                if (appCompatTextView13 != null) {
                                                                                                                                    progress = 2131297180;
                                                                                                                                    AppCompatTextView appCompatTextView14 = (AppCompatTextView) e5.ViewFinder.find(view, 2131297180);
                                                                                                                                    if (appCompatTextView14 != null) {
                                                                                                                                        progress = 2131297181;
                                                                                                                                        AppCompatTextView appCompatTextView15 = (AppCompatTextView) e5.ViewFinder.find(view, 2131297181);
                                                                                                                                        if (appCompatTextView15 != null) {
                                                                                                                                            progress = 2131297219;
                                                                                                                                            if (e5.ViewFinder.find(view, 2131297219) != null) {
                                                                                                                                                progress = 2131297220;
                                                                                                                                                if (e5.ViewFinder.find(view, 2131297220) != null) {
                                                                                                                                                    progress = 2131297222;
                                                                                                                                                    if (e5.ViewFinder.find(view, 2131297222) != null) {
                                                                                                                                                        progress = 2131297223;
                                                                                                                                                        AppCompatImageView appCompatImageView = (AppCompatImageView) e5.ViewFinder.find(view, 2131297223);
                                                                                                                                                        if (appCompatImageView != null) {
                                                                                                                                                            progress = 2131297224;
                                                                                                                                                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) e5.ViewFinder.find(view, 2131297224);
                                                                                                                                                            if (appCompatImageView2 != null) {
                                                                                                                                                                progress = 2131297254;
                                                                                                                                                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) e5.ViewFinder.find(view, 2131297254);
                                                                                                                                                                if (appCompatImageView3 != null) {
                                                                                                                                                                    progress = 2131297264;
                                                                                                                                                                    AppCompatTextView appCompatTextView16 = (AppCompatTextView) e5.ViewFinder.find(view, 2131297264);
                                                                                                                                                                    if (appCompatTextView16 != null) {
                                                                                                                                                                        // The arguments are positional and must stay in the
                                                                                                                                                                        // constructor's order. The root is cast to
                                                                                                                                                                        // ConstraintLayout, so the layout's root view must
                                                                                                                                                                        // be one.
                                                                                                                                                                        this.binding = new TideBinding((ConstraintLayout)view, appCompatTextView, group, appCompatTextView2, appCompatTextView3, constraintLayout, textView, imageView2, textView2, guideline, guideline2, horizontalScrollView, tideGraphView, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, appCompatTextView9, appCompatTextView10, appCompatTextView11, appCompatTextView12, appCompatTextView13, appCompatTextView14, appCompatTextView15, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatTextView16);
                                                                                                                                                                        Checks.checkExpression(view, "getRoot(...)");
                                                                                                                                                                        return view;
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
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the stored id into its resource
        // name for the exception message.
        String id = view.getResources().getResourceName(progress);
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    /**
     * Reads the navigation arguments first, because the area id is needed before LoadAreaBlock
     * starts. Observers are bound to getViewLifecycleOwner, so they follow the view rather than
     * the fragment and are registered again on each view creation.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameter(view, "view");

        // Wraps the TideArgs class and a FragmentLambda as the argument source. getValue is called
        // twice, and each result is read as TideArgs.
        HourlyWeatherDao navArgs = new HourlyWeatherDao(Reflection.getOrCreateKotlinClass(TideArgs.class), new FragmentLambda(this, 0));
        this.areaId = ((TideArgs) navArgs.getValue()).areaId;
        this.dayKey = Long.parseLong(((TideArgs) navArgs.getValue()).dayKey);

        G_2 settingsLive = App.settingsLive;
        // Settings changes, the view model's current hour and area changes each get an
        // ObserverWrapper around an ObserverAction that calls back into this fragment, with
        // indices 0, 1 and 2.
        settingsLive.e(getViewLifecycleOwner(), new ObserverWrapper(12, new ObserverAction(this, 0)));

        TideViewModel vm = (TideViewModel) viewModel.getValue();
        vm.currentHour.e(getViewLifecycleOwner(), new ObserverWrapper(12, new ObserverAction(this, 1)));

        G_2 areaChanges = o1.AppState.areaChanges;
        areaChanges.e(getViewLifecycleOwner(), new ObserverWrapper(12, new ObserverAction(this, 2)));

        G_2 unitChanges = m5.Preferences.unitChanges;
        // Unit changes are observed with EmptyAction instead of an ObserverAction bound to this
        // fragment.
        unitChanges.e(getViewLifecycleOwner(), new ObserverWrapper(12, new EmptyAction(0)));

        // The null check makes onViewCreated stop with Checks.throwUninitialized before
        // LoadAreaBlock is launched if the arguments gave no area id.
        String str = areaId;
        if (str == null) {
            Checks.throwUninitialized("areaId");
            throw null;
        }

        // LoadAreaBlock runs in a coroutine that receives this fragment. onViewCreated does not
        // wait for it and goes straight on to wiring the click listeners.
        Coroutines.launch(W_2.e(this), null, 0, new LoadAreaBlock(this, null), 3);

        TideBinding b = this.binding;
        if (b == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // The action icon and its layout get ClickAction with indices 0 and 1. The next and
        // previous buttons get BindingClickAction with the binding passed in, indices 0 and 1.
        b.actionIcon.setOnClickListener(new ClickAction(this, 0));
        b.actionLayout.setOnClickListener(new ClickAction(this, 1));

        b.nextButton.setOnClickListener(new BindingClickAction(this, b, 0));
        b.prevButton.setOnClickListener(new BindingClickAction(this, b, 1));

    }

    /**
     * Fills the tide views from the given tidalData. With z true, it first resets records and the
     * condition views and launches LoadTideBlock. With z false, it shows the condition and
     * temperature of the record at selectedIndex. Both paths then compute the day's high and low,
     * the station names and times, the graph and, for today only, the current height. loadTides
     * calls it with its narrowed tidalData and z true.
     */
    public final void render(TidalData tidalData, boolean z) {

        ArrayList arrayList = this.records;
        if (z) {
            // Clearing records here means the condition branch is skipped on later calls until
            // records is filled again.
            arrayList.clear();

            TideBinding tideBinding = this.binding;
            if (tideBinding == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            // The placeholder "--" replaces the old condition and temperature, and the icon is set
            // to visibility 8 (View.GONE) until a record is shown again.
            tideBinding.temperatureText.setText("--");
            tideBinding.conditionText.setText("--");
            AppCompatImageView appCompatImageView = tideBinding.conditionIcon;
            appCompatImageView.setVisibility(8);

            // LoadTideBlock gets the same tidalData that was passed in. render does not wait for
            // it and goes on to draw the tide views.
            Coroutines.launch(W_2.e(this), null, 0, new LoadTideBlock(this, tidalData, null), 3);

        } else if (!arrayList.isEmpty()) {
            String str = this.languageCode;
            Checks.checkNotNull(str);
            SeasonProps props = com.bumptech.glide.d_2.i(str);
            // The icon group is always derived from the English condition text, whatever
            // languageCode is, and is then combined with the record's icon code.
            int group = IconMapper.groupOf(((TideRecord) arrayList.get(this.selectedIndex)).conditionEn);
            TideBinding tideBinding2 = this.binding;
            if (tideBinding2 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }

            tideBinding2.root.setLayoutDirection(props.layoutDirection);
            Number conditionIcon = IconMapper.iconFor(((TideRecord) arrayList.get(this.selectedIndex)).iconCode, group);
            // A null result leaves the icon as it was. Otherwise the new icon fades in from alpha
            // 0.2 to 1 over 1000 ms and becomes visible (0 is View.VISIBLE).
            if (conditionIcon != null) {
                int iconRes = conditionIcon.intValue();
                AppCompatImageView appCompatImageView2 = tideBinding2.conditionIcon;
                appCompatImageView2.setImageResource(iconRes);
                ObjectAnimator.ofFloat(appCompatImageView2, View.ALPHA, 0.2f, 1.0F).setDuration(1000L).start();
                appCompatImageView2.setVisibility(0);
            }

            String str2;
            // Only "en" and "ar" are handled; any other language code throws IllegalStateException
            // before any text is set.
            if (str.equals("en")) {
                str2 = ((TideRecord) arrayList.get(this.selectedIndex)).conditionEn;
            } else {
                if (!str.equals("ar")) {
                    throw new IllegalStateException("Unknown locale: ".concat(str).toString());
                }
                str2 = ((TideRecord) arrayList.get(this.selectedIndex)).conditionAr;
            }

            AppCompatTextView appCompatTextView = tideBinding2.conditionText;
            appCompatTextView.setText(str2);
            Typeface typeface = (Typeface) ((FontSet) props.fonts).heading;
            appCompatTextView.setTypeface(typeface);
            int textDirection = props.textDirection;
            appCompatTextView.setTextDirection(textDirection);

            // Locale.US keeps the number formatting independent of the device locale.
            Locale locale = Locale.US;
            Number temperature = ((TideRecord) arrayList.get(this.selectedIndex)).temperature;
            Integer roundedTemperature;
            if (temperature != null) {
                float floatValue = temperature.floatValue();
                // The unit's ordinal selects the conversion: 0 leaves the stored value unchanged,
                // 1 uses Units.celsiusToFahrenheit, and 2 adds 273.15, so a stored 20.0 becomes
                // 293.15 with ordinal 2. Any other ordinal throws BranchException. A null
                // temperature skips the conversion and leaves the Integer null.
                int unitOrdinal = AppSettings.current().temperatureUnit.ordinal();
                if (unitOrdinal != 0) {
                    if (unitOrdinal != 1) {
                        if (unitOrdinal != 2) {
                            throw new BranchException(0);
                        }
                        floatValue += 273.15F;
                    } else {
                        floatValue = Units.celsiusToFahrenheit(floatValue);
                    }
                }
                roundedTemperature = com.bumptech.glide.c_2.q(floatValue);
            } else {
                roundedTemperature = null;
            }
            // The same ordinal picks one of three unit label strings; ordinals outside 0 to 2
            // throw BranchException.
            int ordinal = AppSettings.current().temperatureUnit.ordinal();
            Resources resources = (Resources) props.resources;
            String unitLabel;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new BranchException(0);
                    }
                    unitLabel = resources.getString(2131886461);
                } else {
                    unitLabel = resources.getString(2131886460);
                }
            } else {
                unitLabel = resources.getString(2131886459);
            }

            // The value and the label are joined with no separator, then styled with the heading
            // font and props' text direction like the condition text.
            str2 = String.format(locale, "%d%s", Arrays.copyOf(new Object[]{roundedTemperature, unitLabel}, 2));
            AppCompatTextView appCompatTextView2 = tideBinding2.temperatureText;
            appCompatTextView2.setText(str2);
            appCompatTextView2.setTypeface(typeface);
            appCompatTextView2.setTextDirection(textDirection);

        }

        // Highest reading of the day.
        Iterable tideData = (ArrayList) tidalData.entries;
        // Null entries skip the search. An empty list yields null, which leaves highHeight and
        // highHour unchanged. Double.compare with < 0 replaces the current best only with a
        // strictly higher reading, so among equal maxima the earliest entry wins: heights 1.2,
        // 1.8, 1.8 select the second entry.
        if (tideData != null) {
            Iterator iterator2 = tideData.iterator();
            Object obj;
            if (!iterator2.hasNext()) {
                obj = null;
            } else {
                obj = iterator2.next();
                if (iterator2.hasNext()) {
                    double cs = ((TideEntry) obj).getHeight();
                    do {
                        Object iterNext2 = iterator2.next();
                        double cs2 = ((TideEntry) iterNext2).getHeight();
                        if (Double.compare(cs, cs2) < 0) {
                            obj = iterNext2;
                            cs = cs2;
                        }
                    } while (iterator2.hasNext());
                }
            }
            TideEntry tideEntry = (TideEntry) obj;
            if (tideEntry != null) {
                // Writes into the given tidalData, whose highHeight and highHour the text
                // formatting below reads.
                tidalData.highHeight = tideEntry.getHeight();
                tidalData.highHour = tideEntry.getHour();
            }
        }

        // Lowest reading of the day.
        Iterable tideData2 = (ArrayList) tidalData.entries;
        // Mirrors the search above with > 0, so only a strictly lower reading replaces the current
        // one: heights 0.4, 0.2, 0.2 select the second entry. Null or empty entries leave
        // lowHeight and lowHour as they were.
        if (tideData2 != null) {
            Iterator iterator2 = tideData2.iterator();
            Object obj;
            if (!iterator2.hasNext()) {
                obj = null;
            } else {
                obj = iterator2.next();
                if (iterator2.hasNext()) {
                    double cs = ((TideEntry) obj).getHeight();
                    do {
                        Object next = iterator2.next();
                        double cs2 = ((TideEntry) next).getHeight();
                        if (Double.compare(cs, cs2) > 0) {
                            obj = next;
                            cs = cs2;
                        }
                    } while (iterator2.hasNext());
                }
            }
            TideEntry tideEntry = (TideEntry) obj;
            if (tideEntry != null) {
                tidalData.lowHeight = tideEntry.getHeight();
                tidalData.lowHour = tideEntry.getHour();
            }
        }

        // A fresh SeasonProps for the current languageCode supplies resources, fonts and text
        // direction for the rest of render, separate from the props field.
        SeasonProps props = com.bumptech.glide.d_2.i(this.languageCode);

        TideBinding tideBinding3 = this.binding;
        if (tideBinding3 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }

        String str = this.languageCode;
        String str4;
        // The station name follows languageCode. A null station gives null text, and a code other
        // than "en" or "ar" throws IllegalStateException.
        if (Checks.areEqual(str, "en")) {
            TideStation station = (TideStation) tidalData.station;
            if (station != null) {
                str4 = station.nameEn;
            } else {
                str4 = null;
            }
        } else {
            if (!Checks.areEqual(str, "ar")) {
                throw new IllegalStateException(Messages.concat("Unknown locale: ", this.languageCode));
            }
            TideStation station = (TideStation) tidalData.station;
            if (station != null) {
                str4 = station.nameAr;
            } else {
                str4 = null;
            }
        }

        TextView textView = tideBinding3.stationName;
        textView.setText(str4);
        FontSet fonts = (FontSet) props.fonts;
        Typeface bodyFont = (Typeface) fonts.body;
        textView.setTypeface(bodyFont);
        int textDirection = props.textDirection;
        textView.setTextDirection(textDirection);

        // The same name lookup is repeated for the station title, which also uses the body font.
        String str5 = this.languageCode;
        String str3;
        if (Checks.areEqual(str5, "en")) {
            TideStation station = (TideStation) tidalData.station;
            if (station != null) {
                str3 = station.nameEn;
            } else {
                str3 = null;
            }
        } else {
            if (!Checks.areEqual(str5, "ar")) {
                throw new IllegalStateException(Messages.concat("Unknown locale: ", this.languageCode));
            }
            TideStation station = (TideStation) tidalData.station;
            if (station != null) {
                str3 = station.nameAr;
            } else {
                str3 = null;
            }
        }

        AppCompatTextView appCompatTextView = tideBinding3.stationTitle;
        appCompatTextView.setText(str3);
        appCompatTextView.setTypeface(bodyFont);
        appCompatTextView.setTextDirection(textDirection);

        // formatHeight returns null for a missing height, so the view is then cleared. It depends
        // on the props field, not on the local props above.
        str4 = formatHeight((Double) tidalData.highHeight, AppSettings.current().heightUnit);
        AppCompatTextView appCompatTextView2 = tideBinding3.highHeight;
        appCompatTextView2.setText(str4);
        Object[] highArgs = new Object[3];
        // highHour must be non-null here. If entries were null or empty and no earlier call set
        // it, Checks.checkNotNull throws.
        Calendar instance = Calendar.getInstance();
        Integer num = (Integer) tidalData.highHour;
        Checks.checkNotNull(num);
        int intValue = num.intValue();
        // Only the hour and minute are set, so the other calendar fields stay at the current
        // moment. Minute is forced to 0, so the time always ends in ":00".
        instance.set(Calendar.HOUR_OF_DAY, intValue);
        instance.set(Calendar.MINUTE, 0);

        Locale locale = Locale.US;
        highArgs[0] = Clock.twelveHour(instance.get(Calendar.HOUR_OF_DAY));
        highArgs[1] = instance.get(Calendar.MINUTE);
        int amPm = instance.get(Calendar.AM_PM);
        Resources resources = (Resources) props.resources;
        highArgs[2] = Units.amPmLabel(resources, amPm);
        // The leading space in the pattern is part of the displayed text. Clock.twelveHour
        // receives the 24-hour value, and Units.amPmLabel picks the label from Calendar.AM_PM.
        str3 = String.format(locale, " %d:%02d %s", Arrays.copyOf(highArgs, 3));
        AppCompatTextView appCompatTextView3 = tideBinding3.highTime;
        appCompatTextView3.setText(str3);
        Typeface digitFont = (Typeface) fonts.digits;
        appCompatTextView3.setTypeface(digitFont);
        appCompatTextView3.setTextDirection(textDirection);

        str4 = formatHeight((Double) tidalData.lowHeight, AppSettings.current().heightUnit);
        AppCompatTextView appCompatTextView4 = tideBinding3.lowHeight;
        appCompatTextView4.setText(str4);
        Calendar instance2 = Calendar.getInstance();
        Integer num2 = (Integer) tidalData.lowHour;
        // The low time follows the same steps and has the same requirement that lowHour is set.
        Checks.checkNotNull(num2);
        int intValue2 = num2.intValue();
        instance2.set(Calendar.HOUR_OF_DAY, intValue2);
        instance2.set(Calendar.MINUTE, 0);

        int twelveHour = Clock.twelveHour(instance2.get(Calendar.HOUR_OF_DAY));
        int minute = instance2.get(Calendar.MINUTE);
        String amPmLabel = Units.amPmLabel(resources, instance2.get(Calendar.AM_PM));
        str3 = String.format(locale, " %d:%02d %s", Arrays.copyOf(new Object[]{twelveHour, minute, amPmLabel}, 3));
        AppCompatTextView appCompatTextView5 = tideBinding3.lowTime;
        appCompatTextView5.setText(str3);
        appCompatTextView5.setTypeface(digitFont);
        appCompatTextView5.setTextDirection(textDirection);

        // Cancelling the previous label job first keeps an older coroutine from continuing to
        // write clockText after a new render. Exceptions from cancel are printed and ignored.
        Job job = this.labelJob;
        if (job != null) {
            try {
                job.cancel(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        AppCompatTextView appCompatTextView6 = tideBinding3.clockText;
        // UpdateLabelBlock receives clockText and the local props. The returned job is kept so
        // that the next render can cancel it.
        UpdateLabelBlock main = new UpdateLabelBlock(this, appCompatTextView6, props, null);

        ChildJob job3 = Coroutines.launch(W_2.e(this), null, 0, main, 3);
        labelJob = job3;

        appCompatTextView6.setTypeface(digitFont);
        appCompatTextView6.setTextDirection(textDirection);

        // Heights are narrowed from double to float for the graph, in the same order as entries.
        // entries must be non-null here, or checkNotNull throws.
        ArrayList<Float> arrayList2 = new ArrayList<>();
        ArrayList heights = (ArrayList) tidalData.entries;
        Checks.checkNotNull(heights);
        for (TideEntry tideEntry : (ArrayList<TideEntry>) heights) {
            arrayList2.add(Float.valueOf((float) tideEntry.getHeight()));
        }

        TideBinding binding2 = this.binding;
        if (binding2 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // The graph is drawn uncurved, with labels for languageCode, and it also receives the full
        // entries list through setTideValueTag.
        Boolean bool = false;
        binding2.tideGraph.setCurved(bool);
        TideBinding tideBinding = this.binding;
        if (tideBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        tideBinding.tideGraph.setLocale(this.languageCode);
        TideBinding binding3 = this.binding;
        if (binding3 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ArrayList tideData4 = (ArrayList) tidalData.entries;
        binding3.tideGraph.setTideValueTag(tideData4);

        TideBinding binding4 = this.binding;
        if (binding4 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }

        ArrayList tideData5 = (ArrayList) tidalData.entries;
        Checks.checkNotNull(tideData5);

        // 100dp per hour step plus 32dp.
        float sizeScale = tideData5.size() - 1;
        Resources sys = Resources.getSystem();
        float displayMetricsScale = sys.getDisplayMetrics().density;
        // The width grows with the number of hour steps. With 25 entries and a system density of
        // 2.0, (24 × 2.0) × 100 = 4800, plus 32 × 2.0 = 64, gives 4864 pixels. The density comes
        // from Resources.getSystem, not from this fragment's context.
        float hourPadding = (sizeScale * displayMetricsScale) * 100.0F;
        sys = Resources.getSystem();
        displayMetricsScale = sys.getDisplayMetrics().density;
        hourPadding = hourPadding + (32.0F * displayMetricsScale);
        binding4.tideGraph.setHourPadding(hourPadding);

        TideBinding binding5 = this.binding;
        if (binding5 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // The values are handed over only after the padding, locale and tag list are set.
        binding5.tideGraph.setTideValues(arrayList2);

        Long day = (Long) tidalData.day;
        // The current-hour marker and current height are shown only when tidalData.day equals
        // todayKey. A null day or any other day clears the marker by passing null and leaves
        // currentHeight untouched.
        long today = todayKey();

        if (day == null || day.longValue() != today) {
            TideBinding binding6 = this.binding;
            if (binding6 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            binding6.tideGraph.setCurrentHour((Float) null);
        } else {
            TideBinding binding6 = this.binding;
            if (binding6 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            PageTemplateBinding viewModelLazy = this.viewModel;
            // The marker and the interpolated height both use the value read from the view model's
            // currentHour, so they refer to the same hour.
            Float currentHour = (Float) ((TideViewModel) viewModelLazy.getValue()).currentHour.d();
            binding6.tideGraph.setCurrentHour(currentHour);
            TideBinding binding7 = this.binding;
            if (binding7 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            // interpolateHeight reads the tidalData field rather than the render parameter;
            // loadTides passes that same object.
            String interpolatedText = interpolateHeight((Float) ((TideViewModel) viewModelLazy.getValue()).currentHour.d());
            AppCompatTextView currentHeightText = binding7.currentHeight;
            currentHeightText.setText(interpolatedText);
            currentHeightText.setTypeface(bodyFont);
            currentHeightText.setTextDirection(textDirection);
        }

        TideBinding binding8 = this.binding;
        if (binding8 != null) {
            // DelayedAction with code 24 is posted on the graph view to run after 1000 ms on the
            // main thread, once render has set the graph's values.
            DelayedAction delayedAction = new DelayedAction(24, this);
            binding8.tideGraph.postDelayed(delayedAction, 1000L);
        } else {
            Checks.throwUninitialized("binding");
            throw null;
        }

    }

    /**
     * Returns a new list holding the station's entries whose day key equals day, sorted with
     * IndexedComparator(9). A null station, null entries or a null day give an empty list.
     */
    public final List filterEntriesForDay(TideStation station, Long day) {

        ArrayList tideList = new ArrayList<>();
        if (station != null) {
            Iterable entries = station.entries;
            if (entries != null) {

                ArrayList value = new ArrayList<>();

                for (Object obj : entries) {

                    TideEntry tideEntry = (TideEntry) obj;
                    long entryDay = tideEntry.getDayKey();
                    // Entries of other days are skipped; with day null, every entry is skipped.
                    if (day == null || entryDay != day.longValue()) continue;
                    value.add(obj);
                }

                // Only the filtered copy is sorted; the station's own entries are not handed to
                // the sort.
                tideList.addAll((Collection) ListUtils.sortedWith(value, new IndexedComparator(9)));
            }
        }

        return tideList;
    }

    /**
     * Formats a height with two decimals and a unit label taken from the props field. Ordinal 0
     * uses the stored value; ordinal 1 multiplies it by 3.2808 first, so 1.5 becomes 4.9212 and is
     * shown as 4.92 followed by that unit's label. Null input returns null, any other ordinal
     * throws BranchException, and a null props field throws through Checks.throwUninitialized.
     * Locale.US keeps the decimal separator a dot.
     */
    public final String formatHeight(Double d, UnitSystem unitSystem) {
        if (d != null) {
            int ordinal = unitSystem.ordinal();
            String str;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new BranchException(0);
                }

                Locale locale = Locale.US;
                Double eta = d * 3.2808;
                SeasonProps i = props;
                if (i != null) {
                    String s = ((Resources) i.resources).getString(2131886465);
                    str = String.format(locale, "%.2f%s", Arrays.copyOf(new Object[]{eta, s}, 2));
                } else {
                    Checks.throwUninitialized("props");
                    throw null;
                }
            } else {
                Locale locale = Locale.US;
                SeasonProps i = props;
                if (i != null) {
                    String s = ((Resources) i.resources).getString(2131886466);
                    str = String.format(locale, "%.2f%s", Arrays.copyOf(new Object[]{d, s}, 2));
                } else {
                    Checks.throwUninitialized("props");
                    throw null;
                }
            }
            return str;
        }
        return null;
    }

    // Linear interpolation between the readings of the surrounding whole hours.
    public final String interpolateHeight(Float hour) {
        // Uses lower = floor(hour), upper = ceil(hour) and the first entry at each of those hours.
        // For hour 6.25 with readings 1.0 at hour 6 and 1.4 at hour 7, the slope is 0.4 and the
        // offset 0.25, giving 1.1 before formatting. A null hour returns null, and any exception,
        // including a missing hour, is printed and turned into a null result.
        if (hour != null) {
            try {
                int lower = (int) Math.floor(hour.floatValue());
                int upper = (int) Math.ceil(hour.floatValue());
                TidalData data = tidalData;
                if (data == null) {
                    Checks.throwUninitialized("tidalData");
                    throw null;
                }
                Iterable iterable = (ArrayList) data.entries;
                Double cs;
                if (iterable != null) {
                    Iterator iterator = iterable.iterator();
                    Object match;
                    do {
                        if (!iterator.hasNext()) {
                            // A lower hour that is missing from entries throws
                            // NoSuchElementException, which the catch below turns into a null
                            // result.
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        match = iterator.next();
                    } while (((TideEntry) match).getHour() != lower);

                    TideEntry tideEntry = (TideEntry) match;
                    if (tideEntry != null) {
                        cs = tideEntry.getHeight();
                    } else {
                        cs = null;
                    }
                } else {
                    cs = null;
                }

                Double eta;
                // Past hour 23 there is no next hour to look up, so the last entry supplies the
                // upper value: hour 23.5 interpolates between the hour-23 reading and the last
                // entry.
                if (hour > 23.0F) {
                    TidalData it = tidalData;
                    if (it == null) {
                        Checks.throwUninitialized("tidalData");
                        throw null;
                    }
                    ArrayList entries = (ArrayList) it.entries;
                    Checks.checkNotNull(entries);
                    eta = ((TideEntry) ListUtils.last(entries)).getHeight();
                } else {
                    TidalData it = tidalData;
                    if (it == null) {
                        Checks.throwUninitialized("tidalData");
                        throw null;
                    }
                    iterable = (ArrayList) it.entries;
                    if (iterable != null) {
                        Iterator iterator2 = iterable.iterator();
                        Object match;
                        do {
                            if (!iterator2.hasNext()) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            match = iterator2.next();
                        } while (((TideEntry) match).getHour() != upper);

                        TideEntry value = (TideEntry) match;
                        if (value != null) {
                            eta = value.getHeight();
                        } else {
                            eta = null;
                        }
                    } else {
                        eta = null;
                    }
                }

                Double slope;
                if (eta != null) {
                    double next = eta;
                    Checks.checkNotNull(cs);
                    // For a whole hour, lower equals upper and this divides a double by zero,
                    // giving NaN or an infinity instead of an exception. The return below then
                    // uses cs directly instead of the interpolated value.
                    slope = (next - cs) / (upper - lower);
                } else {
                    slope = null;
                }

                double offset = hour - lower;
                Checks.checkNotNull(slope);
                double rise = offset * slope;
                Checks.checkNotNull(cs);
                double interpolated = rise + cs;

                return formatHeight(lower == upper ? cs.doubleValue() : interpolated, AppSettings.current().heightUnit);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public final void showDate(long j) {
        // Shows the yyyyMMdd key j in dateText as day, short month name and year, with fonts and
        // text direction from a SeasonProps built for languageCode.
        SeasonProps props = com.bumptech.glide.d_2.i(this.languageCode);

        // Splits a yyyyMMdd key into year, month and day.
        int[] parts = new int[3];
        // For Y*10000 + 305, year is Y, monthAndDay is 305, month is 3 and day is 5.
        // Calendar.MONTH takes zero-based months, hence parts[1] - 1.
        long year = j / 10000L;
        long monthAndDay = j - 10000L * year;
        long month = monthAndDay / 100L;
        parts[0] = (int) year;
        parts[1] = (int) month;
        parts[2] = (int) (monthAndDay - 100L * month);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, parts[0]);
        calendar.set(Calendar.MONTH, parts[1] - 1);
        calendar.set(Calendar.DAY_OF_MONTH, parts[2]);
        TideBinding binding = this.binding;
        if (binding != null) {
            // String.format without a Locale uses the device default. %3s and %3d pad the month
            // name and year to at least three characters, and Units.monthShortName receives the
            // zero-based month.
            String format = String.format("%1d %3s, %3d ",
                    Arrays.copyOf(new Object[]{calendar.get(Calendar.DAY_OF_MONTH), Units.monthShortName((Resources) props.resources, calendar.get(Calendar.MONTH)), calendar.get(Calendar.YEAR)}, 3));
            AppCompatTextView appCompatTextView = binding.dateText;
            appCompatTextView.setText(format);
            appCompatTextView.setTypeface((Typeface) ((FontSet) props.fonts).body);
            appCompatTextView.setTextDirection(props.textDirection);
        } else {
            Checks.throwUninitialized("binding");
            throw null;
        }
    }

    /**
     * Prepares tidalData for one day and renders it. It needs tidalData set and a station with
     * entries, otherwise Checks throws. It collects the distinct day keys into tidalData.days and
     * dayTimes, picks today's key if present or else the first key, narrows tidalData.entries to
     * that day, shows the date and calls render with the reset flag.
     */
    public final void loadTides() {

        TideBinding b = this.binding;
        if (b == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // The selection restarts at index 0, so the previous button is dimmed to 0.3 and the next
        // button set to full opacity.
        b.prevButton.setAlpha(0.3F);
        b.nextButton.setAlpha(1.0F);

        dayTimes.clear();
        selectedIndex = 0;

        TidalData data = tidalData;
        if (data == null) {
            Checks.throwUninitialized("tidalData");
            throw null;
        }
        TideStation station = (TideStation) data.station;
        Iterable entries;
        List days;
        if (station != null && (entries = station.entries) != null) {
            // sizeOrDefault supplies the initial capacity, 10 when the size is not known. Passing
            // the keys through a set removes duplicates, so a station with 24 entries per day over
            // 3 days yields 3 keys.
            ArrayList dayKeys = new ArrayList<>(CollectionSizes.sizeOrDefault(entries, 10));
            for (TideEntry tideEntry : (Iterable<TideEntry>) entries) {
                dayKeys.add(Long.valueOf(tideEntry.getDayKey()));
            }
            days = ListUtils.toList(ListUtils.toSet(dayKeys));
        } else {
            days = null;
        }
        // A null station or null entries store null days, which makes Checks.checkNotNull below
        // throw.
        data.days = days;

        TidalData data2 = tidalData;
        if (data2 == null) {
            Checks.throwUninitialized("tidalData");
            throw null;
        }
        List knownDays = (List) data2.days;
        Checks.checkNotNull(knownDays);
        dayTimes.addAll((Collection) knownDays);

        TidalData data3 = tidalData;
        if (data3 == null) {
            Checks.throwUninitialized("tidalData");
            throw null;
        }
        List dayList = (List) data3.days;
        Long day;
        // Today if it has data, else the first available day.
        findDay: {
            // todayKey is evaluated again for each candidate, and a match breaks out of the block.
            // With no match, or with null days, the fallback takes the first day, or null if the
            // list is empty.
            if (dayList != null) {
                Iterator iterator = ((Iterable) dayList).iterator();
                Object next;
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator.next();
                } while (((Number) next).longValue() != todayKey());
                day = (Long) next;
                if (day != null) {
                    break findDay;
                }
            }
            TidalData fallbackData = tidalData;
            if (fallbackData == null) {
                Checks.throwUninitialized("tidalData");
                throw null;
            }
            List fallback = (List) fallbackData.days;
            if (fallback != null) {
                day = (Long) ListUtils.firstOrNull(fallback);
            } else {
                day = null;
            }
        }
        // The chosen day is written before filtering, because filterEntriesForDay reads it back
        // from the same object's day.
        data3.day = day;

        TidalData data4 = tidalData;
        if (data4 == null) {
            Checks.throwUninitialized("tidalData");
            throw null;
        }
        // Replaces entries with only that day's entries, filtered from the station, so render and
        // interpolateHeight afterwards see a single day while the station keeps all of them. A
        // null day leaves entries empty.
        data4.entries = (ArrayList) filterEntriesForDay((TideStation) data4.station, (Long) data4.day);
        if (tidalData == null) {
            Checks.throwUninitialized("tidalData");
            throw null;
        }
        Calendar.getInstance().getTime();

        TidalData data5 = tidalData;
        if (data5 == null) {
            Checks.throwUninitialized("tidalData");
            throw null;
        }
        Iterable todayEntries = (ArrayList) data5.entries;
        if (todayEntries != null) {
            Iterator iterator3 = todayEntries.iterator();
            Object next3;
            TideEntry tideEntry;
            do {
                if (!iterator3.hasNext()) {
                    next3 = null;
                    break;
                }
                next3 = iterator3.next();
                tideEntry = (TideEntry) next3;
            } while (tideEntry.getDayKey() != todayKey() || tideEntry.getHour() != Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            TideEntry current = (TideEntry) next3;
            if (current != null) {
                current.getHeight();
            }
        }

        TidalData data6 = tidalData;
        if (data6 == null) {
            Checks.throwUninitialized("tidalData");
            throw null;
        }
        Number selected = (Long) data6.day;
        // Without a chosen day, the date text is left as it was.
        if (selected != null) {
            showDate(selected.longValue());
        }

        TidalData data7 = tidalData;
        if (data7 == null) {
            Checks.throwUninitialized("tidalData");
            throw null;
        }
        selectedDay = (Long) data7.day;
        // render is called with z true, so records is cleared and LoadTideBlock is launched for
        // this tidalData.
        render(data7, true);

    }

    /**
     * Updates dayLabel for the selected record in the area's time zone, built from
     * areaInfo.gmtOffset. On the same date as now in that zone, it starts UpdateDateBlock to
     * maintain the label; otherwise it writes weekday, day of month and full month name. Nothing
     * happens while records is empty.
     */
    public final void updateDateLabel() {
        ArrayList arrayList = this.records;
        if (!arrayList.isEmpty()) {
            TideBinding binding = this.binding;
            if (binding == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            // Any previous date job is cancelled first, whichever branch follows.
            Job job = this.dateJob;
            if (job != null) {
                try {
                    job.cancel(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            AreaInfo areaInfo = this.areaInfo;
            String gmtOffset;
            if (areaInfo != null) {
                gmtOffset = areaInfo.gmtOffset;
            } else {
                gmtOffset = null;
            }

            // The offset is appended to "GMT" to form a zone ID, and TimeZone.getTimeZone falls
            // back to GMT for an ID it cannot parse.
            Calendar calendar = Calendar.getInstance(gmtOffset == null ? TimeZone.getDefault()
                    : TimeZone.getTimeZone("GMT".concat(gmtOffset)), Locale.US);

            Objects.toString(calendar.getTimeZone());

            // The current moment in that zone gives the date that the selected time is compared
            // with below.
            calendar.setTimeInMillis(System.currentTimeMillis());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            int index = this.selectedIndex;
            CurrentConditions conditions;
            // Times are in seconds, and multiplying by 1000L does the arithmetic in long. Index 0
            // prefers the current conditions' observation time when they are present; otherwise
            // the record's own time is used, which needs selectedIndex to be within records.
            if (index == 0 && (conditions = this.currentConditions) != null) {
                calendar.setTimeInMillis(conditions.observationTime * 1000L);
            } else {
                calendar.setTimeInMillis(((TideRecord) arrayList.get(index)).time * 1000L);
            }

            int year2 = calendar.get(Calendar.YEAR);
            int month2 = calendar.get(Calendar.MONTH);
            int day2 = calendar.get(Calendar.DAY_OF_MONTH);

            // The current day's label is kept up to date by a coroutine; other days get weekday, day and month.
            AppCompatTextView dayLabel = binding.dayLabel;
            // Year, month and day must all match for the selection to count as today in the area's
            // zone.
            if (year == year2 && month == month2 && day == day2) {
                this.dateJob = Coroutines.launch(W_2.e(this), null, 0, new UpdateDateBlock(this, dayLabel, null), 3);

            } else {
                Job job2 = this.dateJob;
                if (job2 != null) {
                    try {
                        job2.cancel(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                SeasonProps i = this.props;
                if (i != null) {
                    // The weekday comes from Calendar.DAY_OF_WEEK, where 1 is Sunday, and the
                    // month name from the zero-based month, giving text of the form weekday, day
                    // month. String.format without a Locale uses the device default.
                    String weekdayName = Units.weekdayName((Resources) i.resources, calendar.get(Calendar.DAY_OF_WEEK));
                    Integer dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    SeasonProps props = this.props;
                    if (props != null) {
                        String monthFullName = Units.monthFullName((Resources) props.resources, calendar.get(Calendar.MONTH));

                        String s = String.format("%s, %d %s", Arrays.copyOf(new Object[]{weekdayName, dayOfMonth, monthFullName}, 3));
                        dayLabel.setText(s);

                    } else {
                        Checks.throwUninitialized("props");
                        throw null;
                    }

                } else {
                    Checks.throwUninitialized("props");
                    throw null;
                }

            }

            // Both branches end by applying the digits font and props' text direction to dayLabel.
            // A null props field throws through Checks.throwUninitialized.
            SeasonProps props = this.props;
            if (props != null) {
                dayLabel.setTypeface((Typeface) ((FontSet) props.fonts).digits);
                SeasonProps i = this.props;
                if (i != null) {
                    dayLabel.setTextDirection(i.textDirection);

                } else {
                    Checks.throwUninitialized("props");
                    throw null;
                }

            } else {
                Checks.throwUninitialized("props");
                throw null;
            }

        }
    }
}
