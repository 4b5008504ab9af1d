/*
 * Builds the horizontal category strip from the activity's loaded categories and, when there is at
 * least one, selects the first category.
 */
package com.vk.aivoicechat

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The app's category step on the main thread (kind 1, the one the category load posts): shows the
 * loaded categories as tabs and the first category's characters.
 */
class ShowCategoriesTask(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        val categories = activity.categories
        val categoryList = activity.binding.appBarMain.categoryRecyclerView
        categoryList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        categoryList.adapter = CategoryAdapter(categories, CategorySwitchListener(activity, categories))
        // An empty list leaves the strip empty and keeps the current category and its character
        // list unchanged.
        if (categories.isNotEmpty()) {
            // currentCategory is set before showCategoryBots runs, so that call already sees the
            // new selection.
            activity.currentCategory = categories[0]
            activity.showCategoryBots(categories[0])
        }
    }
}
