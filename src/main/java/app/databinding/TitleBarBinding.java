package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Plain holder that does not extend ViewDataBinding. Its one field is final and set once.
 */
public final class TitleBarBinding {
  @NonNull
  public final TextView titleText;

  public TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText) {
    this.titleText = titleText;
  }
}
