/*
 * Builds ProcessDetails records for diagnostics. One function lists the running processes that
 * share the app's uid and marks as default the one whose name equals the application's process
 * name. The other builds a single record from given values and never marks it default.
 */
package app.callbacks

import report.ProcessDetails
import android.app.ActivityManager
import android.content.Context

fun getSameUidProcesses(context: Context): ArrayList<ProcessDetails> {
    val target: ArrayList<ProcessDetails> = arrayListOf()
    val currentUid = context.applicationInfo.uid
    val packageName = context.applicationInfo.processName

    // A missing ActivityManager or a null process list yields an empty result rather than failing,
    // and null entries are dropped.
    val processes = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses.orEmpty()
        .filterNotNull()
        .filter { it.uid == currentUid }
        .map { p ->
            ProcessDetails.Builder().apply {
                // A process with a null name aborts the whole call with NullPointerException, so
                // no partial list is returned.
                processName = p.processName ?: throw NullPointerException("Null processName")
                pid = p.pid
                importance = p.importance
                defaultProcess = p.processName == packageName
            }.build()
        }
    target.addAll(processes)
    return target
}

fun buildProcessInfo(processName: String?, pid: Int, importance: Int = 0): ProcessDetails {
    return ProcessDetails.Builder()
        .apply {
            this.processName = processName
            this.pid = pid
            this.importance = importance
            defaultProcess = false
        }.build()
}
