package indexing

import android.view.View

/**
 * Stand-in for facebook-core's suggested-events ViewOnClickListener (internal in 17.0.0): the views indexed for click
 * prediction, with the activity each belongs to.
 */
class ViewIndexer {
    companion object {
        @JvmField
        val indexed = HashMap<Int, String>()

        fun index(hostView: View, rootView: View, activityName: String) {
            // No click listener is attached, unlike facebook-core.
            indexed[hostView.id] = activityName
        }
    }
}
