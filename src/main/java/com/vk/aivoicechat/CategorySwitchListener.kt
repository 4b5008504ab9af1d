/*
 * Handles a tap in the category list by logging the switch to analytics, then recording the chosen
 * category on MainActivity and showing its bots.
 */
package com.vk.aivoicechat

import analytics.Analytics
import com.vk.aivoicechat.data.Category

class CategorySwitchListener(val activity: MainActivity, val categories: List<Category>) :
    CategoryAdapter.CategorySelectListener {
    override fun onCategorySelected(position: Int) {
        Analytics.logEvent("ClickSwitchCategories")
        // position indexes the list given at construction, so that list must be in the adapter's
        // order or the wrong category is picked.
        activity.currentCategory = categories[position]
        activity.showCategoryBots(categories[position])
    }
}
