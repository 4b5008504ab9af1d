/*
 * Concrete item binding. mapBindings supplies four slots, for the three ids in sViewsWithIds plus
 * slot 0, and the private constructor casts slots 1 to 3 into the parent's icon, label and list
 * fields. Construction tags the root, sets one pending bit under the binding's monitor and then
 * requests a rebind. a() clears the flag and b() tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.aivoicechat.R;

public final class ItemRecyclerEntryBinding extends ItemRecyclerBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.rv_list, 3);
  }

  public long mDirtyFlags;

  public ItemRecyclerEntryBinding(@Nullable binding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 = 3 ids + slot 0.
    this(bindingComponent, root, mapBindings(root, 4, sViewsWithIds));
  }

  private ItemRecyclerEntryBinding(binding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 (rv_list) becomes list and slot 2 (tv_title) becomes label, because
    // ItemRecyclerBinding takes the RecyclerView before the TextView.
    super(bindingComponent, root, (ImageView) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[2]);
    // -1 here, then 0x1 before requestRebind(). b() stays true until a() runs.
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void a() {
    synchronized (this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean b() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
}
