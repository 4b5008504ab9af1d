/*
 * Builds the concrete chat binding from an inflated view tree. The public constructor asks
 * mapBindings for one slot per id in sViewsWithIds plus slot 0, and the private constructor casts
 * slots into the parent's field types. Slots without a parent field are cast and dropped, so their
 * views are not exposed here. A single dirty flag, guarded by the binding's own monitor, is left
 * set when construction ends; a() clears it and b() reports whether any bit is set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;
import com.vk.aivoicechat.R;
import com.vk.aivoicechat.ui.view.MyTextView;
import com.vk.aivoicechat.ui.view.WaveformView;

public final class ChatFragmentWaveformBinding extends ChatFragmentBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slots run 1 to 25 with no
   * gaps; slot 0 is not in this table and is cast to ConstraintLayout by the private constructor.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chat_bg, 1);
    sViewsWithIds.put(R.id.start_layout, 2);
    sViewsWithIds.put(R.id.tv_desc, 3);
    sViewsWithIds.put(R.id.start_button, 4);
    sViewsWithIds.put(R.id.tv_start_hint, 5);
    sViewsWithIds.put(R.id.connecting_layout, 6);
    sViewsWithIds.put(R.id.connecting_animation, 7);
    sViewsWithIds.put(R.id.iv_cancel, 8);
    sViewsWithIds.put(R.id.tv_status, 9);
    sViewsWithIds.put(R.id.chatting_layout, 10);
    sViewsWithIds.put(R.id.waveform, 11);
    sViewsWithIds.put(R.id.iv_mute, 12);
    sViewsWithIds.put(R.id.iv_hang_up, 13);
    sViewsWithIds.put(R.id.tv_timer, 14);
    sViewsWithIds.put(R.id.rv_chat, 15);
    sViewsWithIds.put(R.id.preview_layout, 16);
    sViewsWithIds.put(R.id.photo_view, 17);
    sViewsWithIds.put(R.id.iv_back, 18);
    sViewsWithIds.put(R.id.ad_container, 19);
    sViewsWithIds.put(R.id.iv_report, 20);
    sViewsWithIds.put(R.id.chat_info_layout, 21);
    sViewsWithIds.put(R.id.bot_avatar, 22);
    sViewsWithIds.put(R.id.bot_name, 23);
    sViewsWithIds.put(R.id.tv_language, 24);
    sViewsWithIds.put(R.id.rv_list, 25);
  }

  /**
   * Pending-change bits. Every read and write inside this class holds the binding's monitor. The
   * private constructor ends with the flag at 0x1, a() sets it to 0, and b() compares it with 0,
   * so any nonzero value counts as pending.
   */
  public long mDirtyFlags;

  public ChatFragmentWaveformBinding(@Nullable binding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 26 is the slot count: 25 ids in sViewsWithIds plus slot 0. This keeps 25, the highest index
    // the private constructor reads, in range.
    this(bindingComponent, root, mapBindings(root, 26, sViewsWithIds));
  }

  private ChatFragmentWaveformBinding(binding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Field order follows the parent constructor, not slot order. For example, backButton receives
    // slot 22 (bot_avatar), sendButton receives slot 1 (chat_bg) and historyList receives slot 15
    // (rv_chat).
    super(bindingComponent, root, (ConstraintLayout) bindings[6], (LinearLayout) bindings[19], (ImageView) bindings[22], (MyTextView) bindings[23], (ImageView) bindings[18], (ConstraintLayout) bindings[10], (ImageView) bindings[1], (ImageView) bindings[20], (ImageView) bindings[8], (ImageView) bindings[12], (ImageView) bindings[13], (TextView) bindings[24], (RecyclerView) bindings[25], (PhotoView) bindings[17], (ConstraintLayout) bindings[16], (RecyclerView) bindings[15], (ConstraintLayout) bindings[2], (LottieAnimationView) bindings[4], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[14]);
    // All bits are set here, then replaced by 0x1 below before requestRebind() runs. b() reports true for
    // either value.
    this.mDirtyFlags = -1L;
    // Type checks for bound views that have no field in this binding
    ConstraintLayout constraintLayoutAt21 = (ConstraintLayout) bindings[21];
    LottieAnimationView animationViewAt7 = (LottieAnimationView) bindings[7];
    TextView textViewAt5 = (TextView) bindings[5];
    // Slot 11 (waveform) must be the app's WaveformView. It is not stored in a field, so code that
    // needs it has to find it by id.
    WaveformView waveformViewAt11 = (WaveformView) bindings[11];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Locked so that a() and b(), which take the same monitor, see this write from any thread.
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    // Runs after setRootTag and after the flag is set to 0x1, so every field is assigned and a bit
    // is pending when the rebind is requested.
    requestRebind();
  }

  /**
   * Clears every pending bit at once under the monitor, so a later b() returns false until
   * something sets the flag again.
   */
  @Override
  public final void a() {
    synchronized (this) {
        mDirtyFlags = 0L;
    }
  }

  /**
   * Reads the flag under the monitor. The false return sits outside the block because it no longer
   * depends on the field.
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
