/*
 * Builds a binding that keeps no view fields of its own. The public constructor asks mapBindings
 * for thirty slots. The private constructor casts every one of slots 1 to 29 to a local and drops
 * it, so this class exposes none of those views. Slot 0 is cast to ConstraintLayout. The dirty
 * flag ends construction at 0x1, then requestRebind runs. a() clears the flag and b() tests it,
 * both holding the binding's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import com.vk.aivoicechat.R;

public final class ScreenSettingsBinding extends ScreenBaseBinding {
  /**
   * Ids get slots 1 to 29 in declaration order. include_bottom_sheet and include_vip sit in slots
   * 9 and 28 and are cast as LinearLayout, and vip_animation in slot 8 is cast as a Lottie view.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_upgrade_close, 1);
    sViewsWithIds.put(R.id.button_restore, 2);
    sViewsWithIds.put(R.id.button_cancel, 3);
    sViewsWithIds.put(R.id.button_upgrade_failed, 4);
    sViewsWithIds.put(R.id.subscribe_tip, 5);
    sViewsWithIds.put(R.id.upgrade_title, 6);
    sViewsWithIds.put(R.id.button_purchase, 7);
    sViewsWithIds.put(R.id.vip_animation, 8);
    sViewsWithIds.put(R.id.include_bottom_sheet, 9);
    sViewsWithIds.put(R.id.weekly_layout, 10);
    sViewsWithIds.put(R.id.weekly_price_discounted, 11);
    sViewsWithIds.put(R.id.weekly_text, 12);
    sViewsWithIds.put(R.id.weekly_discount, 13);
    sViewsWithIds.put(R.id.weekly_price, 14);
    sViewsWithIds.put(R.id.includePreFiftyOff, 15);
    sViewsWithIds.put(R.id.monthly_layout, 16);
    sViewsWithIds.put(R.id.monthly_price_discounted, 17);
    sViewsWithIds.put(R.id.monthly_text, 18);
    sViewsWithIds.put(R.id.monthly_discount, 19);
    sViewsWithIds.put(R.id.monthly_price, 20);
    sViewsWithIds.put(R.id.countdown_text, 21);
    sViewsWithIds.put(R.id.bottom_sheet_top, 22);
    sViewsWithIds.put(R.id.button_upgrade_failed_close, 23);
    sViewsWithIds.put(R.id.terms_text, 24);
    sViewsWithIds.put(R.id.bottom_sheet_cancel, 25);
    sViewsWithIds.put(R.id.button_payment_declined_close, 26);
    sViewsWithIds.put(R.id.button_continue, 27);
    sViewsWithIds.put(R.id.include_vip, 28);
    sViewsWithIds.put(R.id.button_enjoy, 29);
  }

  /**
   * Every access inside this class holds the binding's monitor, and any nonzero value makes b()
   * true.
   */
  public long mDirtyFlags;

  public ScreenSettingsBinding(@Nullable binding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 30 slots: 29 table ids plus slot 0, matching 29, the highest index read.
    this(bindingComponent, root, mapBindings(root, 30, sViewsWithIds));
  }

  private ScreenSettingsBinding(binding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root comes first here because ScreenBaseBinding's constructor takes the View before the
    // component, unlike the other abstract bindings in this package.
    super(root, bindingComponent);
    // -1 until after setRootTag(root), then 0x1 under the lock before requestRebind(). b() reports true for both
    // values.
    this.mDirtyFlags = -1L;
    // Type checks for bound views that have no field in this binding
    LinearLayout linearLayoutAt9 = (LinearLayout) bindings[9];
    // Each cast throws ClassCastException if the layout's view under that id changes type. A
    // layout edit that retypes one of these views therefore fails as soon as this binding is
    // created.
    LinearLayout linearLayoutAt25 = (LinearLayout) bindings[25];
    LinearLayout linearLayoutAt22 = (LinearLayout) bindings[22];
    TextView textViewAt3 = (TextView) bindings[3];
    ImageView imageViewAt1 = (ImageView) bindings[1];
    ImageView imageViewAt26 = (ImageView) bindings[26];
    ImageView imageViewAt23 = (ImageView) bindings[23];
    TextView textViewAt21 = (TextView) bindings[21];
    TextView textViewAt29 = (TextView) bindings[29];
    TextView textViewAt15 = (TextView) bindings[15];
    ConstraintLayout constraintLayoutAt16 = (ConstraintLayout) bindings[16];
    TextView textViewAt19 = (TextView) bindings[19];
    TextView textViewAt20 = (TextView) bindings[20];
    TextView textViewAt17 = (TextView) bindings[17];
    TextView textViewAt18 = (TextView) bindings[18];
    TextView textViewAt27 = (TextView) bindings[27];
    TextView textViewAt7 = (TextView) bindings[7];
    TextView textViewAt2 = (TextView) bindings[2];
    TextView textViewAt5 = (TextView) bindings[5];
    TextView textViewAt24 = (TextView) bindings[24];
    TextView textViewAt6 = (TextView) bindings[6];
    TextView textViewAt4 = (TextView) bindings[4];
    LinearLayout linearLayoutAt28 = (LinearLayout) bindings[28];
    LottieAnimationView animationViewAt8 = (LottieAnimationView) bindings[8];
    ConstraintLayout constraintLayoutAt10 = (ConstraintLayout) bindings[10];
    TextView textViewAt13 = (TextView) bindings[13];
    TextView textViewAt14 = (TextView) bindings[14];
    TextView textViewAt11 = (TextView) bindings[11];
    TextView textViewAt12 = (TextView) bindings[12];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // setRootTag and the tag reset on slot 0 both finish before the flag is set and the rebind
    // requested.
    setRootTag(root);
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Resets all 64 bits at once, whatever value the flag held before.
   */
  @Override
  public final void a() {
    synchronized (this) {
        mDirtyFlags = 0L;
    }
  }

  /**
   * Any set bit, including the 0x1 left by the constructor, makes this return true.
   */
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
