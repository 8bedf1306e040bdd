/*
 * Gathers static helpers behind a singleton that also serves as a DataProvider whose getData
 * delegates to AppContainer. The coroutine helpers form one path: startCoroutine builds a
 * continuation with intercept, passes it through intercepted, which caches the interceptor's
 * wrapper, and resumes it with Unit. Results move between raw values, Result.Failure and
 * CompletedExceptionally through failure, createResult, unwrapResultValue and throwOnFailure.
 * Other helpers cover byte and range arithmetic, colour blending in linear light via srgbToLinear
 * and linearToSrgb, and turning weekly temperature JSON read from app assets into DiurnalChart
 * items. The public static fields hold shared mutable state.
 */
package app.widget4;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;

import app.checks.Checks;

import app.concurrent2.Constraints;
import app.concurrent2.NetworkType;
import app.concurrent2.PeriodicWorkRequest;
import app.concurrent2.WorkRequest;

import app.coroutines.AbstractContinuation;
import app.coroutines.CompletableJob;
import app.coroutines.CompletedExceptionally;
import app.coroutines.CompletedWithCancellation;
import app.coroutines.CoroutineContextsKt;
import app.coroutines.DispatchedTask;
import app.coroutines.Job;
import app.coroutines.JobImpl;
import app.coroutines.UndispatchedCoroutine;

import app.coroutines.cancellable.ContinuationSupport;

import app.coroutines.internal.ScopedContinuation;
import app.coroutines.internal.ThreadContextKt;

import app.coroutines.intrinsics.ContextContinuation;
import app.coroutines.intrinsics.RestrictedContinuation;

import app.coroutines.jvm.ContinuationImpl;
import app.coroutines.jvm.SuspendLambda;

import app.databinding.NewsItemContentBinding;

import app.engine.Engine;
import app.engine.NewsDetailArgs;

import app.io.SegmentedByteString;

import app.listeners.DiurnalChart;

import app.range.IntProgression;
import app.range.IntRange;

import app.reflect.ClassProvider;

import app.result.Result;
import app.result.Unit;

import app.text.Charsets;

import app.ui.list.CalendarCellData;

import app.util.Acceptor;

import app.util2.Continuation;
import app.util2.ContinuationInterceptor;
import app.util2.CoroutineContext;
import app.util2.CoroutineContextProvider;
import app.util2.EmptyCoroutineContext;

import app.work.WorkContinuation;
import app.work.WorkManager;

import data.config.AppContainer;
import data.config.ArgumentChecks;
import data.config.IdentitySupplier;
import data.config.PropertyAccess;
import data.config.ScriptFunction;
import data.config.ScriptScope;
import data.config.ScriptValue;

import data.provider.DataProvider;
import data.provider.DataSource;
import data.provider.DataSources;

import functions.Function2;
import functions.LabelFormatter;

import hex.HexCodec;

import qa.applab.qweather.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

public class CoroutineResults implements DataProvider {

    public static final CoroutineResults INSTANCE = new CoroutineResults();

    /**
     * Finds a segment that contains the byte at index {@code pos}.
     */
    public static final int findSegmentIndex(SegmentedByteString $this$segment, int pos) {
        // Searches only the first segments.length directory entries for pos + 1; an exact hit
        // gives that index, otherwise the insertion point is used. Example: a directory starting
        // 3, 7 with two segments and pos 4 looks for 5, ends with low 1 and idx -2, and returns
        // ~(-2) = 1; pos 2 finds 3 exactly at index 0.
        Checks.checkNotNullParameter($this$segment, "$this$segment");
        int[] directory = $this$segment.directory;
        int value = pos + 1;
        int low = 0;
        int size = $this$segment.segments.length;
        Checks.checkNotNullParameter(directory, "$this$binarySearch");
        int high = size - 1;
        int idx;
        // Binary search over the directory; a miss yields -(insertion point) - 1
        while (true) {
            if (low > high) {
                idx = -low - 1;
                break;
            }
            // The unsigned shift halves the sum without going negative even if low + high
            // overflows int.
            int mid = (low + high) >>> 1;
            int midValue = directory[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue > value) {
                high = mid - 1;
            } else {
                idx = mid;
                break;
            }
        }

        // For a miss, ~idx equals -idx - 1, which recovers low, the index of the first entry
        // larger than pos + 1.
        return idx < 0 ? ~idx : idx;
    }

    /**
     * Creates the coroutine for the block, routes it through any interceptor in the completion's
     * context and starts it by resuming with Unit. If starting throws, the completion first
     * receives the error as a Result.Failure and the throwable is then rethrown, so completion
     * must be an AbstractContinuation.
     */
    public static void startCoroutine(
            Function2 $this$startCoroutine,
            Object receiver,
            Continuation completion) {

        try {
            ContinuationSupport.resume(
                    intercepted(intercept($this$startCoroutine, receiver, completion)),
                    Unit.INSTANCE,
                    null);
        } catch (Throwable throwable) {
            Object exception = failure(throwable);
            ((AbstractContinuation) completion).resumeWith(exception);
            throw throwable;
        }
    }

    /**
     * Keeps first and last and swaps in a new step magnitude whose sign follows the receiver: a
     * descending progression with step 3 gets -3, an ascending one gets 3. Zero or negative steps
     * throw IllegalArgumentException.
     */
    public static final IntProgression withStep(
            IntProgression $this$withStep,
            int step) {

        Checks.checkNotNullParameter($this$withStep, "<this>");

        boolean condition = step > 0;
        Integer stepInt = step;
        Checks.checkNotNullParameter(stepInt, "step");
        if (!condition) {
            throw new IllegalArgumentException("Step must be positive, was: " + stepInt + ".");
        }

        int first = $this$withStep.first;
        int last = $this$withStep.last;
        int step2 = $this$withStep.step > 0 ? step : -step;

        return new IntProgression(first, last, step2);
    }

    public static final String byteToHex(byte b) {
        char[] chArr = new char[2];
        char[] digits = HexCodec.HEX_DIGITS;

        // Masking with 15 removes the sign extension of the shift, so byte -1 indexes HEX_DIGITS
        // at 15 for both characters.
        chArr[0] = digits[(b >> 4) & 15];
        chArr[1] = digits[b & 15];

        return new String(chArr);
    }

    /**
     * Turns a Result-encoded value into a completion state: a failure becomes
     * CompletedExceptionally with its cause, a success with a handler is paired with it in
     * CompletedWithCancellation, and a plain success is returned unchanged.
     */
    public static final Object createResult(Object value, LabelFormatter onCancellation) {
        Throwable error = Result.exceptionOrNull(value);
        if (error == null) {
            if (onCancellation != null) {
                value = new CompletedWithCancellation(value, onCancellation);
            }
        } else {
            value = new CompletedExceptionally(error);
        }
        return value;
    }

    /**
     * Treats last as exclusive, e.g. (0, 5) gives 0..4. When last is Integer.MIN_VALUE, last - 1
     * would wrap to Integer.MAX_VALUE, so the empty range is returned instead.
     */
    public static final IntRange toIntRange(int first, int last) {
        if (last <= Integer.MIN_VALUE) {
            return IntRange.EMPTY;
        } else {
            return new IntRange(first, last - 1);
        }
    }

    /**
     * Returns value + 1 for inputs 0 to 5 by scanning 1..6 for the entry whose entry - 1 equals
     * value; e.g. 2 gives 3. Any other input falls through to 1.
     */
    public static int findMatchingValue(int value) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int i = 0; i < 6; i++) {
            int entry = values[i];
            int ordinal = entry - 1;
            if (entry == 0) {
                throw null;
            }
            if (ordinal == value) {
                return entry;
            }
        }
        return 1;
    }

    /**
     * A property present in scope takes precedence and must be a ScriptFunction, which is called
     * with the visitor and the raw arguments. Otherwise only hasOwnProperty is built in: its
     * single argument is resolved by the visitor to a name and the answer is ScriptValue.TRUE or
     * FALSE. Any other name, or a non-function property, throws IllegalArgumentException. object
     * must be a PropertyAccess and arguments an ArrayList.
     */
    public static ScriptValue invokeObjectMethod(
            ScriptScope scope,
            ScriptValue object,
            NewsItemContentBinding visitor,
            List<ScriptValue> arguments) {
        PropertyAccess propAccess = (PropertyAccess) object;
        if (scope.hasProperty(propAccess.name)) {
            ScriptValue prop = scope.getProperty(propAccess.name);
            if (prop instanceof ScriptFunction) {
                return ((ScriptFunction) prop).call(visitor, arguments);
            } else {
                throw new IllegalArgumentException(String.format("%s is not a function", propAccess.name));
            }
        } else if ("hasOwnProperty".equals(propAccess.name)) {
            ArgumentChecks.checkArgCount("hasOwnProperty", 1, arguments);
            String propName = visitor.resolve((ScriptValue) ((ArrayList) arguments).get(0)).asString();
            return scope.hasProperty(propName) ? ScriptValue.TRUE : ScriptValue.FALSE;
        } else {
            throw new IllegalArgumentException(String.format("Object has no function %s", propAccess.name));
        }
    }

    /**
     * Runs the supplier under the caller's binder identity and, only when that throws
     * SecurityException, retries once with the calling identity cleared. The token is restored in
     * finally, so the identity is reset even if the retry throws; a second SecurityException
     * propagates.
     */
    public static Object callWithCallingIdentity(IdentitySupplier identitySupplier) {
        Object result;
        try {
            result = identitySupplier.get();
        } catch (SecurityException e) {
            long token = Binder.clearCallingIdentity();
            try {
                result = identitySupplier.get();
            } finally {
                Binder.restoreCallingIdentity(token);
            }
        }
        return result;
    }

    /**
     * Creates the block's first continuation without starting it. A SuspendLambda builds its own
     * via create; any other block is wrapped in RestrictedContinuation when the completion has
     * EmptyCoroutineContext and in ContextContinuation, which carries the context, otherwise.
     */
    public static final Continuation intercept(
            Function2 $this$intercept,
            Object receiver,
            Continuation completion) {

        Checks.checkNotNullParameter(completion, "completion");

        Continuation continuation;
        if ($this$intercept instanceof SuspendLambda) {
            continuation = ((SuspendLambda) $this$intercept).create(receiver, completion);
        } else {
            CoroutineContext context = completion.getContext();
            continuation = context == EmptyCoroutineContext.INSTANCE
                    ? new RestrictedContinuation(completion, $this$intercept, receiver)
                    : new ContextContinuation(completion, context, $this$intercept, receiver);
        }

        return continuation;
    }

    public static int activeCount;
    /**
     * Volatile so a value written on one thread is visible to readers on other threads without
     * locking.
     */
    public static volatile Engine cachedEngine;
    public static volatile NewsDetailArgs cachedClient;
    public static ArrayList pendingResults;
    public static ArrayList pendingCompletions;
    public static ArrayList pendingCallbacks;
    public static ArrayList pendingTasks;
    public static ArrayList pendingEvents;
    public static ArrayList pendingRequests;
    public static CoroutineContextProvider contextProvider;

    /**
     * Decrements the counter while it is above zero.
     */
    public static void decrementActive() {
        if (activeCount > 0) {
            activeCount -= 1;
        }
    }

    /**
     * Throws the cancellation exception of the context's Job when that Job exists and is no longer
     * active; a context without a Job never throws here.
     */
    public static final void ensureActive(CoroutineContext $this$ensureActive) {
        int start = Job.DEFAULT_START;
        Job job = $this$ensureActive
                .get(Job.Key.KEY);

        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * Alpha is interpolated as a plain 0..1 fraction, while red, green and blue are decoded from
     * sRGB to linear light, interpolated there and encoded back. Equal colours return early
     * without any conversion.
     */
    public static int interpolateColor(float fraction, int startValue, int endValue) {
        if (startValue == endValue) {
            return startValue;
        } else {
            float startAlpha = (float) (startValue >> 24 & 255) / 255.0F;
            float startRed = srgbToLinear((float) (startValue >> 16 & 255) / 255.0F);
            float startGreen = srgbToLinear((float) (startValue >> 8 & 255) / 255.0F);
            float startBlue = srgbToLinear((float) (startValue & 255) / 255.0F);
            float endRed = srgbToLinear((float) (endValue >> 16 & 255) / 255.0F);
            float endGreen = srgbToLinear((float) (endValue >> 8 & 255) / 255.0F);
            float endBlue = srgbToLinear((float) (endValue & 255) / 255.0F);
            float endAlpha = (float) (endValue >> 24 & 255) / 255.0F;
            float alpha = Interpolator.interpolate(endAlpha, startAlpha, fraction, startAlpha);
            float red = Interpolator.interpolate(endRed, startRed, fraction, startRed);
            float green = Interpolator.interpolate(endGreen, startGreen, fraction, startGreen);
            float blue = Interpolator.interpolate(endBlue, startBlue, fraction, startBlue);
            float redOut = linearToSrgb(red) * 255.0F;
            float greenOut = linearToSrgb(green) * 255.0F;
            float blueOut = linearToSrgb(blue) * 255.0F;
            // Each channel is rounded and packed as alpha, red, green, blue from the high byte
            // down.
            int alphaOut = Math.round(alpha * 255.0F);
            return (alphaOut << 24) | (Math.round(redOut) << 16) | (Math.round(greenOut) << 8) | Math.round(blueOut);
        }
    }

    /**
     * Month 10 yields cells for days 1 to 30 and month 11 yields days 1 to 31, each tagged with
     * the month passed in; any other month throws IllegalStateException.
     */
    public static final List daysForMonth(int month) {
        List calendar = new ArrayList();
        int day = 1;
        if (month != 10) {
            if (month != 11) {
                throw new IllegalStateException("Month should be november or december".toString());
            }
            for (; day < 32; day++) {
                calendar.add(new CalendarCellData(day, 11));
            }
        } else {
            for (; day < 31; day++) {
                calendar.add(new CalendarCellData(day, 10));
            }
        }
        return calendar;
    }

    /**
     * Maps a primitive class to its boxed counterpart, e.g. int to Integer and void to Void, and
     * returns any non-primitive class as is. The receiver must be a ClassProvider.
     */
    public static final Class toWrapperClass(Acceptor<?> $this$wrapperClass) {
        Checks.checkNotNullParameter($this$wrapperClass, "<this>");
        Class javaClass = ((ClassProvider) $this$wrapperClass).getJavaClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }

        switch (javaClass.getName()) {
            case "boolean":
                return Boolean.class;
            case "char":
                return Character.class;
            case "byte":
                return Byte.class;
            case "short":
                return Short.class;
            case "int":
                return Integer.class;
            case "float":
                return Float.class;
            case "long":
                return Long.class;
            case "double":
                return Double.class;
            case "void":
                return Void.class;
            default:
                break;
        }

        return javaClass;
    }

    /**
     * Asks the context's ContinuationInterceptor at most once per ContinuationImpl and stores the
     * answer in its intercepted field, so later calls return the same wrapper. With no
     * interceptor, or a null answer, the continuation itself is cached. Continuations of other
     * types come back unchanged.
     */
    public static final Continuation intercepted(Continuation $this$intercepted) {
        Checks.checkNotNullParameter($this$intercepted, "<this>");

        ContinuationImpl continuationImpl = $this$intercepted instanceof ContinuationImpl
                ? (ContinuationImpl) $this$intercepted : null;
        if (continuationImpl != null) {
            Continuation continuation = continuationImpl.intercepted;
            if (continuation == null) {
                CoroutineContext context = continuationImpl.context;
                Checks.checkNotNull(context);
                int marker = ContinuationInterceptor.MARKER;
                ContinuationInterceptor interceptor = context
                        .get(ContinuationInterceptor.Key.KEY);
                continuation = interceptor != null
                        ? interceptor.interceptContinuation(continuationImpl)
                        : null;
                if (continuation == null) {
                    continuation = continuationImpl;
                }
                continuationImpl.intercepted = continuation;
            }

            return continuation;
        } else {
            return $this$intercepted;
        }
    }

    /**
     * True only for content URIs whose authority is exactly media; a null URI gives false.
     */
    public static boolean isMediaStoreUri(Uri absoluteUri) {
        return absoluteUri != null
                && "content".equals(absoluteUri.getScheme())
                && "media".equals(absoluteUri.getAuthority());
    }

    /**
     * Decodes an asset from the weekly_dirunal_temp folder as UTF-8, sizing the buffer from
     * available() and filling it with one read. An IOException is printed and turned into a null
     * return, so callers must handle null.
     */
    public static final String readAssetFile(Activity activity, String fileName) {
        try {
            InputStream stream = activity.getAssets()
                    .open("weekly_dirunal_temp/" + fileName);
            Checks.checkNotNullExpressionValue(stream, "activity.assets.open(\"we…_dirunal_temp/$fileName\")");
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            return new String(buffer, Charsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each array element becomes a DiurnalChart built from its week and week_ar strings and three
     * float series from lowest_values, mean_values and highest_values. A missing series fails the
     * not-null check, a non-numeric entry makes getDouble throw JSONException, and a missing label
     * becomes an empty string through optString.
     */
    public static final ArrayList parseWeeklyTemps(JSONArray weeklyTemps) throws JSONException {
        ArrayList itemList = new ArrayList();
        int length = weeklyTemps.length();
        for (int i = 0; i < length; i++) {
            JSONObject element = weeklyTemps.optJSONObject(i);
            String weekEn = element.optString("week");
            String weekAr = element.optString("week_ar");
            JSONArray lowestArray = element.optJSONArray("lowest_values");
            JSONArray meanArray = element.optJSONArray("mean_values");
            JSONArray highestArray = element.optJSONArray("highest_values");
            Checks.checkNotNull(lowestArray);
            float[] lowest = new float[lowestArray.length()];
            int lowestLastIdx = lowestArray.length();
            for (int j = 0; j < lowestLastIdx; j++) {
                lowest[j] = (float) lowestArray.getDouble(j);
            }
            Checks.checkNotNull(meanArray);
            float[] mean = new float[meanArray.length()];
            int meanLastIdx = meanArray.length();
            for (int j = 0; j < meanLastIdx; j++) {
                mean[j] = (float) meanArray.getDouble(j);
            }
            Checks.checkNotNull(highestArray);
            float[] highest = new float[highestArray.length()];
            int highestLastIdx = highestArray.length();
            for (int j = 0; j < highestLastIdx; j++) {
                highest[j] = (float) highestArray.getDouble(j);
            }
            Checks.checkNotNullExpressionValue(weekEn, "weekEn");
            Checks.checkNotNullExpressionValue(weekAr, "weekAr");
            itemList.add(new DiurnalChart(weekEn, weekAr, lowest, mean, highest));
        }
        return itemList;
    }

    /**
     * Reverses createResult's exceptional case: CompletedExceptionally becomes a Result.Failure
     * with its cause, and every other state passes through.
     */
    public static final Object unwrapResultValue(Object state) {
        return state instanceof CompletedExceptionally
                ? failure(((CompletedExceptionally) state).cause)
                : state;
    }

    /**
     * The task's state is encoded as Result.Failure when getExceptionalResult finds an exception,
     * otherwise as its successful result. With useMode, delegate must be a ScopedContinuation: its
     * inner continuation is resumed on the current thread with its thread-context elements
     * installed, and they are restored in finally unless the attached UndispatchedCoroutine's
     * shouldRestoreContext returns false. Without useMode the delegate is resumed directly.
     */
    public static final void resumeAndDispatch(
            DispatchedTask $this$resumeAndDispatch,
            Continuation delegate,
            boolean useMode) {

        Object state = $this$resumeAndDispatch.takeState();
        Throwable exception = $this$resumeAndDispatch
                .getExceptionalResult(state);

        Object result;
        if (exception != null) {
            result = failure(exception);
        } else {
            result = $this$resumeAndDispatch
                    .getSuccessfulResult(state);
        }

        if (useMode) {
            ScopedContinuation dc = (ScopedContinuation) delegate;
            Continuation continuation = dc.uCont;
            Object countOrElement = dc.countOrElement;

            CoroutineContext context = continuation.getContext();
            Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);

            UndispatchedCoroutine undispatchedContinuation;
            if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS)
                undispatchedContinuation = CoroutineContextsKt.attachCaptureContext(
                        continuation,
                        context,
                        oldValue);
            else
                undispatchedContinuation = null;

            try {
                dc.uCont.resumeWith(result);
            } finally {
                if (undispatchedContinuation == null || undispatchedContinuation.shouldRestoreContext())
                    ThreadContextKt.restoreThreadContext(
                            context,
                            oldValue);
            }

        } else {
            delegate.resumeWith(result);
        }
    }

    public static void setViewModelStoreOwner(View view, ViewModelStoreOwner owner) {
        view.setTag(R.id.view_tree_view_model_store_owner, owner);
    }

    /**
     * Throws the exception stored in a Result.Failure, checked or not, without wrapping; any other
     * value is ignored.
     */
    public static final void throwOnFailure(Object obj) {
        if (obj instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) obj).exception);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown unchanged while the
     * compiler treats it as unchecked; the declared return is never produced.
     */
    private static final <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * True for the same reference, including both null; a null receiver with a non-null argument
     * gives false, otherwise equals decides.
     */
    public static boolean equalsNullable(Object $this$equalsNullable, Object arg) {
        if ($this$equalsNullable != arg)
            if ($this$equalsNullable == null || !$this$equalsNullable.equals(arg))
                return false;
        return true;
    }


    /**
     * sRGB decoding curve: values up to 0.04045 use the linear segment, larger ones the 2.4 power.
     * Example: 0.5 becomes ((0.5 + 0.055) / 1.055)^2.4, about 0.214.
     */
    public static float srgbToLinear(float frac) {
        return frac <= 0.04045F ? frac / 12.92F : (float) Math.pow((double) ((frac + 0.055F) / 1.055F), 2.4000000953674316);
    }

    public static CompletableJob createJob() {
        return new JobImpl(null);
    }

    /**
     * Inverse of srgbToLinear, with a 0.0031308 threshold and exponent 1/2.4, so 0.214 maps back
     * to about 0.5.
     */
    public static float linearToSrgb(float frac) {
        return frac <= 0.0031308F ? frac * 12.92F : (float) ((double) 1.0549999F * Math.pow((double) frac, 0.41666666F) - 0.054999999701976776);
    }

    /**
     * Compares byteCount bytes from the two offsets and stops at the first difference; a byteCount
     * of zero returns true. Both ranges must lie inside their arrays, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final boolean regionMatches(
            byte[] $this$regionMatches,
            int thisOffset,
            byte[] other,
            int otherOffset,
            int byteCount) {

        Checks.checkNotNullParameter($this$regionMatches, "a");
        Checks.checkNotNullParameter(other, "b");

        for (int i = 0; i < byteCount; ++i) {
            if ($this$regionMatches[i + thisOffset] != other[i + otherOffset]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Cancels the context's Job with the given cause; a context without a Job is left alone.
     */
    public static final void cancelCoroutine(CoroutineContext $this$cancel, CancellationException cause) {
        int start = Job.DEFAULT_START;
        Job job = $this$cancel
                .get(Job.Key.KEY);
        if (job != null)
            job.cancel(cause);
    }

    /**
     * OR-ing offset and byteCount is negative when either is negative, and comparing size - offset
     * with byteCount avoids the overflow that offset + byteCount could hit. Example: size 10,
     * offset 8, byteCount 3 throws because 2 < 3.
     */
    public static final void checkOffsetAndCount(long $this$checkOffsetAndCount, long offset, long byteCount) {
        if ((offset | byteCount) < 0L || offset > $this$checkOffsetAndCount
                || $this$checkOffsetAndCount - offset < byteCount)
            throw new ArrayIndexOutOfBoundsException("size=" + $this$checkOffsetAndCount + " offset=" + offset + " byteCount=" + byteCount);
    }

    /**
     * min is tested first, so if min exceeds max, inputs below min give min and all others give
     * max.
     */
    public static int clamp(int i, int min, int max) {
        if (i < min)
            return min;
        return (i > max) ? max : i;
    }

    public static final Object failure(Throwable exception) {
        Checks.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    /**
     * Distance between (left, top) and (right, bottom); Math.hypot avoids overflow or underflow
     * from squaring. Example: (0, 0) to (3, 4) gives 5.
     */
    public static float distance(
            float left,
            float top,
            float right,
            float bottom) {

        double dx = (double) (right - left);
        double dy = (double) (bottom - top);
        return (float) Math.hypot(dx, dy);
    }

    public static final IntProgression downTo(int $this$downTo, int to) {
        return new IntProgression($this$downTo, to, -1);
    }

    public static boolean isOneOrTwo(int value) {
        switch (value) {
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns start at fraction 0 and stop at 1; e.g. start 10, stop 20, fraction 0.25 gives 12.5.
     * fraction is not clamped, so 2 gives 30.
     */
    public static float lerp(float start, float stop, float fraction) {
        float inverse = 1.0F - fraction;
        return fraction * stop + inverse * start;
    }

    @Override
    public Object getData() {
        DataSource source = DataSources.DEFAULT;
        return AppContainer.INSTANCE.get()
                .getData();
    }
}
