/*
 * Checks under Robolectric that every layout known to the generated binder mapper inflates under
 * the app theme and gives a binding whose view fields are all filled. Each mapped layout goes
 * through setContentView, and then DataBinderMapperImpl.getDataBinder is called on the content
 * root. After that, the drawer layout is inflated the way MainActivity does it, and the nav host
 * settles on its start fragment. assertHoldsViews walks each binding's class chain by reflection,
 * so no per-layout list is needed. A closing check ties a list of literal resource numbers to the
 * resources they must equal, so any renumbering fails here.
 */
package com.vk.aivoicechat

import android.app.Application
import android.os.Looper
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import app.databinding.ContentMainBinding
import app.databinding.DrawerMainBinding
import app.databinding.LoadingBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingTest {

    /** Every view field of the binding (and of a nested binding) is set, and every id its slot table maps is in the tree. */
    private fun assertHoldsViews(binding: Any, root: View) {
        // The walk goes up through every superclass, so fields declared on a parent binding class
        // are checked as well; it stops at Any, so Object's own fields are never read.
        var type: Class<*>? = binding.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                // Access is opened before anything is read, because the slot table and the view
                // fields need not be public.
                field.isAccessible = true
                if (Modifier.isStatic(field.modifiers)) {
                    // Only the static table named sViewsWithIds is read. Its keys are view ids,
                    // and each must be found under root. A missing id fails with the class name
                    // and the id in the message.
                    if (field.name == "sViewsWithIds") {
                        val ids = field.get(null) as SparseIntArray
                        for (i in 0 until ids.size()) {
                            assertNotNull("${type.simpleName} id ${ids.keyAt(i)}", root.findViewById<View>(ids.keyAt(i)))
                        }
                    }
                } else if (View::class.java.isAssignableFrom(field.type)) {
                    // A null View field means the binding did not get that view when it was bound.
                    assertNotNull("${type.simpleName}.${field.name}", field.get(binding))
                } else if (field.type == ContentMainBinding::class.java) {
                    // A nested ContentMainBinding is checked against the same root, because its
                    // views sit inside that tree; a null field fails at the !! before the
                    // recursion.
                    assertHoldsViews(field.get(binding)!!, root)
                }
            }
            type = type.superclass
        }
    }

    @Test
    fun everyMappedLayoutInflatesInTheAppThemeAndItsBindingHoldsEveryView() {
        // The theme is set before setup() builds the window, because an AppCompatActivity refuses
        // to create its views without an AppCompat theme.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.Theme_AIVoiceChat)
        controller.setup()

        // the screens' way (the base activity): setContentView(layoutId), then the content root through the mapper
        val layouts = DataBinderMapperImpl.layoutCodes
        for (i in 0 until layouts.size()) {
            val layoutId = layouts.keyAt(i)
            if (layoutId == R.layout.activity_main) continue
            activity.setContentView(layoutId)
            // The first child of android.R.id.content is the inflated layout's root, which is the
            // view the mapper takes as its root argument.
            val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            val binding = DataBinderMapperImpl().getDataBinder(null, root, layoutId)
            // assertSame on the dataBinding tag shows that the mapper stored the binding it
            // returned on that root. The entry name tells which layout failed.
            assertSame(activity.resources.getResourceEntryName(layoutId), binding, root.getTag(R.id.dataBinding))
            assertHoldsViews(binding, root)
        }

        // MainActivity's way; the nav host starts at nav_gallery, whose fragment binds its own layout
        val main = DrawerMainBinding.inflate(activity.layoutInflater)
        activity.setContentView(main.root)
        // Idling the main looper lets the nav host fragment commit and inflate its start
        // destination before ids such as text_slideshow are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(main, main.root.getTag(R.id.dataBinding))
        assertHoldsViews(main, main.root)
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
        assertEquals(R.id.nav_gallery, navController.currentDestination!!.id)
        // The action's target is read from the graph alone; no navigation happens.
        assertEquals(R.id.nav_home, navController.graph.getAction(R.id.action_botselect_input)!!.destinationId)
        assertEquals("This is slideshow Fragment",
            activity.findViewById<TextView>(R.id.text_slideshow).text.toString())
        // The loading layout is inflated detached, with no parent, so its own root is the tree
        // that its ids are searched in.
        LoadingBinding.inflate(activity.layoutInflater, null, false).let { assertHoldsViews(it, it.root) }

        // the resource numbers written in the code outside the binding tables
        assertEquals(
            listOf(2131558403, 2131230997, 2131231030, 2131231035, 2131755043, 2131755044, 2131755051,
                2131755052, 2131100523, 2131165304, 2132017615, 2132083881, 2131362673),
            listOf(R.layout._xpopup_attach_popup_view, R.drawable.pre_bt, R.drawable.set_lang, R.drawable.sound,
                R.mipmap.ic_mic_on, R.mipmap.ic_mic_off, R.mipmap.ic_radio_selected, R.mipmap.ic_radio_unselected,
                R.color.white, R.dimen.banner_height, R.string.restoring, R.style._XPopup_TransparentDialog,
                androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner)
        )
    }
}
