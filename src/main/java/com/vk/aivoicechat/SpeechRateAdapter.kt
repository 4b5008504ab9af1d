/*
 * Shows speech rate choices in a RecyclerView list. onCreateViewHolder inflates one row layout
 * into a SpeechRateViewHolder. onBindViewHolder then fills that row's text and check icon from
 * rates and selectedIndex, and attaches a click listener for that position.
 */
package com.vk.aivoicechat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * Shows one row per SpeechRateItem and checks the row at selectedIndex. A click moves the check
 * there (ItemClickListener type 1), then reports the position.
 */
class SpeechRateAdapter(
    val rates: ArrayList<SpeechRateItem>,
    var selectedIndex: Int,
    val onItemClicked: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = rates.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a SpeechRateViewHolder.
        val itemHolder = holder as SpeechRateViewHolder
        val speechRateItem = rates[position]
        // The Float's text plus an x, so 1.5f shows 1.5x and 1f shows 1.0x.
        val rateText = "${speechRateItem.speed}x"
        itemHolder.rateText.text = rateText

        // Only the row whose position equals selectedIndex is checked; an index outside rates
        // checks no row.
        itemHolder.checkImage.setImageResource(
            if (position == selectedIndex) R.drawable.ic_check else R.drawable.ic_uncheck
        )

        // The listener captures the position of this bind, so it is replaced each time the row is
        // bound again.
        itemHolder.itemView.setOnClickListener(ItemClickListener(this, position, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.bottom_dialog_speech_rate_item,
                parent,
                false
            )
        return SpeechRateViewHolder(view)
    }

    class SpeechRateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once per holder rather than on every bind.
         */
        val rateText: TextView = itemView.findViewById(R.id.textview_selected_rate)
        val checkImage: ImageView = itemView.findViewById(R.id.imageview_check)
    }
}
