/*
 * Binds saved call history to a RecyclerView, one row per History entry, showing the entry's start
 * time and its duration formatted by ListUtils.
 */
package com.vk.aivoicechat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.aivoicechat.data.History
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import util.ListUtils

/**
 * chatHistoryList is read as given, so the owner must call a notify method before changes to it
 * reach the rows.
 */
class HistoryAdapter(val chatHistoryList: List<History>) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateText: TextView = itemView.findViewById(R.id.date_text)
        val durationText: TextView = itemView.findViewById(R.id.duration_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        return HistoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val entry = chatHistoryList[position]

        val time = entry.time
        val date = Date(time)
        // time is epoch milliseconds, shown as month/day/year and 24-hour hours:minutes in the
        // device's default locale; a new formatter is built on each bind.
        val formattedTime = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault()).format(date)
        holder.dateText.text = formattedTime

        val duration = entry.duration
        holder.durationText.text = ListUtils.formatDuration(duration)
    }

    override fun getItemCount(): Int {
        return chatHistoryList.size
    }
}
