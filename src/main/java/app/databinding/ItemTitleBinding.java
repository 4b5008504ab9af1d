package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Plain holder that does not extend V.e_2. itemTitle is final and set once.
 */
public final class ItemTitleBinding {
  @NonNull
  public final TextView itemTitle;

  public ItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemTitle) {
    this.itemTitle = itemTitle;
  }
}
