package ads.applovin;

import android.content.Context;

import java.util.ArrayList;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import javax.inject.Provider;

import storage.DatabaseHelper;

/**
 * Implements Factory by building a DatabaseHelper from three Provider fields: a Context, a
 * placement string and an Integer height, read in that order on each get call. getInstance lazily
 * creates a shared instance whose first two fields start as empty ArrayLists. PlacementSyncTask
 * uses those same two fields as lists and the third as a string key.
 */
public final class BannerViewProvider implements Factory<Object> {
    public Object contextProvider;
    public Object placementProvider;
    public Object heightProvider;
    public static BannerViewProvider instance;

    public static synchronized BannerViewProvider getInstance() {
        if (instance == null) {
            BannerViewProvider bannerViewProvider = new BannerViewProvider();
            bannerViewProvider.contextProvider = new ArrayList();
            bannerViewProvider.placementProvider = new ArrayList();
            instance = bannerViewProvider;
        }
        return instance;
    }

    public BannerViewProvider() {
    }

    @Override
    public final Object get() {
        Context context = (Context) ((Provider) this.contextProvider).get();
        String str = (String) ((Provider) this.placementProvider).get();
        int intValue = ((Integer) ((Provider) this.heightProvider).get()).intValue();
        return new DatabaseHelper(context, str, intValue);
    }
}
