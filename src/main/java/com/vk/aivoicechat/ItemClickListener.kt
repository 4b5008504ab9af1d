/*
 * Shared row click handler whose type picks the adapter. Type 0 casts to BotAdapter and reports
 * the position with its palette color. Any other type casts to SpeechRateAdapter, marks the
 * position as selected and redraws.
 */
package com.vk.aivoicechat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vk.aivoicechat.data.COLOR_LIST

class ItemClickListener (
    private val adapter : RecyclerView.Adapter<*>,
    private val position: Int,
    private val type:Int,
) :View.OnClickListener {
    override fun onClick(v: View?) {
       when(type){
           0->{
               (adapter as BotAdapter).listener.onBotSelected(position,color = COLOR_LIST[position%6])
           }
           else->{
               (adapter as SpeechRateAdapter).selectedIndex=position
               adapter.notifyDataSetChanged()
               adapter.onItemClicked(position)
           }
       }

    }
}
