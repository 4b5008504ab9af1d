/*
 * Stand-in for androidx.databinding's ViewDataBinding (databinding-runtime is not served): holds the
 * root view, maps a layout's views to binding slots by id, and stores the binding on its root under
 * R.id.dataBinding, the key DataBinderMapperImpl uses. Only the members the binding classes call.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vk.aivoicechat.R;

public abstract class ViewDataBinding implements ViewBinding {
    private final View root;

    protected ViewDataBinding(View root, Object bindingComponent) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Runs the binding's pending work (executeBindings). */
    public abstract void a();

    /** Whether the binding has pending work (hasPendingBindings). */
    public abstract boolean b();

    /** Slot 0 is the root; every other slot holds the first view whose id viewsWithIds maps to it. */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        // Views are matched by id alone here; androidx's mapBindings also places views by their
        // binding tags and include layouts.
        int index = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        if (index > 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    public void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    public void requestRebind() {
        // Runs the bindings at once on this thread; androidx schedules them for the next frame.
        a();
    }
}
