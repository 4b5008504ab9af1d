/*
 * Declares the drawer screen's binding: six view fields plus appBarMain, the binding of an
 * included layout, all set once in the constructor. inflate() inflates activity_main with no
 * parent and hands the root to DataBinderMapperImpl. It then casts what comes back, so that
 * mapper, not this class, picks the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.vk.aivoicechat.DataBinderMapperImpl;
import com.vk.aivoicechat.R;

/**
 * Holds the drawer views plus appBarMain, which is itself a binding rather than a view.
 */
public abstract class DrawerMainBinding extends binding.ViewDataBinding {
  @NonNull
  public final ContentMainBinding appBarMain;

  @NonNull
  public final TextView aiLanguage;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView languageSettings;

  @NonNull
  public final TextView speechRateText;

  @NonNull
  public final TextView voiceSettings;

  public static final int sIncludeIndex;

  static {
    sIncludeIndex = 0;
  }

  /**
   * Parameters are stored by position, not by name. titleText goes to aiLanguage, navHeaderText to
   * languageText, navFooterText to languageSettings, versionText to speechRateText and emailText
   * to voiceSettings.
   */
  public DrawerMainBinding(Object _bindingComponent, View _root, ContentMainBinding includedToolbar,
      TextView titleText, DrawerLayout drawerLayout, TextView navHeaderText,
      TextView navFooterText, TextView versionText, TextView emailText) {
    super(_root, _bindingComponent);
    this.appBarMain = includedToolbar;
    this.aiLanguage = titleText;
    this.drawerLayout = drawerLayout;
    this.languageText = navHeaderText;
    this.languageSettings = navFooterText;
    this.speechRateText = versionText;
    this.voiceSettings = emailText;
  }

  /** The included content under the name AdLoadListener2 reads. */
  public ContentMainBinding getIncludedToolbar() {
    return appBarMain;
  }

  /** Inflates activity_main and binds it through the app's mapper. */
  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_main, null, false);
    // The null first argument is passed as the binding component. The cast throws
    // ClassCastException if the mapper returns another binding type for this layout id.
    return (DrawerMainBinding) new DataBinderMapperImpl().getDataBinder(null, root, R.layout.activity_main);
  }
}
