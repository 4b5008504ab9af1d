/*
 * Binds a fixed list of bots into RecyclerView rows. Each row shows a rounded, cropped avatar
 * loaded through Glide, a name, a description, at most one badge and a background tint from a
 * six-color palette. A tap goes through ItemClickListener with type 0, which hands the row
 * position and that same palette color to BotClickCallback. Badges are checked in the order VIP,
 * hot, new, and the new badge also depends on a per-bot flag in the bot_used preferences.
 */
package com.vk.aivoicechat

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vk.aivoicechat.data.Bot
import com.vk.aivoicechat.data.COLOR_LIST
import com.vk.aivoicechat.data.YES
import util.DisplayUtils

class BotAdapter(
    private val bots: List<Bot>,
    val listener: BotClickCallback
) : RecyclerView.Adapter<BotAdapter.BotViewHolder>() {

    /**
     * Receives the tapped row's position and the palette color string that row was tinted with, so
     * the caller can reuse the row's color.
     */
    fun interface BotClickCallback {
        fun onBotSelected(position: Int, color: String)
    }

    class BotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ConstraintLayout = view.findViewById(R.id.within_Layout)

        val avatar: ImageView = view.findViewById(R.id.ai_image)
        val nameView: TextView = view.findViewById(R.id.ai_name)
        val descriptionView: TextView = view.findViewById(R.id.ai_desc)
        val badge: ImageView = view.findViewById(R.id.status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BotViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bot, parent, false)
        return BotViewHolder(view)
    }

    override fun onBindViewHolder(holder: BotViewHolder, position: Int) {
        val bot = bots[position]
        // An empty icon is replaced on the Bot object itself with a fixed fallback image URL, so
        // later binds of the same bot see the filled value.
        if(bot.icon.isEmpty()){
            bot.icon="https://api.botapp.example/images/Astrologer.png"
        }
        // Rounded corners, then center crop combined with rounded corners
        val baseOptions: RequestOptions = RequestOptions()
        val corner = DisplayUtils.dpToPx(holder.itemView.context, 10f).toInt()
        val requestOptions = baseOptions.transform(RoundedCorners(corner))
        val cropCorner = DisplayUtils.dpToPx(holder.itemView.context, 10f).toInt()
        requestOptions.transform(MultiTransformation<Bitmap>(CenterCrop(), RoundedCorners(cropCorner)))
        val requestManager = Glide.with(holder.itemView)
        // Calling into() on the avatar view replaces any earlier Glide request on that recycled
        // view, so a fast scroll does not show a previous bot's image.
        requestManager.`as`(Drawable::class.java)
            .load(bot.icon)
            .apply(requestOptions)
            .into(holder.avatar)

        holder.nameView.text = bot.name
        holder.descriptionView.text = bot.dest
        // The position is captured at bind time. Type 0 makes ItemClickListener cast the adapter
        // to BotAdapter and call listener.onBotSelected.
        holder.itemView.setOnClickListener(ItemClickListener(this,position,0))

        // Only the first matching flag wins, so a bot that is both VIP and new shows only the VIP
        // badge. Every branch sets visibility because recycled holders would otherwise keep the
        // previous bot's badge.
        when {
            bot.isVip == YES -> {
                holder.badge.visibility = View.VISIBLE
                holder.badge.setImageDrawable(
                    ResourcesCompat.getDrawable(holder.itemView.context.resources, R.mipmap.vip_sign, null)
                )
            }
            bot.isHot == YES -> {
                holder.badge.visibility = View.VISIBLE
                holder.badge.setImageDrawable(
                    ResourcesCompat.getDrawable(holder.itemView.context.resources, R.mipmap.hot_sign, null)
                )
            }
            bot.isNew == YES -> {
                // The key is the bot id as a string. A missing key reads as false, so the new
                // badge shows until true is stored for that id.
                val used = holder.itemView.context
                    .getSharedPreferences("bot_used", Context.MODE_PRIVATE)
                    .getBoolean(bot.id.toString(), false)
                if (!used) {
                    holder.badge.visibility = View.VISIBLE
                    holder.badge.setImageDrawable(
                        ResourcesCompat.getDrawable(holder.itemView.context.resources, R.mipmap.new_sign, null)
                    )
                } else {
                    holder.badge.visibility = View.GONE
                }
            }
            else -> {
                holder.badge.visibility = View.GONE
            }
        }

        // The palette repeats every six rows; for example, position 7 gets COLOR_LIST[1].
        // COLOR_LIST must hold at least six entries, and parseColor throws on an invalid color
        // string.
        val bgColorStateList = ColorStateList.valueOf(Color.parseColor(COLOR_LIST[position%6]))
        holder.container.backgroundTintList = bgColorStateList

    }


    override fun getItemCount(): Int = bots.size
}
