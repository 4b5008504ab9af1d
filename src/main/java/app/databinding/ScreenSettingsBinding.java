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

/**
 * Resolves 30 slots but keeps none as fields. Slots 1 to 29 are only type-checked, and slot 0 has
 * its tag cleared.
 */
public final class ScreenSettingsBinding extends ScreenBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Keys map to slots 1 to 29. A key listed twice would keep only its last slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362032, 1);
    sViewsWithIds.put(2131362467, 2);
    sViewsWithIds.put(2131362005, 3);
    sViewsWithIds.put(2131362662, 4);
    sViewsWithIds.put(2131362563, 5);
    sViewsWithIds.put(2131362639, 6);
    sViewsWithIds.put(2131362462, 7);
    sViewsWithIds.put(2131362679, 8);
    sViewsWithIds.put(2131361982, 9);
    sViewsWithIds.put(2131362685, 10);
    sViewsWithIds.put(2131362688, 11);
    sViewsWithIds.put(2131362689, 12);
    sViewsWithIds.put(2131362686, 13);
    sViewsWithIds.put(2131362687, 14);
    sViewsWithIds.put(2131362173, 15);
    sViewsWithIds.put(2131362309, 16);
    sViewsWithIds.put(2131362312, 17);
    sViewsWithIds.put(2131362313, 18);
    sViewsWithIds.put(2131362310, 19);
    sViewsWithIds.put(2131362311, 20);
    sViewsWithIds.put(2131362060, 21);
    sViewsWithIds.put(2131361984, 22);
    sViewsWithIds.put(2131362034, 23);
    sViewsWithIds.put(2131362638, 24);
    sViewsWithIds.put(2131361983, 25);
    sViewsWithIds.put(2131362033, 26);
    sViewsWithIds.put(2131362394, 27);
    sViewsWithIds.put(2131362678, 28);
    sViewsWithIds.put(2131362133, 29);
  }

  public long mDirtyFlags;

  public ScreenSettingsBinding(@Nullable binding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 30 is one above the highest slot, 29. A new slot needs a larger count.
    this(bindingComponent, root, mapBindings(root, 30, sViewsWithIds));
  }

  private ScreenSettingsBinding(binding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No views are passed up. Root goes first and component second, matching the parent.
    super(root, bindingComponent);
    // -1 until after setRootTag(root), then 0x1 under the lock before requestRebind(). b() reports true for both
    // values.
    this.mDirtyFlags = -1L;
    // Type checks for bound views that have no field in this binding
    LinearLayout linearLayoutAt9 = (LinearLayout) bindings[9];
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
    // Each cast throws ClassCastException if the slot holds another type, so a layout mismatch
    // fails here at construction. A null slot passes the cast.
    LottieAnimationView animationViewAt8 = (LottieAnimationView) bindings[8];
    ConstraintLayout constraintLayoutAt10 = (ConstraintLayout) bindings[10];
    TextView textViewAt13 = (TextView) bindings[13];
    TextView textViewAt14 = (TextView) bindings[14];
    TextView textViewAt11 = (TextView) bindings[11];
    TextView textViewAt12 = (TextView) bindings[12];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void a() {
    // Clears every flag under the same lock b() uses.
    synchronized (this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean b() {
    // True while any bit is set.
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
}
