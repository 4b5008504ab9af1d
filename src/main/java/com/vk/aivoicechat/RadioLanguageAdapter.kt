/*
 * Shows languages as radio rows. The row at selectedIndex gets the selected radio image and every
 * other row the unselected one, so each rebind resets recycled rows. Taps go through
 * RadioItemClickListener, which changes selectedIndex, rebinds the list and reports the position
 * through onItemClicked. It matches LanguageAdapter but uses its own row layout and swaps images
 * instead of toggling visibility.
 */
package com.vk.aivoicechat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class RadioLanguageAdapter(val languages: ArrayList<LanguageItem>, var selectedIndex: Int, val onItemClicked: (Int) -> Unit) : RecyclerView.Adapter<RadioLanguageAdapter.RadioViewHolder>() {
    class RadioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView
        val checkIcon: ImageView

        init {
            nameView = itemView.findViewById<TextView>(R.id.language_name)
            checkIcon = itemView.findViewById<ImageView>(R.id.language_check)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioLanguageAdapter.RadioViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language_view_stay_long, parent, false)
        return RadioViewHolder(view)
    }

    override fun onBindViewHolder(holder: RadioLanguageAdapter.RadioViewHolder, position: Int) {
        // position must lie within languages; a selectedIndex outside that range, such as -1,
        // leaves every row unselected.
        val item = languages.get(position)
        holder.nameView.text = item.name
        // selected and unselected radio icons
        if (position == selectedIndex) {
            holder.checkIcon.setImageResource(R.mipmap.ic_radio_selected)
        } else {
            holder.checkIcon.setImageResource(R.mipmap.ic_radio_unselected)
        }
        holder.itemView.setOnClickListener(RadioItemClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return languages.size
    }
}
