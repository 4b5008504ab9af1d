/*
 * Abstract binding with no view fields; its constructor forwards the root and component to the
 * base class.
 */
package app.databinding;

import android.view.View;

public abstract class ScreenBaseBinding extends binding.ViewDataBinding {
  public ScreenBaseBinding(View _root, Object _bindingComponent) {
    super(_root, _bindingComponent);
  }
}
