/*
 * Records the tapped category position as selected, tells the listener, then redraws every row so
 * the highlight moves.
 */
package com.vk.aivoicechat

import android.view.View

class CategoryClickListener (
    private val adapter: CategoryAdapter,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        adapter.selectedIndex = position
        adapter.listener.onCategorySelected(position)
        adapter.notifyDataSetChanged()
    }
}
