/*
 * Runs one of three jobs chosen by kind, casting target to the type that job needs. Kind 0 loads
 * the bot category list for MainActivity over HTTP, kind 2 re-lays out the first child of a
 * TextInputLayout, and any other kind counts down a CountDownLatch. A target of the wrong type for
 * its kind throws ClassCastException. The category job blocks on the network, so it must run off
 * the main thread. It hands every UI result back through runOnUiThread: ShowCategoriesTask on
 * success, AppActionTask or DispatchTask on failure.
 */
package com.vk.aivoicechat

import android.content.Context
import android.util.Log
import com.google.android.material.textfield.TextInputLayout
import com.vk.aivoicechat.data.Category
import com.almefen.app.myvoiceappdemo.sdk.SdkConfig
import app.tasks.DispatchTask
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import app.settings.AuthTokenProvider
import app.tasks.AppActionTask

class TaskRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                val tag = activity.tag

                Log.e(tag, "loadCategory start")
                val url = (SdkConfig.BASE_URL + "/api/bot_category_list")
                val client = OkHttpClient()

                // Each request gets a fresh auth header from AuthTokenProvider alongside the
                // session header.
                val authHeader = AuthTokenProvider.createAuthHeader()
                val request = Request.Builder()
                    .url(url)
                    .header("session", "YOUR_SESSION_KEY")
                    .header("Authorization", authHeader)
                    .build()

                try {
                    // execute() blocks until the response arrives, and use closes the response
                    // afterwards even if parsing throws.
                    client.newCall(request).execute()
                        .use { response ->
                            if (response.isSuccessful) {
                                // A missing body falls back to "{}", which has no data array, so
                                // it takes the failure branch with an empty message.
                                val responseData = response.body?.string() ?: "{}"
                                Log.e(
                                    tag,
                                    "loadCategory success: $responseData"
                                )

                                // Malformed JSON throws here and is handled by the outer catch,
                                // which posts DispatchTask kind 4.
                                val rootObject = JSONObject(responseData)
                                val dataArray = rootObject.optJSONArray("data")

                                if (dataArray != null) {
                                    var categories = ArrayList<Category>()

                                    for (i in 0 until dataArray.length()) {
                                        val obj = dataArray.getJSONObject(i)
                                        // The opt getters fill absent fields with 0 or an empty
                                        // string rather than throwing, so one incomplete entry
                                        // does not abort the list.
                                        val id = obj.optInt("id")
                                        val name = obj.optString("name")
                                        val icon = obj.optString("icon")
                                        val count = obj.optInt("count")
                                        categories.add(Category(id, name, icon, count))
                                    }

                                    // The stored gender decides which category ids survive. 0
                                    // keeps 11, 13, 15 and 999; 1 keeps 14, 16 and 999; any other
                                    // value, including the reset default -1, keeps the full list.
                                    // Example: ids [11, 14, 999] become [11, 999] for 0 and [14,
                                    // 999] for 1.
                                    val gender = activity.getSharedPreferences("gender", Context.MODE_PRIVATE).getInt("selected", -1)
                                    when (gender) {
                                        0 -> {
                                            val filtered = ArrayList<Category>()
                                            for (c in categories) {
                                                if (c.id == 11 || c.id == 13 || c.id == 15 || c.id == 999) {
                                                    filtered.add(c)
                                                }
                                            }
                                            categories = filtered
                                        }

                                        1 -> {
                                            val filtered2 = ArrayList<Category>()
                                            for (c in categories) {
                                                if (c.id == 14 || c.id == 16 || c.id == 999) {
                                                    filtered2.add(c)
                                                }
                                            }
                                            categories = filtered2
                                        }
                                    }

                                    // categories is assigned on this worker thread before
                                    // ShowCategoriesTask is posted, so the UI task reads the
                                    // finished list.
                                    activity.categories = categories
                                    activity.runOnUiThread(ShowCategoriesTask(activity, 1))
                                } else {
                                    // Reached on an HTTP success without a data array; the server
                                    // message is passed to AppActionTask kind 3 on the UI thread.
                                    Log.e(tag, "loadCategory fail: " + response.code)
                                    val message = rootObject.optString("message")
                                    activity.runOnUiThread(AppActionTask(3, activity, message))
                                }
                            } else {
                                // Non-success responses are only logged, and no UI task is posted,
                                // so the screen keeps whatever state it had.
                                Log.e(tag, "loadCategory error code : " + response.code)
                                println("network error: " + response.code)
                            }
                        }
                } catch (e: Exception) {
                    Log.e(tag, "loadCategory error: $e")
                    println(e)
                    activity.runOnUiThread(DispatchTask(activity, 4))
                }
            }

            2 -> {
                val textInputLayout = target as TextInputLayout
                // Forces a new layout pass for the TextInputLayout's first child.
                textInputLayout.getChildAt(0).requestLayout()
            }

            else -> {
                // Any kind other than 0 and 2 expects a CountDownLatch and releases one count.
                val latch = target as CountDownLatch
                // Kind 1 also reaches this branch, so it needs a latch as its target too.
                latch.countDown()
            }
        }
    }
}
