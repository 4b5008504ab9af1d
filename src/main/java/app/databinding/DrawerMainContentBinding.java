/*
 * Concrete drawer binding whose constructor forwards its arguments unchanged to DrawerMainBinding,
 * so the caller must already have found and cast every view. It declares an id-to-slot table for
 * fifteen drawer ids, numbered 1 to 15. It also has a dirty flag that a() clears and b() tests,
 * both under the binding's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.vk.aivoicechat.R;

public final class DrawerMainContentBinding extends DrawerMainBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_main, 1);
    sViewsWithIds.put(R.id.nav_view, 2);
    sViewsWithIds.put(R.id.drawer_icon, 3);
    sViewsWithIds.put(R.id.drawer_item_5, 4);
    sViewsWithIds.put(R.id.language_settings, 5);
    sViewsWithIds.put(R.id.speech_rate_text, 6);
    sViewsWithIds.put(R.id.voice_settings, 7);
    sViewsWithIds.put(R.id.drawer_item_4, 8);
    sViewsWithIds.put(R.id.drawer_item_1, 9);
    sViewsWithIds.put(R.id.drawer_item_2, 10);
    sViewsWithIds.put(R.id.include_vip, 11);
    sViewsWithIds.put(R.id.drawer_item_3, 12);
    sViewsWithIds.put(R.id.tv_language, 13);
    sViewsWithIds.put(R.id.language_text, 14);
    sViewsWithIds.put(R.id.ai_language, 15);
  }

  /**
   * Starts at the Java default of 0, and nothing in this class raises it. So b() returns false
   * unless other code writes this public field.
   */
  public long mDirtyFlags;

  public DrawerMainContentBinding(Object bindingComponent, View root,
      ContentMainBinding includedToolbar, TextView titleText, DrawerLayout drawerLayout,
      TextView navHeaderText, TextView navFooterText, TextView versionText, TextView emailText) {
    super(bindingComponent, root, includedToolbar, titleText, drawerLayout, navHeaderText, navFooterText, versionText, emailText);
  }

  /**
   * Clearing under the monitor keeps this write consistent with the locked read in b().
   */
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
