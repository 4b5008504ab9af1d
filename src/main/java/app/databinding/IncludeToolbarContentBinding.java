/*
 * Concrete toolbar binding that passes both views straight to IncludeToolbarBinding and keeps an
 * id-to-slot table for two ids, splash_logo and ad_container. Its dirty flag starts at 0, and
 * inside this class only a() writes it, so b() reports false unless outside code sets the public
 * field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vk.aivoicechat.R;

public final class IncludeToolbarContentBinding extends IncludeToolbarBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.splash_logo, 1);
    sViewsWithIds.put(R.id.ad_container, 2);
  }

  public long mDirtyFlags;

  public IncludeToolbarContentBinding(Object bindingComponent, View root,
      LinearLayout contentLayout, ConstraintLayout rootLayout) {
    super(bindingComponent, root, contentLayout, rootLayout);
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
