/*
 * On any result, true or false, calls startConnecting on the held ChatActivity.
 */
package center

import androidx.activity.result.ActivityResultCallback
import com.vk.aivoicechat.ChatActivity

/**
 * Result of ChatActivity's notification permission request: granted or not, the chat connects.
 */
class NotificationPermissionCallback(private val activity: ChatActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        activity.startConnecting()
    }
}
