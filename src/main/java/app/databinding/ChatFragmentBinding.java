/*
 * Declares the typed view holder for a chat screen: twenty-one public final view references, each
 * assigned once in the constructor and never reassigned, so callers read views through these
 * fields instead of looking them up by id. The class is abstract, so a concrete subclass finds the
 * views, casts each one to the declared type and passes them in constructor order. The root view
 * and binding component go to the base class first, before any field is set. The subclass's
 * argument order decides which layout view lands in a field, not the field's name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;
import com.vk.aivoicechat.ui.view.MyTextView;

public abstract class ChatFragmentBinding extends binding.ViewDataBinding {
  @NonNull
  public final ConstraintLayout chatContainer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MyTextView titleView;

  @NonNull
  public final ImageView micButton;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final ImageView attachButton;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final PhotoView avatarImage;

  @NonNull
  public final ConstraintLayout waveContainer;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ConstraintLayout recordLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView counterText;

  /**
   * Arguments are matched to fields by position only. Reordering parameters here without changing
   * every subclass's super call would swap views of the same type, such as two of the many
   * ImageViews, with no compile error. super takes the root first and the component second, the
   * reverse of this constructor's own first two parameters.
   */
  public ChatFragmentBinding(Object _bindingComponent, View _root,
      ConstraintLayout chatContainer, LinearLayout headerLayout, ImageView backButton,
      MyTextView titleView, ImageView micButton, ConstraintLayout inputLayout,
      ImageView sendButton, ImageView attachButton, ImageView emojiButton, ImageView cameraButton,
      ImageView closeButton, TextView statusText, RecyclerView messageList, PhotoView avatarImage,
      ConstraintLayout waveContainer, RecyclerView historyList, ConstraintLayout recordLayout,
      LottieAnimationView lottieView, TextView timeText, TextView durationText,
      TextView counterText) {
    super(_root, _bindingComponent);
    this.chatContainer = chatContainer;
    this.headerLayout = headerLayout;
    this.backButton = backButton;
    this.titleView = titleView;
    this.micButton = micButton;
    this.inputLayout = inputLayout;
    this.sendButton = sendButton;
    this.attachButton = attachButton;
    this.emojiButton = emojiButton;
    this.cameraButton = cameraButton;
    this.closeButton = closeButton;
    this.statusText = statusText;
    this.messageList = messageList;
    this.avatarImage = avatarImage;
    this.waveContainer = waveContainer;
    this.historyList = historyList;
    this.recordLayout = recordLayout;
    this.lottieView = lottieView;
    this.timeText = timeText;
    this.durationText = durationText;
    this.counterText = counterText;
  }
}
