/*
 * Graph request callback that, on completion, writes a fixed App Events log line tagged with
 * ViewIndexer's class name; the response is not inspected, so the same message is logged whatever
 * it holds.
 */
package app.indexing;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import com.facebook.LoggingBehavior;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.internal.Logger;

public final class AppIndexLogger implements GraphRequest.Callback {
    @Override
    public final void onCompleted(GraphResponse result) {
        Logger.Companion.log(LoggingBehavior.APP_EVENTS, ViewIndexer.class.getCanonicalName(), "App index sent to FB!");
    }
}
