/*
 * Runs several asynchronous callbacks through one class, choosing the body by the kind given to
 * the constructor and casting target to what that body needs. For kind 0, apply POSTs a request's
 * payload as gzip-compressed JSON and turns the HTTP outcome into a response holding a status, an
 * optional redirect URL and a wait time in milliseconds. For kind 1, apply drains a cursor into
 * the target map, grouping rows by their first column. The then method either reports whether a
 * report was enqueued (kind 2) or copies a task's outcome into a completion source, and onComplete
 * notifies a listener.
 */
package app.callbacks;

import android.database.Cursor;
import android.util.Log;

import com.google.firebase.encoders.EncodingException;

import d4.EventStore;

import g8.Completion;
import g8.Constants;

import i7.CrashlyticsReport;
import i7.ExecutorHolder;
import i7.ReportSender;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import com.google.android.datatransport.runtime.logging.Logging;

import crashlytics.CrashlyticsLogger;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import s3.RowReader;

import com.google.android.datatransport.cct.internal.LogResponse;

/**
 * Library callbacks that the shrinker merged into WindowInsetsHandler: datatransport's CCT HTTP send
 * (kind 0) and SQLite event-store row mapping (kind 1), Crashlytics' report enqueue result (kind 2)
 * and Task forwarding (then), and a completion listener (onComplete).
 */
public final class TransportCallbacks implements EventStore.Mapper, Continuation, OnCompleteListener {
    /**
     * Its type depends on the callback: CityGroup for kind 0, a Map of row sets for kind 1,
     * ReportSender for kind 2 in then, TaskCompletionSource for any other kind in then, and
     * Completion.Listener in onComplete. A target that does not match fails with
     * ClassCastException when the callback runs.
     */
    public final Object target;
    // Selects which callback body runs for this instance.
    public final int kind;

    /**
     * Neither argument is checked here. A wrong kind only surfaces when a callback runs, as
     * IllegalArgumentException from apply or as a ClassCastException.
     */
    public TransportCallbacks(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Kind 2 yields Boolean true once the report is enqueued and false when the task failed.
        // The failure is only logged as a warning and is not rethrown.
        if (this.kind == 2) {
            // Fails with NullPointerException when no sender was given. The sender is not
            // otherwise used below.
            Objects.requireNonNull((ReportSender) this.target);
            boolean enqueued;
            if (task.isSuccessful()) {
                CrashlyticsReport crashlyticsReport = (CrashlyticsReport) task.getResult();
                CrashlyticsLogger crashlyticsLogger = CrashlyticsLogger.instance;
                crashlyticsLogger.logDebug("Crashlytics report successfully enqueued to DataTransport: " + crashlyticsReport.getSessionId());
                File reportFile = crashlyticsReport.getReportFile();
                // The report file is deleted after a successful enqueue. A failed delete is only
                // logged as a warning, and the result is still true.
                if (reportFile.delete()) {
                    crashlyticsLogger.logDebug("Deleted report file: " + reportFile.getPath());
                } else {
                    crashlyticsLogger.logWarning("Crashlytics could not delete report file: " + reportFile.getPath(), null);
                }
                enqueued = true;
            } else {
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                enqueued = false;
            }
            return enqueued;
        }
        // Every kind other than 2 forwards the finished task into the completion source, so anyone
        // waiting on that source sees the same result or exception.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = ExecutorHolder.EXECUTOR;
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A null exception from a failed task throws NullPointerException here instead of
            // completing the source.
            Objects.requireNonNull(exception);
            taskCompletionSource.setException(exception);
        }
        // The continuation's own result is always null; the value travels through the completion
        // source instead.
        return null;
    }

    /**
     * Ignores the task's outcome: the listener is told it is done whether the task succeeded or
     * failed.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        int i = Constants.CLASS_INIT;
        ((Completion.Listener) this.target).onDone();
    }

    @Override // d4.EventStore.Mapper
    public final Object apply(Object obj) {
        // An IOException thrown while opening the connection, reading the status or building the
        // redirect URL is not caught by the inner handlers. It is rethrown unchecked at the
        // bottom.
        try {
            Object obj2 = null;
            switch (this.kind) {
                case 0:
                    CityGroup backend = (CityGroup) this.target;
                    CityGroup.Request request = (CityGroup.Request) obj;
                    Objects.requireNonNull(backend);
                    Logging.i("CctTransportBackend", String.format("Making request to: %s", request.url));
                    HttpURLConnection openConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend.
                    openConnection.setConnectTimeout(30000);
                    openConnection.setReadTimeout(backend.readTimeout);
                    openConnection.setDoOutput(true);
                    // Redirects are not followed automatically. A 301, 302 or 307 is handed back
                    // with its Location URL instead.
                    openConnection.setInstanceFollowRedirects(false);
                    openConnection.setRequestMethod("POST");
                    openConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
                    // The body is sent as gzip-compressed JSON and a gzip reply is accepted. The
                    // reply is decompressed below only when its Content-Encoding header says gzip.
                    openConnection.setRequestProperty("Content-Encoding", "gzip");
                    openConnection.setRequestProperty("Content-Type", "application/json");
                    openConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.apiKey;
                    // The API key header is sent only when the request carries a key.
                    if (str != null) {
                        openConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Errors while writing the body become status codes. ConnectException and
                    // UnknownHostException become 500; encoding failures and other IOExceptions
                    // become 400. The 500 catch must stay innermost, because both exceptions are
                    // IOExceptions and the outer catch would otherwise report them as 400.
                    try {
                        try {
                            OutputStream outputStream = openConnection.getOutputStream();
                            try {
                                // Closing the gzip stream writes its trailer. On an encode error
                                // the close is still attempted, and any failure of the close is
                                // attached as suppressed so the first error is the one thrown.
                                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                                try {
                                    backend.encoder.encode(request.payload, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                                } catch (Throwable th5) {
                                    try {
                                        gZIPOutputStream.close();
                                    } catch (Throwable th6) {
                                        th5.addSuppressed(th6);
                                    }
                                    throw th5;
                                }
                                gZIPOutputStream.close();
                            } catch (Throwable th7) {
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (Throwable th8) {
                                        th7.addSuppressed(th8);
                                    }
                                }
                                throw th7;
                            }
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (ConnectException | UnknownHostException e) {
                            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                            return new CityGroup.Response(500, null, 0L);
                        }
                    } catch (EncodingException | IOException e2) {
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                        return new CityGroup.Response(400, null, 0L);
                    }
                    int responseCode = openConnection.getResponseCode();
                    Logging.i("CctTransportBackend", String.format("Status Code: %d", Integer.valueOf(responseCode)));
                    Logging.d("CctTransportBackend", "Content-Type: %s", openConnection.getHeaderField("Content-Type"));
                    Logging.d("CctTransportBackend", "Content-Encoding: %s", openConnection.getHeaderField("Content-Encoding"));
                    // A 301, 302 or 307 yields that code, the parsed Location URL and a zero wait;
                    // any other code except 200 yields just the code. A missing or malformed
                    // Location makes new URL throw MalformedURLException, which leaves through the
                    // IOException path.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        URL url = new URL(openConnection.getHeaderField("Location"));
                        obj2 = new CityGroup.Response(responseCode, url, 0L);
                    } else if (responseCode != 200) {
                        obj2 = new CityGroup.Response(responseCode, null, 0L);
                    } else {
                        // Only a 200 body is read. It is parsed as a log response, and its
                        // next-request wait in milliseconds becomes the response's third field.
                        InputStream inputStream = openConnection.getInputStream();
                        try {
                            // The response header decides decompression. For example,
                            // Content-Encoding gzip wraps the stream in GZIPInputStream, while an
                            // absent or different header reads the stream raw.
                            InputStream gZIPInputStream = "gzip".equals(openConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                long value = LogResponse.fromJson(new BufferedReader(new InputStreamReader(gZIPInputStream))).getNextRequestWaitMillis();
                                // Both streams are closed on success and on failure, the wrapper
                                // first. Close errors during a failure are added as suppressed.
                                if (gZIPInputStream != null) {
                                    gZIPInputStream.close();
                                }
                                obj2 = new CityGroup.Response(responseCode, null, value);
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            } catch (Throwable th) {
                                if (gZIPInputStream != null) {
                                    try {
                                        gZIPInputStream.close();
                                    } catch (Throwable th2) {
                                        th.addSuppressed(th2);
                                    }
                                }
                                throw th;
                            }
                        } catch (Throwable th3) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                            }
                            throw th3;
                        }
                    }
                    return obj2;
                case 1:
                    // Kind 1 fills the target map in place and returns null. Rows (5,a,b), (5,c,d)
                    // and (7,e,f) give 5 mapped to {(a,b),(c,d)} and 7 mapped to {(e,f)}.
                    Map<Long, Set<EventStore.EventRow>> map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    RowReader rowReader = EventStore.ROW_READER;
                    // An empty cursor leaves the map unchanged. A key seen again, or already in
                    // the map, reuses its existing set rather than replacing it.
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        Set<EventStore.EventRow> set = map.get(Long.valueOf(j));
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(Long.valueOf(j), set);
                        }
                        set.add(new EventStore.EventRow(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                // Only kinds 0 and 1 have an apply body.
                default:
                    throw new IllegalArgumentException("kind " + this.kind);
            }
        } catch (IOException e) {
            // The IOException is rethrown unwrapped, so callers see the original checked exception
            // even though apply does not declare it.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
