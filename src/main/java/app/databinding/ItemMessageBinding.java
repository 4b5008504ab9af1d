/*
 * Declares an abstract item binding with an icon, two TextViews and a RecyclerView, all final. The
 * constructor passes the root and component to the base class, then stores each view in the field
 * matching its parameter position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemMessageBinding extends binding.ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView countText;

  public ItemMessageBinding(Object _bindingComponent, View _root, ImageView icon,
      TextView nameText, RecyclerView itemList, TextView countText) {
    super(_root, _bindingComponent);
    this.icon = icon;
    this.nameText = nameText;
    this.itemList = itemList;
    this.countText = countText;
  }
}
