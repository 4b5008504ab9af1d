package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Holds the drawer views plus includedToolbar, which is itself a binding rather than a view.
 */
public abstract class DrawerMainBinding extends V.e_2 {
  @NonNull
  public final ContentMainBinding includedToolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView navHeaderText;

  @NonNull
  public final TextView navFooterText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView emailText;

  /**
   * Always 0, set once in the static block below.
   */
  public static final int sIncludeIndex;

  static {
    sIncludeIndex = 0;
  }

  /**
   * The parent receives root first and component second, the reverse of the parameter order here.
   */
  public DrawerMainBinding(Object _bindingComponent, View _root, ContentMainBinding includedToolbar,
      TextView titleText, DrawerLayout drawerLayout, TextView navHeaderText,
      TextView navFooterText, TextView versionText, TextView emailText) {
    super(_root, _bindingComponent);
    this.includedToolbar = includedToolbar;
    this.titleText = titleText;
    this.drawerLayout = drawerLayout;
    this.navHeaderText = navHeaderText;
    this.navFooterText = navFooterText;
    this.versionText = versionText;
    this.emailText = emailText;
  }
}
