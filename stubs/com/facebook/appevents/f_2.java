package com.facebook.appevents;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * Stand-in for facebook-core's AppEventQueue (internal in 17.0.0), whose state app.dispatch.FlushRunnable reads:
 * the app events waiting to be flushed. There is no server: a flush logs the count and starts a new collection.
 */
public final class f_2 {
    /** A flush is started past this many waiting events. */
    public static final int b = 100;
    public static volatile Events c = new Events();
    public static final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor();
    public static ScheduledFuture<?> e;
    /**
     * Flushes whatever the flush behavior, whereas facebook-core skips timer flushes under
     * EXPLICIT_ONLY.
     */
    public static final Runnable f = () -> {
        e = null;
        d(FlushReason.TIMER);
    };

    private f_2() {
    }

    /**
     * Runs on the caller and drops the events; facebook-core sends them from its executor.
     */
    public static void d(FlushReason reason) {
        Events flushed = c;
        c = new Events();
        Log.d("AppEventQueue", "Flushing " + flushed.b() + " app events (" + reason + ")");
    }

    /** Why events are flushed (facebook-core's FlushReason is internal). */
    public enum FlushReason {
        EXPLICIT, TIMER, SESSION_CHANGE, PERSISTED_EVENTS, EVENT_THRESHOLD, EAGER_FLUSHING_EVENT
    }

    /** The waiting events by access token and app id (AppEventCollection). */
    public static final class Events {
        private final Map<AccessTokenAppIdPair, State> states = new HashMap<>();

        /** The events of one access token and app id, created on first use. */
        public synchronized State c(AccessTokenAppIdPair pair) {
            State state = states.get(pair);
            if (state == null) {
                state = new State();
                states.put(pair, state);
            }
            return state;
        }

        /** The number of waiting events. */
        public synchronized int b() {
            int count = 0;
            for (State state : states.values()) {
                count += state.events.size();
            }
            return count;
        }
    }

    /** The waiting events of one access token and app id (SessionEventsState). */
    public static final class State {
        final List<AppEvent> events = new ArrayList<>();

        public synchronized void a(AppEvent event) {
            // No cap, unlike facebook-core's full-buffer skip.
            events.add(event);
        }
    }
}
