/*
 * Declares an abstract item binding holding an ImageView, a RecyclerView and a TextView. Each is
 * final and assigned once by the constructor, in parameter order, after the base class gets the
 * root and component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemImageBinding extends binding.ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView label;

  public ItemImageBinding(Object _bindingComponent, View _root, ImageView icon, RecyclerView list,
      TextView label) {
    super(_root, _bindingComponent);
    this.icon = icon;
    this.list = list;
    this.label = label;
  }
}
