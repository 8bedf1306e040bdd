/*
 * Implements several callback interfaces in one class, with a kind code that picks the branch in
 * apply and readJson. apply covers connection state, statement execution, raising a timeout
 * exception, testing a cursor for rows, encoding an Event to bytes, location queries, collecting
 * forecast date ids, and building a LiveData from city coordinates. readJson reads a JSON object
 * into a file payload for kind 5 and into a binary image otherwise, skipping unknown keys.
 * resolveName delegates to FirebaseCommonRegistrar, and the inset listener returns CONSUMED
 * without reading the insets.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;
import android.view.View;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.FirebaseCommonRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.weather.api.CityDetails;
import city.CityInformation;
import collections.CollectionAggregates;
import collections.CollectionSizes;
import app.weather.util.AppState;
import crash.BinaryImage;
import crash.FilePayload;
import crash.Report;
import app.weather.dao.LocationDao;
import encoders.DataEncoder;
import eventcodec.EventCodec;
import eventdata.Event;
import forecast.ForecastDate;
import functional.Mapper;
import insets.InsetsListener;
import insets.WindowInsetsState;
import locations.LocationRepository;
import platform.VersionComponent;
import qa.applab.qweather.ui.splash.SplashRevampedActivity;
import reporting.ReportJsonParser;
import scheduling.EventStore;
import sqlite.CompiledStatement;
import sqlite.Connection;
import ui.stations.ConfigSource;
import streams.StreamEncoder;
import transport.Format;
import transport.PayloadTransform;

// Shared implementation of several small callbacks; the kind selects the behaviour.
public final class DispatchMapper implements Mapper, EventStore.Step, VersionComponent.Extractor, ReportJsonParser.ObjectReader, PayloadTransform, InsetsListener {
    /**
     * Set once in the constructor. Only apply and readJson switch on it.
     */
    public final int kind;

    /**
     * Shared instances, one per kind. kind is the only field, so any number of callers can reuse
     * them.
     */
    public static final DispatchMapper VARIANT_0 = new DispatchMapper(0);
    public static final DispatchMapper VARIANT_1 = new DispatchMapper(1);
    public static final DispatchMapper VARIANT_2 = new DispatchMapper(2);
    public static final DispatchMapper VARIANT_3 = new DispatchMapper(3);
    public static final DispatchMapper VARIANT_4 = new DispatchMapper(4);
    public static final DispatchMapper VARIANT_5 = new DispatchMapper(5);
    public static final DispatchMapper VARIANT_6 = new DispatchMapper(6);
    public static final DispatchMapper VARIANT_7 = new DispatchMapper(7);
    public static final DispatchMapper VARIANT_8 = new DispatchMapper(8);
    public static final DispatchMapper VARIANT_9 = new DispatchMapper(9);
    public static final DispatchMapper VARIANT_10 = new DispatchMapper(10);
    public static final DispatchMapper VARIANT_11 = new DispatchMapper(11);
    public static final DispatchMapper VARIANT_12 = new DispatchMapper(12);

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0:
                return ((Connection) o).getState();
            case 1:
                return ((CompiledStatement) o).executeUpdateDelete();
            case 2: {
                Throwable cause = (Throwable) o;
                Format defaultFormat = EventStore.DEFAULT_FORMAT;
                // This branch never returns a value. It always throws, with the input throwable
                // attached as the cause.
                throw new SynchronizationException("Timed out while trying to open db.", cause);
            }
            case 3: {
                Cursor cursor = (Cursor) o;
                Format defaultFormat = EventStore.DEFAULT_FORMAT;
                // True when the cursor holds at least one row. getCount does not move the cursor,
                // so callers can still read from its start.
                return Boolean.valueOf(cursor.getCount() > 0);
            }
            case 7: {
                Event event = (Event) o;
                Objects.requireNonNull(event);
                StreamEncoder encoder = EventCodec.ENCODER;
                Objects.requireNonNull(encoder);
                // The event is written into an in-memory stream, and the stream's bytes are
                // returned.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.encode(event, byteArrayOutputStream);
                } catch (IOException ignored) {
                    // ignored; the bytes written so far are returned
                }
                return byteArrayOutputStream.toByteArray();
            }
            case 8: {
                LocationRepository.Query rec = (LocationRepository.Query) o;
                LocationDao locationDao = AppState.INSTANCE.getDatabase().locationDao();
                CityInformation location = rec.city;
                // A missing city or a null category id is passed as 0 instead of failing. Example:
                // city null and categoryId 7 call findLocation(0, 7).
                long cityId = location != null ? location.cityId : 0L;
                Long numid = rec.categoryId;
                return locationDao.findLocation(cityId, numid != null ? numid.longValue() : 0L);
            }
            case 9: {
                List<ForecastDate> dateItemList = (List) o;
                Objects.requireNonNull(dateItemList);
                // The initial capacity comes from sizeOrDefault with 10 as the fallback. Ids are
                // boxed into a new list in input order, and duplicates are kept.
                ArrayList arrayList = new ArrayList<>(CollectionSizes.sizeOrDefault(dateItemList, 10));
                for (ForecastDate forecastDate : dateItemList) {
                    arrayList.add(Long.valueOf(forecastDate.id));
                }
                return arrayList;
            }
            case 10: {
                Long catId = (Long) o;
                // Logging happens before the null check, so a null id logs "Locations for null"
                // and then throws NullPointerException.
                Log.d("HomeViewModel", "Locations for " + catId);
                LocationDao locationDao = AppState.INSTANCE.getDatabase().locationDao();
                Objects.requireNonNull(catId);
                return locationDao.getLocations(catId);
            }
            default: {
                // The default branch handles kinds 11, 12 and any other kind without its own case.
                List<CityDetails> cityDetails = (List) o;
                androidx.lifecycle.MutableLiveData<ConfigSource> liveData = new androidx.lifecycle.MutableLiveData<>();
                // A null or empty list yields a LiveData with no value set. Otherwise every city must have
                // both coordinates, or requireNonNull throws.
                if (cityDetails != null && !cityDetails.isEmpty()) {
                    ConfigSource configSource = new ConfigSource();
                    // Latitudes and longitudes are gathered in two separate passes over the list.
                    // The first city with a null coordinate stops the branch with
                    // NullPointerException, and the LiveData is not returned.
                    ArrayList<Double> latitudes = new ArrayList<>(CollectionSizes.sizeOrDefault(cityDetails, 10));
                    for (CityDetails details : cityDetails) {
                        Double latitude = details.latitude;
                        Objects.requireNonNull(latitude);
                        latitudes.add(Double.valueOf(latitude.doubleValue()));
                    }
                    ArrayList<Double> longitudes = new ArrayList<>(CollectionSizes.sizeOrDefault(cityDetails, 10));
                    for (CityDetails details : cityDetails) {
                        Double longitude = details.longitude;
                        Objects.requireNonNull(longitude);
                        longitudes.add(Double.valueOf(longitude.doubleValue()));
                    }
                    // The minimum and maximum of each axis are fetched, and each result must be
                    // non-null or requireNonNull throws.
                    Double lowestLat = CollectionAggregates.minOrNull(latitudes);
                    Objects.requireNonNull(lowestLat);
                    double minLat = lowestLat.doubleValue();
                    Double lowestLon = CollectionAggregates.minOrNull(longitudes);
                    Objects.requireNonNull(lowestLon);
                    double minLon = lowestLon.doubleValue();
                    Objects.requireNonNull(CollectionAggregates.maxOrNull(latitudes));
                    Objects.requireNonNull(CollectionAggregates.maxOrNull(longitudes));
                    // MutableLiveData.setValue must be called on the main thread, so this branch
                    // may only run there.
                    liveData.setValue(configSource);
                }
                return liveData;
            }
        }
    }

    @Override
    public final Object readJson(JsonReader jsonReader) throws IOException {
        switch (kind) {
            // Kind 5 builds a FilePayload. "filename" is read as a string, and "contents" is
            // decoded from Base64 with flag 2 (NO_WRAP). Any other key is skipped, so unknown
            // fields do not break parsing.
            case 5: {
                DataEncoder jsonEncoder = ReportJsonParser.JSON_ENCODER;
                FilePayload.Builder builder = new FilePayload.Builder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    Objects.requireNonNull(nextName);
                    // Names are matched exactly; a key that differs in case falls to the default
                    // branch and is skipped.
                    switch (nextName) {
                        case "filename":
                            String filename = jsonReader.nextString();
                            builder.setFilename(filename);
                            break;
                        case "contents":
                            byte[] bytes = Base64.decode(jsonReader.nextString(), 2);
                            builder.setContents(bytes);
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                // endObject consumes the closing brace, so the reader is left just after this
                // object for the caller's next read.
                jsonReader.endObject();
                return builder.build();
            }
            default: {
                DataEncoder jsonEncoder1 = ReportJsonParser.JSON_ENCODER;
                BinaryImage.Builder builder1 = new BinaryImage.Builder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    Objects.requireNonNull(nextName);
                    switch (nextName) {
                        case "name":
                            String name = jsonReader.nextString();
                            Objects.requireNonNull(name, "Null name");
                            builder1.name = name;
                            break;
                        // Both numeric fields are read with nextLong, so values beyond the long
                        // range make the reader throw.
                        case "size":
                            builder1.size = jsonReader.nextLong();
                            break;
                        case "uuid":
                            byte[] bytes = Base64.decode(jsonReader.nextString(), 2);
                            // The uuid arrives in Base64 (NO_WRAP) and is decoded to bytes, then
                            // to a String in Report.CHARSET.
                            builder1.uuid = new String(bytes, Report.CHARSET);
                            break;
                        case "baseAddress":
                            builder1.baseAddress = jsonReader.nextLong();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return builder1.build();
            }
        }
    }

    @Override
    public final WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState windowInsets) {
        int noValue = SplashRevampedActivity.NO_VALUE;
        // The view and the incoming insets are not read; CONSUMED is always returned.
        return WindowInsetsState.CONSUMED;
    }

    public DispatchMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final String resolveName(Object o) {
        // The argument must be a Context, or the cast throws ClassCastException.
        return FirebaseCommonRegistrar.a((Context) o);
    }
}
