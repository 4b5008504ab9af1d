/*
 * Concrete binding built from ten slots that mapBindings returns: nine ids plus slot 0. The
 * private constructor hands four of those slots to ItemMessageBinding. The other five id slots are
 * cast to locals and dropped, so this binding does not expose them. Construction ends with the
 * dirty flag at 0x1 and a rebind requested; a() and b() clear and test the flag under the
 * binding's monitor.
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

public final class ItemMessageHeaderBinding extends ItemMessageBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.history_header, 3);
    sViewsWithIds.put(R.id.tv_history_empty, 4);
    sViewsWithIds.put(R.id.tv_count, 5);
    sViewsWithIds.put(R.id.history_upgrade, 6);
    sViewsWithIds.put(R.id.tv_history_total, 7);
    sViewsWithIds.put(R.id.tv_history_week, 8);
    sViewsWithIds.put(R.id.rv_history, 9);
  }

  public long mDirtyFlags;

  public ItemMessageHeaderBinding(@Nullable binding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 covers index 9, the highest slot the constructor reads (rv_history).
    this(bindingComponent, root, mapBindings(root, 10, sViewsWithIds));
  }

  private ItemMessageHeaderBinding(binding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments pick slots out of order: nameText gets slot 6 (history_upgrade), itemList gets
    // slot 9 (rv_history) and countText gets slot 5 (tv_count).
    super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[6], (RecyclerView) bindings[9], (TextView) bindings[5]);
    // Starts at -1 and becomes 0x1 before requestRebind(). So b() is true from construction until a() clears
    // it.
    this.mDirtyFlags = -1L;
    // Type checks for bound views that have no field in this binding
    ConstraintLayout constraintLayoutAt3 = (ConstraintLayout) bindings[3];
    TextView textViewAt7 = (TextView) bindings[7];
    TextView textViewAt8 = (TextView) bindings[8];
    TextView textViewAt2 = (TextView) bindings[2];
    TextView textViewAt4 = (TextView) bindings[4];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    // Runs only after setRootTag and the locked write of 0x1, so the rebind is requested on a
    // binding with all fields set and a pending bit.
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
