/*
 * Moves the RadioLanguageAdapter selection to the tapped row, rebinds every row so the radio
 * images swap, then notifies onItemClicked.
 */
package com.vk.aivoicechat

import android.view.View

class RadioItemClickListener(val adapter: RadioLanguageAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.selectedIndex = position
        adapter.notifyDataSetChanged()
        adapter.onItemClicked(position)
    }
}
