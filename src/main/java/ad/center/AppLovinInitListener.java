/*
 * Handles the AppLovin SDK's initialization callback by logging the configuration's toString()
 * text; nothing else is done with the configuration.
 */
package ad.center;

import app.progress.Logger;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        Logger.log("centermanager  initApplovinAd  onSdkInitialized = " + appLovinSdkConfiguration.toString());
    }
}
