/*
 * Concrete web page binding that forwards its three views unchanged to WebPageBaseBinding. It
 * keeps an id-to-slot table for iv_back, tv_title and web_view in slots 1 to 3. Its public dirty
 * flag starts at 0; a() resets it and b() tests it under the binding's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vk.aivoicechat.R;

public final class WebPageBinding extends WebPageBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.web_view, 3);
  }

  public long mDirtyFlags;

  public WebPageBinding(Object bindingComponent, View root, ImageView backIcon,
      TextView titleText, WebView webView) {
    super(bindingComponent, root, backIcon, titleText, webView);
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
