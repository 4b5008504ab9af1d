package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Plain holder that does not extend V.e_2. loadingBar is final and set once.
 */
public final class LoadingBinding {
  @NonNull
  public final LottieAnimationView loadingBar;

  public LoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingBar) {
    this.loadingBar = loadingBar;
  }
}
