/*
 * Declares an abstract profile binding of nine final views, including a plain View named divider.
 * The constructor sets each one once, in parameter order, after the base class receives the root
 * and binding component. Subclasses decide which layout view fills each field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ProfileBaseBinding extends binding.ViewDataBinding {
  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final View divider;

  public static final int sIncludeIndex;

  static {
    sIncludeIndex = 0;
  }

  /**
   * super takes the root before the component, the opposite of this constructor's first two
   * parameters.
   */
  public ProfileBaseBinding(Object _bindingComponent, View _root, TextView headerTitle,
      ImageView headerIcon, TextView subtitleText, LinearLayout infoLayout, TextView nameText,
      TextView emailText, TextView phoneText, TextView bioText, View divider) {
    super(_root, _bindingComponent);
    this.headerTitle = headerTitle;
    this.headerIcon = headerIcon;
    this.subtitleText = subtitleText;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.bioText = bioText;
    this.divider = divider;
  }
}
