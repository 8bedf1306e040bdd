/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no served repository has and
 * whose servers can't be had. It keeps the part of the API the app calls: getInstance, logEvent and the Param and
 * Event names. Events are not sent anywhere; each is kept, with its parameters, in the order logged, so a run can
 * read what the app reported (events()). build/prepare.py copies stubs/analytics into the app's sources.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<Bundle> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /** Keeps the event: its name under "event", then its parameters. */
    public void logEvent(String name, Bundle params) {
        // Any name is kept here; Firebase Analytics checks an event name's length and characters
        // first.
        Bundle event = new Bundle();
        event.putString("event", name);
        if (params != null) event.putAll(params);
        synchronized (events) {
            events.add(event);
        }
    }

    /** The events logged so far, oldest first. */
    public List<Bundle> events() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }
}
