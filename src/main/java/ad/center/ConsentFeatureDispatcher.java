/*
 * Packs several unrelated callbacks into one class, with the constructor's mode choosing the
 * behaviour. For a Facebook feature check, onCompleted acts by mode: mode 1 records the feature in
 * ProgressStats, and mode 6 enables MetadataIndexer. Any other mode installs crash handling,
 * uploads saved crash-shield reports as one Graph API batch and enables thread checking.
 * fromBundle picks am.b for mode 4 and v_2.b otherwise, extract reads the target SDK version, and
 * consent failures are logged; the static helpers build strings.
 */
package ad.center;

import app.config.AnalysisLogFilter;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.appevents.aam.MetadataIndexer;
import app.instrument.InstrumentState;
import com.facebook.GraphRequest;
import app.progress.ProgressStats;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphRequestBatch;
import com.facebook.FacebookSdk;
import app.runtime.DeviceTracker;
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler;
import app.upload.InstrumentUploadCallback;
import util.ListUtils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.applovin.exoplayer2.C_2;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.v_2;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.Validate;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.Utility;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentFeatureDispatcher implements ConsentInformation.OnConsentInfoUpdateFailureListener, FeatureManager.Callback, com.applovin.exoplayer2.g_2.a_2, LibraryVersionComponent.VersionExtractor<Context> {
    // Selects which of the callbacks this instance performs.
    public final int mode;

    /**
     * onCompleted acts on modes 1 and 6 and a default branch, and fromBundle on mode 4 versus
     * anything else; extract and onConsentInfoUpdateFailure ignore the mode.
     */
    public ConsentFeatureDispatcher(int i) {
        this.mode = i;
    }

    /**
     * Appends to the caller's builder, so that builder is modified, and returns its whole content
     * including any text that was already there; null strings are appended as "null".
     */
    public static String appendAll(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    /**
     * For example ("a", 1, "-", 2, "b") gives "a1-2b".
     */
    public static String concatNumbers(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3).toString();
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    /**
     * Adds the length of str's text to i, with a null str counting as the four characters of
     * "null"; for example length(3, "ab") is 5 and length(3, null) is 7.
     */
    public static int length(int i, String str) {
        return String.valueOf(str).length() + i;
    }

    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Returns the target SDK level as decimal text, for example "33", or an empty string when
        // the context has no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    public void onCompleted(boolean z) {
        // z is the feature's enabled state; each branch returns without doing anything when it is
        // false.
        switch (this.mode) {
            case 1:
                if (z) {
                    // This branch only ever sets the flag to true; a false result leaves any
                    // earlier value in place.
                    ProgressStats.featureEnabled = true;
                    return;
                }
                return;
            case 6:
                // Skipped while the crash shield marks MetadataIndexer as crashing; any throwable
                // goes to the crash shield instead of leaving the callback.
                if (z && !CrashShieldHandler.isObjectCrashing(MetadataIndexer.class)) {
                    try {
                        try {
                            MetadataIndexer.enable();
                        } catch (Exception ignored) {
                            // Scheduling failures are ignored.
                        }
                        return;
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(th, MetadataIndexer.class);
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (z) {
                    // Holding the lock means only one handler is installed even if calls overlap;
                    // a repeat call only logs a warning.
                    // facebook-core's CrashHandler.enable() (its lock, report upload and handler are
                    // private): the existing default handler is handed to the new one before the new
                    // one replaces it.
                    CrashHandler.enable();
                    // The crash-shield block runs only when FeatureManager reports CrashShield as
                    // enabled, and it sets the state flag before any upload is queued.
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        InstrumentState.crashShieldActive = true;
                        // Saved reports are sent only when automatic app-event logging is on and
                        // data processing is not restricted; CrashShieldHandler.enable() below
                        // still runs when they are skipped.
                        if (FacebookSdk.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted()) {
                            File reportsDir = ListUtils.getReportsDir();
                            // A missing reports directory and a failed listFiles call both end up
                            // as an empty array, so the loop below then runs zero times.
                            File[] listFiles = reportsDir == null ? new File[0] : reportsDir.listFiles(new AnalysisLogFilter(1));
                            if (listFiles == null) {
                                listFiles = new File[0];
                            }
                            ArrayList<GraphRequest> arrayList = new ArrayList<>();
                            int length = listFiles.length;
                            int i = 0;
                            // Each file is handled on its own; for example, three matching files
                            // of which one is invalid give two requests.
                            while (i < length) {
                                File file = listFiles[i];
                                i++;
                                InstrumentData instrumentData = InstrumentData.Builder.load(file);
                                // Only files for which isValid() is true become requests; a file whose
                                // JSON body fails to build is dropped silently.
                                if (instrumentData.isValid()) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        jSONObject.put("crash_shield", instrumentData.toString());
                                        // Posts to "<application id>/instruments" with no access
                                        // token, and each request carries its own
                                        // InstrumentUploadCallback built from that report's data.
                                        GraphRequest request = GraphRequest.newPostRequest(null, String.format("%s/instruments", Arrays.copyOf(new Object[]{FacebookSdk.getApplicationId()}, 1)), jSONObject, new InstrumentUploadCallback(instrumentData));
                                        arrayList.add(request);
                                    } catch (JSONException unused) {
                                    }
                                }
                            }
                            // No batch is built when no valid report was found, so an empty
                            // directory causes no network request.
                            if (!arrayList.isEmpty()) {
                                GraphRequestBatch batch = new GraphRequestBatch(arrayList);
                                // notEmptyAndContainsNoNulls throws on an empty batch, which the
                                // isEmpty check above already rules out.
                                Validate.notEmptyAndContainsNoNulls(batch, "requests");
                                // The batch runs on the Facebook SDK executor, so onCompleted
                                // returns without waiting for the uploads.
                                new GraphRequestAsyncTask(batch).executeOnExecutor(FacebookSdk.getExecutor(), new Void[0]);
                            }
                        }
                        CrashShieldHandler.enable();
                    }
                    // Thread checking is decided separately from CrashShield, so it can be enabled
                    // even when the crash-shield block was skipped.
                    if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                        ThreadCheckHandler.enable();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Only mode 4 selects am.b; every other mode falls through to v_2.b, including the modes
        // used by onCompleted.
        switch (this.mode) {
            case 4:
                return am.b(bundle);
            default:
                return v_2.b(bundle);
        }
    }

    public void onConsentInfoUpdateFailure(FormError error) {
        // Passes DeviceTracker.buildMessage's result for the prefix, separator and error code as
        // the first argument to C_2.g, and the error's message as the second.
        C_2.g(DeviceTracker.buildMessage("requestConsentInfoUpdate Consent gathering failed, ", ": ", error.getErrorCode()), error.getMessage());
    }
}
