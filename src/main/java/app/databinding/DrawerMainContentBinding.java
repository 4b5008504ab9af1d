package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Takes its views ready-made. The constructor does no slot lookup and no flag setup.
 */
public final class DrawerMainContentBinding extends DrawerMainBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps 15 keys to slots 1 to 15.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361933, 1);
    sViewsWithIds.put(2131362369, 2);
    sViewsWithIds.put(2131362211, 3);
    sViewsWithIds.put(2131362587, 4);
    sViewsWithIds.put(2131362449, 5);
    sViewsWithIds.put(2131362536, 6);
    sViewsWithIds.put(2131362538, 7);
    sViewsWithIds.put(2131362446, 8);
    sViewsWithIds.put(2131362073, 9);
    sViewsWithIds.put(2131362195, 10);
    sViewsWithIds.put(2131362678, 11);
    sViewsWithIds.put(2131362200, 12);
    sViewsWithIds.put(2131362243, 13);
    sViewsWithIds.put(2131362245, 14);
    sViewsWithIds.put(2131362080, 15);
  }

  /**
   * Never set by the constructor, so it starts at 0. b() returns false until something writes it.
   */
  public long mDirtyFlags;

  public DrawerMainContentBinding(Object bindingComponent, View root,
      ContentMainBinding includedToolbar, TextView titleText, DrawerLayout drawerLayout,
      TextView navHeaderText, TextView navFooterText, TextView versionText, TextView emailText) {
    // Passes every argument straight through in the parent's order.
    super(bindingComponent, root, includedToolbar, titleText, drawerLayout, navHeaderText, navFooterText, versionText, emailText);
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
