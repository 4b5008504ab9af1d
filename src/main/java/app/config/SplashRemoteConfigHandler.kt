/*
 * Implements four Firebase and Play Services callback interfaces in one class, where each method
 * casts target to the type it needs, so the object must be built with the matching target or the
 * cast throws. then(task) passes a finished task's outcome to a TaskCompletionSource. onComplete,
 * on the splash screen, merges primary and fallback config keys, logs each resolved value and
 * copies several remote flags into LanguagePrefs preferences. then(result) uses kind: 3 starts two
 * loads and chains ActivateCallback after both finish, while any other value returns an already
 * completed task.
 */
package app.config

import android.util.Log
import app.settings.LanguagePrefs
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.vk.aivoicechat.SplashActivity
import configstore.RemoteConfigValue
import configstore.RemoteConfigValues
import org.json.JSONException
import remoteconfig.ActivateCallback
import remoteconfig.ActivateController
import remoteconfig.FetchedValue

class SplashRemoteConfigHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    ComponentFactory<Any?>,
    SuccessContinuation<Any?, Any?> {

    /**
     * Used only as a component factory, which requires target to be a Qualified.
     */
    override fun create(input: ComponentContainer) =
        FirebaseMessagingRegistrar.a(target as Qualified<*>, input)

    // Forwards the outcome of the task to the completion source.
    override fun then(task: Task<Any?>): Any? {
        val successful = task.isSuccessful
        val source = target as TaskCompletionSource<Any?>
        if (successful) {
            source.setResult(task.result)
        } else {
            // With a failed task whose exception is null, the source is left without a result or
            // an exception.
            task.exception?.let { source.setException(it) }
        }
        return null
    }

    override fun onComplete(task: Task<Any?>) {
        val activity = target as SplashActivity
        // On failure nothing is written to preferences.
        if (!task.isSuccessful) {
            Log.e("TAG", "remote config failed")
            return
        }
        val controller = activity.remoteConfig.values
        val primary = controller.primary
        val primaryKeys = RemoteConfigValues.keysOf(primary)
        val fallback = controller.fallback
        val fallbackKeys = RemoteConfigValues.keysOf(fallback)
        // The set merges the key lists, so a key present in both configs is resolved once.
        val allKeys = HashSet<String>().apply {
            addAll(primaryKeys)
            addAll(fallbackKeys)
        }
        val resolved = HashMap<String, Any>()
        for (key in allKeys) {
            val fromPrimary = RemoteConfigValues.stringOf(primary, key)
            // Primary wins over fallback; for example, a key found only in fallback gets marker 1,
            // and a key in neither gets an empty string with marker 0.
            val value = if (fromPrimary != null) {
                controller.putFromSource(key, primary.container)
                RemoteConfigValue(fromPrimary, 2)
            } else {
                val fromFallback = RemoteConfigValues.stringOf(fallback, key)
                if (fromFallback != null) {
                    RemoteConfigValue(fromFallback, 1)
                } else {
                    RemoteConfigValues.logMissing(key, "FirebaseRemoteConfigValue")
                    RemoteConfigValue("", 0)
                }
            }
            resolved[key] = value
        }
        val entries = resolved.entries
        for ((key, rawValue) in entries) {
            // Each stored value must be a FetchedValue, otherwise this cast throws
            // ClassCastException.
            val configValue = rawValue as FetchedValue
            Log.e("remote config", key + " = " + configValue.asString())
            LanguagePrefs.getInstance()
            // The preference writes below sit inside the loop, so they repeat for every key and
            // never run when neither config has any keys.
            val newVersion = activity.remoteConfig.getBoolean("New_Version")
            LanguagePrefs.preferences.edit().putBoolean("preferences_new_version", newVersion).commit()
            LanguagePrefs.getInstance()
            val controller1 = activity.remoteConfig.values
            // Activated value first, then the default one, else 0
            val freeTimeResolved = controller1.primary.container
                ?.let { container ->
                    try {
                        // A missing or non-numeric entry raises JSONException, which becomes null
                        // and falls through to the fallback container.
                        container.b.getLong("free_time")
                    } catch (error: JSONException) {
                        null
                    }
                }
                ?.also {
                    // Records the source only when the primary container supplied the value.
                    controller1.putFromSource("free_time", controller1.primary.container)
                }
                ?: controller1.fallback.container
                    ?.let { container ->
                        try {
                            container.b.getLong("free_time")
                        } catch (error: JSONException) {
                            null
                        }
                    }
                ?: 0L.also { RemoteConfigValues.logMissing("free_time", "Long") }
            // Narrowing to Int keeps a value such as 300 unchanged but truncates values outside
            // the Int range.
            val freeTime = freeTimeResolved.toInt()
            LanguagePrefs.preferences?.edit()?.putInt("PREFERENCES_FREE_TIME", freeTime)?.apply()
            LanguagePrefs.getInstance()
            val freeTrial = activity.remoteConfig.getBoolean("offer_type_free_trial")
            LanguagePrefs.preferences?.edit()?.putBoolean("OFFER_TYPE_FREE_TRIAL", freeTrial)?.apply()
            LanguagePrefs.getInstance()
            val limitFeatures = activity.remoteConfig.getBoolean("vip_limit_features")
            LanguagePrefs.preferences?.edit()?.putBoolean("vip_limit_features", limitFeatures)?.apply()
        }
    }

    override fun then(result: Any?): Task<Any?> {
        return when (kind) {
            3 -> {
                // Continues once both loads have completed
                val loaderTasks = arrayOf(
                    (target as ActivateController).fetchLoader.load(),
                    target.activateLoader.load()
                )
                // The combined task succeeds even if one load fails, so ActivateCallback is given
                // both original tasks to inspect separately.
                Tasks.whenAllComplete(*loaderTasks)
                    .continueWithTask(target.executor, ActivateCallback(target, loaderTasks[0], loaderTasks[1]))
            }
            else -> Tasks.forResult(target as ConfigFetchHandler.a_2)
        }
    }
}
