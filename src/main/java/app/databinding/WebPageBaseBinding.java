/*
 * Declares an abstract binding with a back ImageView, a title TextView and a WebView. Each is
 * final and stored by parameter position once the base class has the root and component.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class WebPageBaseBinding extends binding.ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  public WebPageBaseBinding(Object _bindingComponent, View _root, ImageView backIcon,
      TextView titleText, WebView webView) {
    super(_root, _bindingComponent);
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.webView = webView;
  }
}
