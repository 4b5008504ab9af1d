/*
 * Lists languages in a RecyclerView and marks the one at selectedIndex with a visible check icon.
 * Each row gets a LanguageItemClickListener, which updates selectedIndex, rebinds every row and
 * then calls onItemClicked with the tapped position.
 */
package com.vk.aivoicechat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class LanguageAdapter(val languages: ArrayList<LanguageItem>, var selectedIndex: Int, val onItemClicked: (Int) -> Unit) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView
        val checkIcon: ImageView

        init {
            nameView = itemView.findViewById<TextView>(R.id.language_name)
            checkIcon = itemView.findViewById<ImageView>(R.id.language_check)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageAdapter.LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language_stay_long, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageAdapter.LanguageViewHolder, position: Int) {
        val item = languages[position]
        holder.nameView.text = item.name

        if (position == selectedIndex) {
            holder.checkIcon.visibility = View.VISIBLE
        } else {
            // GONE on unselected rows is needed because a recycled view may still show the check
            // from an earlier bind.
            holder.checkIcon.visibility = View.GONE
        }

        // The position is captured at bind time, and the rebind after notifyDataSetChanged
        // refreshes it.
        holder.itemView.setOnClickListener(LanguageItemClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return languages.size
    }
}
