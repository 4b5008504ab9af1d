package indexing

import android.view.View
import com.facebook.appevents.codeless.internal.ViewHierarchy

/** Stand-in for facebook-core's SuggestedEventViewHierarchy (internal in 17.0.0): a view tree's clickable views and texts. */
object ViewTree {
    /** The clickable views of the tree, the root first. */
    @JvmStatic
    fun childViews(view: View): List<View> {
        val views = ArrayList<View>()
        if (view.isClickable) {
            views.add(view)
        }
        for (child in ViewHierarchy.getChildrenOfView(view)) {
            views.addAll(childViews(child))
        }
        return views
    }

    /** The view's text, or the texts of its children joined by spaces. */
    @JvmStatic
    fun pathOf(view: View): String {
        val text = ViewHierarchy.getTextOfView(view)
        if (text.isNotEmpty()) {
            return text
        }
        return ViewHierarchy.getChildrenOfView(view).map { pathOf(it) }.filter { it.isNotEmpty() }.joinToString(" ")
    }
}
