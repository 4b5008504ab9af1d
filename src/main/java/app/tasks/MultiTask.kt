/*
 * Runnable that casts its single target to the type its kind needs and performs one action. Kind 2
 * downloads the language list synchronously with an authorization header, then hands the data
 * object to the application or posts the server message to the activity's UI thread. Kind 3 walks
 * an activity's view tree and indexes the views that pass the sensitivity and path-length checks,
 * under crash-shield protection. The remaining kinds are single calls on the cast target.
 */
package app.tasks

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import co.torvavel.CallClient
import co.torvavel.ContextClient
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import facebook.internal.FetchedAppSettingsManager
import com.vk.aivoicechat.MainActivity
import com.vk.aivoicechat.MyApp
import com.almefen.app.myvoiceappdemo.sdk.SdkConfig
import indexing.ViewEventReporter
import indexing.ViewIndexer
import indexing.ViewTree
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import app.settings.AuthTokenProvider
import app.settings.LanguagePrefs
import java.io.IOException
import java.util.Locale

/**
 * Runs one of several deferred actions on [target]; [kind] selects the action
 * (call-client notification, language list download, view indexing or toolbar collapse).
 */
class MultiTask constructor(target: Any?, kind: Int) : Runnable {
    @JvmField val target: Any?
    @JvmField val kind: Int

    init {
        this.target = target
        this.kind = kind
    }

    override fun run() {
        val t = target
        when (kind) {
            0 -> ContextClient.disableInputs(t as CallClient)
            1 -> {
                val a = t as FetchedAppSettingsManager.a_2
                a.javaClass
            }
            2 -> {
                val activity = t as MainActivity
                val base = SdkConfig.BASE_URL + "/api/langs?local="
                val langPrefs = LanguagePrefs.getInstance()
                // A saved language wins; with none set, the default locale's language code is
                // appended, for example "en" for an English locale.
                val url = if (langPrefs.language == null) {
                    base + Locale.getDefault().language
                } else {
                    base + langPrefs.language
                }
                val client = OkHttpClient()
                val auth = AuthTokenProvider.createAuthHeader()
                val request = Request.Builder()
                    .url(url)
                    .header("session", "YOUR_SESSION_KEY")
                    .header("Authorization", auth)
                    .build()

                try {
                    // execute() blocks until the response arrives, so this kind must run off the
                    // main thread, and the activity is used only to post back to the UI thread.
                    val response = client.newCall(request).execute()
                    if (response.isSuccessful) {
                        // A missing body is treated as an empty JSON object, which has no "data"
                        // member, so it takes the message branch with an empty message.
                        val bodyStr = response.body?.string() ?: "{}"
                        val json = JSONObject(bodyStr)
                        val data = json.optJSONObject("data")
                        if (data != null) {
                            // MyApp.instance must already be set, or the !! throws
                            // NullPointerException, which the IOException catch does not handle.
                            MyApp.instance!!.loadLanguages(data)
                        } else {
                            val msg = json.optString("message")
                            activity.runOnUiThread(AppActionTask(3, activity, msg))
                        }
                    }
                    // Unsuccessful responses are closed without reading the body, and a
                    // JSONException from a malformed body is not caught here and propagates out of
                    // run().
                    response.close()
                } catch (e: IOException) {
                    // Silent catch
                }
            }
            3 -> {
                val task = t as ViewEventReporter
                // This kind is skipped once CrashShieldHandler disables the class. Exceptions are
                // swallowed, and other Throwables are reported.
                if (CrashShieldHandler.isObjectCrashing(ViewEventReporter::class.java)) return
                try {
                    val rootRef = task.activityRef
                    // The reference is read twice, and both the root view and the activity must be
                    // non-null, or nothing is indexed.
                    val decorView = AppEventUtility.getRootView(rootRef.get() as Activity?)
                    val activity = rootRef.get() as Activity?
                    if (decorView != null && activity != null) {
                        for (v in ViewTree.childViews(decorView)) {
                            // Views flagged as sensitive user data are never indexed.
                            if (SensitiveUserDataUtils.isSensitiveUserData(v)) continue
                            val path = ViewTree.pathOf(v)
                            // The path must be non-empty and at most 300 characters; a
                            // 300-character path is indexed, a 301-character one is skipped.
                            if (path.isNotEmpty() && path.length <= 300) {
                                ViewIndexer.Companion.index(v, decorView, activity.localClassName)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Silent
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, ViewEventReporter::class.java)
                }
            }
            else -> {
                (t as Toolbar).collapseActionView()
            }
        }
    }
}
