/*
 * Implements several callback interfaces in one class, with a kind code that picks the branch in
 * apply and readJson. apply covers database helpers (reading a connection property, running an
 * insert, reading one long or a list of destinations from a cursor), encoding a Report as UTF-8
 * JSON bytes, and loading a location by id from the app database. resolveName classifies the
 * device from system features. onApplyWindowInsets copies inset margins into app state.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Objects;

import conversion.PriorityMapping;
import app.weather.util.AppState;
import crash.Report;
import app.weather.dao.LocationDao;
import functional.Mapper;
import graphics.Margins;
import insets.InsetsListener;
import insets.WindowInsetsState;
import platform.VersionComponent;
import qa.applab.qweather.ui.main.MainActivity;
import reporting.ReportJsonParser;
import runtime.Destination;
import runtime.SimpleDestination;
import scheduling.EventStore;
import serialization.ReportJson;
import sqlite.CompiledStatement;
import sqlite.Connection;
import transport.Format;
import transport.PayloadTransform;
import transport.Priority;

// Shared implementation of several small callbacks; the kind selects the behaviour.
public final class DailyForecastMapper implements Mapper, EventStore.Step, VersionComponent.Extractor, ReportJsonParser.ObjectReader, PayloadTransform, InsetsListener {
    /**
     * Set once in the constructor. Only apply and readJson switch on it; resolveName and
     * onApplyWindowInsets behave the same for every kind.
     */
    public final int kind;

    /**
     * Shared instances, one per kind; kind is the only field, so one instance can be reused by any
     * number of callers.
     */
    public static final DailyForecastMapper VARIANT_0 = new DailyForecastMapper(0);
    public static final DailyForecastMapper VARIANT_1 = new DailyForecastMapper(1);
    public static final DailyForecastMapper VARIANT_2 = new DailyForecastMapper(2);
    public static final DailyForecastMapper VARIANT_3 = new DailyForecastMapper(3);
    public static final DailyForecastMapper VARIANT_4 = new DailyForecastMapper(4);
    public static final DailyForecastMapper VARIANT_7 = new DailyForecastMapper(7);
    public static final DailyForecastMapper VARIANT_8 = new DailyForecastMapper(8);
    public static final DailyForecastMapper VARIANT_9 = new DailyForecastMapper(9);
    public static final DailyForecastMapper VARIANT_10 = new DailyForecastMapper(10);
    public static final DailyForecastMapper VARIANT_11 = new DailyForecastMapper(11);

    @Override
    public final String resolveName(Object o) {
        Context appContext = (Context) o;
        int sdkInt = Build.VERSION.SDK_INT;
        // Checks run in this order: television, watch, automotive (only on API 23+), embedded
        // (only on API 26+). The first match wins, and no match yields an empty string. Example:
        // on API 22 a device with only the automotive feature gets "" because that check is
        // skipped.
        return appContext.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : appContext.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (sdkInt < 23 || !appContext.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) ? (sdkInt < 26 || !appContext.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto";
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0:
                return ((Connection) o).getProperty();
            case 1:
                return ((CompiledStatement) o).executeInsert();
            case 2: {
                Cursor cursor = (Cursor) o;
                Format defaultFormat = EventStore.DEFAULT_FORMAT;
                // Only column 0 of the first row is read; an empty cursor yields 0.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return 0L;
            }
            case 3: {
                Cursor cursor2 = (Cursor) o;
                Format defaultFormat = EventStore.DEFAULT_FORMAT;
                ArrayList arrayList = new ArrayList<>();
                // Each row becomes one destination: column 1 is the name, column 2 an int priority
                // code mapped through PriorityMapping, and column 3 optional extras in Base64
                // (flag 0, the default). Column 0 is not read. A null extras column stays null
                // instead of becoming an empty array.
                while (cursor2.moveToNext()) {
                    Destination.Builder builder = Destination.builder();
                    builder.setName(cursor2.getString(1));
                    Priority priority = PriorityMapping.fromValue(cursor2.getInt(2));
                    SimpleDestination.Builder sourceBuilder = (SimpleDestination.Builder) builder;
                    sourceBuilder.priority = priority;
                    String string = cursor2.getString(3);
                    sourceBuilder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(sourceBuilder.build());
                }
                return arrayList;
            }
            case 7: {
                Report input = (Report) o;
                String jsonString = ReportJson.ENCODER.encode(input);
                // The encoder's JSON text is turned into UTF-8 bytes, the form this transform
                // returns.
                return jsonString.getBytes(Charset.forName("UTF-8"));
            }
            case 8: {
                Long catId = (Long) o;
                LocationDao locationDao = AppState.INSTANCE.getDatabase().locationDao();
                // A null id throws NullPointerException before the DAO is queried.
                Objects.requireNonNull(catId);
                return locationDao.getLocation(catId);
            }
            case 9: {
                Long catId2 = (Long) o;
                LocationDao locationDao = AppState.INSTANCE.getDatabase().locationDao();
                Objects.requireNonNull(catId2);
                return locationDao.getLocation(catId2);
            }
            default: {
                Long catId3 = (Long) o;
                // Same lookup as kinds 8 and 9, but the id is logged first, so a null id is logged
                // as "null" before requireNonNull throws. This branch handles kinds 10, 11 and any
                // other kind without its own case.
                Log.d("HomeViewModel", "Location for " + catId3);
                LocationDao locationDao = AppState.INSTANCE.getDatabase().locationDao();
                Objects.requireNonNull(catId3);
                return locationDao.getLocation(catId3);
            }
        }
    }

    @Override
    public final Object readJson(JsonReader jsonReader) throws IOException {
        switch (kind) {
            case 5:
                // Kind 5 parses an entry; every other kind, including all VARIANT constants,
                // parses an object.
                return ReportJsonParser.parseEntry(jsonReader);
            default:
                return ReportJsonParser.parseObject(jsonReader);
        }
    }

    @Override
    public final WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState windowInsets) {
        int noValue = MainActivity.NO_VALUE;
        // The insets for type mask 135 are copied into a Rect and passed to AppState.cutoutInsets.
        // CONSUMED is then returned whatever the input held.
        Margins insets = windowInsets.getInsets(135);
        Rect rect = new Rect(insets.left, insets.top, insets.right, insets.bottom);
        AppState.cutoutInsets.j(rect);
        return WindowInsetsState.CONSUMED;
    }

    public DailyForecastMapper(int kind) {
        this.kind = kind;
    }
}
