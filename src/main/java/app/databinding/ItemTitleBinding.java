/*
 * Wraps the fragment_slideshow layout. inflate() builds the view tree, attaches it to a parent
 * only when asked, and looks up text_slideshow once, so holders keep the root and that TextView
 * without further lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vk.aivoicechat.R;

/**
 * Plain holder that does not extend ViewDataBinding. textSlideshow is final and set once.
 */
public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textSlideshow;

  public ItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.textSlideshow = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false here, so the inflater uses parent only for layout
    // parameters. The addView below does the attaching, which means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a ConstraintLayout, or the cast throws.
    return new ItemTitleBinding((ConstraintLayout) root, (TextView) root.findViewById(R.id.text_slideshow));
  }
}
