/*
 * Concrete profile binding that forwards all nine views unchanged to ProfileBaseBinding, so the
 * caller supplies views that are already cast. It also holds an id-to-slot table of eleven ids,
 * numbered 1 to 11. Its dirty flag is cleared by a() and tested by b(), both under the binding's
 * monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vk.aivoicechat.R;

public final class ProfileBinding extends ProfileBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_upgrade_close, 1);
    sViewsWithIds.put(R.id.gender_title, 2);
    sViewsWithIds.put(R.id.gender_options, 3);
    sViewsWithIds.put(R.id.option_first, 4);
    sViewsWithIds.put(R.id.option_second, 5);
    sViewsWithIds.put(R.id.option_third, 6);
    sViewsWithIds.put(R.id.info_layout, 7);
    sViewsWithIds.put(R.id.option_age_second, 8);
    sViewsWithIds.put(R.id.option_age_first, 9);
    sViewsWithIds.put(R.id.start_layout, 10);
    sViewsWithIds.put(R.id.divider, 11);
  }

  /**
   * Public, and within this class written only by a(). It starts at the Java default of 0, so b()
   * returns false until outside code sets a bit.
   */
  public long mDirtyFlags;

  public ProfileBinding(Object bindingComponent, View root, TextView headerTitle,
      ImageView headerIcon, TextView subtitleText, LinearLayout infoLayout, TextView nameText,
      TextView emailText, TextView phoneText, TextView bioText, View divider) {
    super(bindingComponent, root, headerTitle, headerIcon, subtitleText, infoLayout, nameText, emailText, phoneText, bioText, divider);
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
