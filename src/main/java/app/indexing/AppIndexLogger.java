package app.indexing;

import app.progress.AppIndexClient;
import app.progress.AppIndexResult;

import com.facebook.LoggingBehavior;
import com.facebook.internal.q_2;

public final class AppIndexLogger implements AppIndexClient.AppIndexCallback {
    @Override
    public final void onAppIndexed(AppIndexResult result) {
        q_2.a_2.a(LoggingBehavior.APP_EVENTS, AppIndexing.getLogTag(), "App index sent to FB!");
    }
}
