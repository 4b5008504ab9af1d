/*
 * Moves the LanguageAdapter selection to the tapped row, redraws all rows so the old check
 * disappears, then notifies onItemClicked.
 */
package com.vk.aivoicechat

import android.view.View

class LanguageItemClickListener(val adapter: LanguageAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.selectedIndex = position
        adapter.notifyDataSetChanged()
        adapter.onItemClicked(position)
    }
}
