/*
 * Binds a list of chat entries to recycled rows, one row per entry. onBindViewHolder reads the
 * entry at the given position and aligns the row by its sender. It then fills either the text view
 * or the image view and hides the other. The caller owns the list and the listener, and the
 * adapter only reads the list.
 */
package adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vk.aivoicechat.R
import com.vk.aivoicechat.data.Chat

/**
 * The chat transcript: one bubble per entry, the user's on the right, the character's (and system
 * notices) on the left in the theme colour. An entry with an image URL shows the image instead,
 * and tapping it hands the URL to the listener.
 */
class MessageAdapter(val themeColor: String, val chatList: ArrayList<Chat>, val listener: Listener) :
    RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {
    interface Listener {
        fun onUrlClick(url: String)
    }

    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.message_text)
        val imageView: ImageView = itemView.findViewById(R.id.message_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return MessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false))
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val chat = chatList[position]
        // Only a from value exactly equal to "user" gives end alignment and black text on an
        // untinted bubble. Any other value takes the start side, white text and the theme tint.
        val fromUser = chat.from == "user"
        (holder.itemView as LinearLayout).gravity = if (fromUser) Gravity.END else Gravity.START
        val image = chat.image
        // A null or an empty image both take the text branch. Rows are recycled, so each branch
        // resets the visibility and click listener that the other branch may have left behind.
        if (image.isNullOrEmpty()) {
            holder.imageView.visibility = View.GONE
            holder.imageView.setOnClickListener(null)
            holder.textView.visibility = View.VISIBLE
            holder.textView.text = chat.content
            // themeColor goes through Color.parseColor on every bind of a non-user text row, so it
            // must be a string that method accepts, such as "#RRGGBB". A null tint leaves the user
            // bubble with its layout background.
            holder.textView.backgroundTintList = if (fromUser) null else ColorStateList.valueOf(Color.parseColor(themeColor))
            holder.textView.setTextColor(if (fromUser) Color.BLACK else Color.WHITE)
        } else {
            holder.textView.visibility = View.GONE
            holder.imageView.visibility = View.VISIBLE
            Glide.with(holder.imageView).load(image).into(holder.imageView)
            // The lambda captures this entry's non-empty URL, so a tap reports the URL of the
            // entry bound now, not of an earlier occupant of the recycled row.
            holder.imageView.setOnClickListener { listener.onUrlClick(image) }
        }
    }

    override fun getItemCount(): Int {
        return chatList.size
    }
}
