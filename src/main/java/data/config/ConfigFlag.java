/*
 * Config flag whose value is resolved lazily and cached until a global generation counter moves.
 * getValue first looks in a source chosen from the key, a ContentProvider URI the app can read.
 * Next it tries the shared GservicesReader unless the key skips it, then falls back to the
 * default. Last, it applies any matching entry from the overrides supplied by the static
 * FlagContext. Subclasses supply only parseValue, which turns a raw stored value into the typed
 * result. contextHolder must be set before the first read. bumpGeneration, given to the provider
 * source as its change callback, invalidates every flag's cache at once.
 */
package data.config;

import android.content.Context;
import android.net.Uri;
import android.os.StrictMode;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

import collection.SimpleMap;

public abstract class ConfigFlag {

    /**
     * Shared by all flags; a flag re-resolves whenever its cachedGeneration is below this counter.
     */
    public static final AtomicInteger generation;

    public static final Object LOCK = new Object();
    @Nullable
    public static volatile FlagContext contextHolder;

    public final FlagKey key;

    public final String name;

    public final Object defaultValue;

    /**
     * -1 is below the counter's starting value of 0, so the first getValue always resolves.
     */
    public volatile int cachedGeneration = -1;

    public volatile Object cachedValue;

    static {
        new AtomicReference<>();
        generation = new AtomicInteger();
    }

    public ConfigFlag(FlagKey flagKey, String name, Object defaultValue) {
        if (flagKey.uri == null) {
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        }
        key = flagKey;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static void bumpGeneration() {
        generation.incrementAndGet();
    }

    public abstract Object parseValue(Object obj);

    public final Object getValue() {
        int i = generation.get();
        // Double-checked: the check outside the lock keeps cached reads lock-free, and the check
        // inside stops two threads resolving the same generation twice.
        if (cachedGeneration < i) {
            synchronized (this) {
                if (cachedGeneration < i) {
                    FlagContext holder = contextHolder;
                    if (holder == null) {
                        throw new IllegalStateException("Must call PhenotypeFlag.init() first");
                    }
                    FlagKey flagKey = key;
                    Objects.requireNonNull(flagKey);
                    Uri uri = flagKey.uri;
                    String override = null;
                    FlagSource flagSource;
                    if (uri != null) {
                        // Without read access to the provider there is no source, and resolution
                        // moves on to the reader and then the default.
                        if (ProviderAccess.canRead(holder.context, this.key.uri)) {
                            Objects.requireNonNull(key);
                            flagSource = ProviderFlagSource.forUri(holder.context.getContentResolver(), key.uri, ConfigFlag::bumpGeneration);
                        } else {
                            flagSource = null;
                        }
                    } else {
                        Objects.requireNonNull(key);
                        if (BootState.isDirectBoot()) {
                            throw null;
                        }
                        synchronized (PrefsFlagSource.class) {
                            flagSource = (PrefsFlagSource) PrefsFlagSource.sources.getOrDefault(null, null);
                            if (flagSource == null) {
                                StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
                                try {
                                    throw null;
                                } finally {
                                    StrictMode.setThreadPolicy(threadPolicy);
                                }
                            }
                        }
                    }
                    Object raw;
                    Object value;
                    // A missing source, a missing entry, or parseValue returning null all count as
                    // no value.
                    if (flagSource != null && (raw = flagSource.lookup(getName())) != null) {
                        value = parseValue(raw);
                    } else {
                        value = null;
                    }
                    if (value == null) {
                        // When skipGservices is set, a value not found in the source goes straight
                        // to the default.
                        if (!key.skipGservices) {
                            Context context = holder.context;
                            GservicesReader reader;
                            synchronized (GservicesReader.class) {
                                // The reader is built once for the process under its class lock.
                                // Which constructor is used depends on whether the context holds
                                // the read permission.
                                if (GservicesReader.instance == null) {
                                    GservicesReader.instance = androidx.activity.l_2.e(context,
                                            "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0
                                            ? new GservicesReader(context) : new GservicesReader();
                                }
                                reader = GservicesReader.instance;
                            }
                            String str = reader.get(key.skipGservices ? null : this.name);
                            if (str != null) {
                                value = parseValue(str);
                            } else {
                                value = null;
                            }
                        } else {
                            value = null;
                        }
                        if (value == null) {
                            value = defaultValue;
                        }
                    }
                    // Present overrides replace everything resolved above. A matching entry for
                    // this uri and name is parsed; otherwise the default is used, even if the
                    // source had a value.
                    OptionalValue optional = (OptionalValue) holder.overridesSupplier.get();
                    if (optional.isPresent()) {
                        FlagOverrides overrides = (FlagOverrides) optional.get();
                        Uri overrideUri = key.uri;
                        String flagName = this.name;
                        Objects.requireNonNull(overrides);
                        if (overrideUri != null) {
                            String uriString = overrideUri.toString();
                            SimpleMap entries = (SimpleMap) overrides.byUri.getOrDefault(uriString, null);
                            if (entries != null) {
                                override = (String) entries.getOrDefault("".concat(String.valueOf(flagName)), null);
                            }
                        }
                        if (override == null) {
                            value = defaultValue;
                        } else {
                            value = parseValue(override);
                        }
                    }
                    // The value is written before the generation, so a thread that sees the new
                    // generation outside the lock also sees the matching value.
                    cachedValue = value;
                    cachedGeneration = i;
                }
            }
        }
        return cachedValue;
    }

    public final String getName() {
        Objects.requireNonNull(key);
        return name;
    }
}
