package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Takes its nine views ready-made. No slot lookup or flag setup happens here.
 */
public final class ProfileBinding extends ProfileBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps 11 keys to slots 1 to 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362032, 1);
    sViewsWithIds.put(2131362450, 2);
    sViewsWithIds.put(2131362177, 3);
    sViewsWithIds.put(2131362269, 4);
    sViewsWithIds.put(2131362151, 5);
    sViewsWithIds.put(2131362383, 6);
    sViewsWithIds.put(2131362205, 7);
    sViewsWithIds.put(2131362384, 8);
    sViewsWithIds.put(2131361877, 9);
    sViewsWithIds.put(2131362550, 10);
    sViewsWithIds.put(2131362668, 11);
  }

  /**
   * Not set by the constructor, so it starts at 0. b() returns false until something writes it.
   */
  public long mDirtyFlags;

  public ProfileBinding(Object bindingComponent, View root, TextView headerTitle,
      ImageView headerIcon, TextView subtitleText, LinearLayout infoLayout, TextView nameText,
      TextView emailText, TextView phoneText, TextView bioText, View divider) {
    // Straight pass-through in the parent's parameter order.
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
