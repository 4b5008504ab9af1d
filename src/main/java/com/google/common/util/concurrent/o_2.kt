package com.google.common.util.concurrent

import androidx.recyclerview.widget.LinearLayoutManager
import com.vk.aivoicechat.CategoryAdapter
import com.vk.aivoicechat.CategorySwitchListener
import com.vk.aivoicechat.MainActivity

/**
 * The app's category step on the main thread (kind 1, the one the category load posts): shows the
 * loaded categories as tabs and the first category's characters.
 */
class o_2(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        val categories = activity.categories
        val categoryList = activity.binding.appBarMain.categoryRecyclerView
        categoryList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        categoryList.adapter = CategoryAdapter(categories, CategorySwitchListener(activity, categories))
        if (categories.isNotEmpty()) {
            activity.currentCategory = categories[0]
            activity.showCategoryBots(categories[0])
        }
    }
}
