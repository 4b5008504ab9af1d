/*
 * Wraps the fragment_home layout. inflate() builds the tree, attaches it to parent only on
 * request, and finds loading_view once, so the holder keeps the root and that animation view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.vk.aivoicechat.R;

/**
 * Plain holder that does not extend ViewDataBinding. loadingView is final and set once.
 */
public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView loadingView;

  public LoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingBar) {
    this.rootView = rootView;
    this.loadingView = loadingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets attachToParent false, so it uses parent only for layout parameters. When
    // the flag is true, the addView below does the attaching, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast needs a ConstraintLayout root and a LottieAnimationView under loading_view.
    return new LoadingBinding((ConstraintLayout) root, (LottieAnimationView) root.findViewById(R.id.loading_view));
  }
}
