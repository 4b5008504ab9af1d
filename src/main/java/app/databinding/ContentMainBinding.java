/*
 * Keeps five already-inflated views of the main content layout as final fields. It does no lookup
 * or inflation itself; the caller passes every view to the constructor.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the main content layout (content_main), included in activity_main.
 */
public final class ContentMainBinding {
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final RecyclerView botRecyclerView;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView openDrawerButton;

  public ContentMainBinding(@NonNull LinearLayout adContainer, @NonNull RecyclerView botRecyclerView,
      @NonNull RecyclerView categoryRecyclerView, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageView openDrawerButton) {
    this.adContainer = adContainer;
    this.botRecyclerView = botRecyclerView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.mainLayout = mainLayout;
    this.openDrawerButton = openDrawerButton;
  }

  /** The ad slot under the name AdLoadListener2 reads. */
  public LinearLayout getAdLayout() {
    // Returns the same adContainer object, not a copy or wrapper.
    return adContainer;
  }
}
