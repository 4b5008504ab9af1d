/*
 * Declares an abstract binding with two final view fields, contentLayout and rootLayout. The
 * constructor sets them once, after the root and component reach the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class IncludeToolbarBinding extends binding.ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  public IncludeToolbarBinding(Object _bindingComponent, View _root, LinearLayout contentLayout,
      ConstraintLayout rootLayout) {
    super(_root, _bindingComponent);
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
  }
}
