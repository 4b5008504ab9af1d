/*
 * Posts ChatActivity.MessageEvent on the default EventBus only when the permission result map
 * shows every requested permission granted.
 */
package callback

import androidx.activity.result.ActivityResultCallback
import com.vk.aivoicechat.ChatActivity
import org.greenrobot.eventbus.EventBus

/**
 * Result of ChatActivity's audio permission request (kind 3, its only use): once every permission
 * asked for is granted, MessageEvent takes the chat on to the notification check.
 */
class PermissionResultCallback(private val activity: ChatActivity, private val kind: Int) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // An empty map does not post, and a single false blocks the post. Example:
        // {RECORD_AUDIO=true} posts and {RECORD_AUDIO=false} does nothing.
        if (result.isNotEmpty() && !result.containsValue(false)) {
            EventBus.getDefault().post(ChatActivity.MessageEvent())
        }
    }
}
