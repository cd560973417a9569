/*
 * Binds the dialog_feed_filter layout. inflate creates the view tree under an optional parent and
 * passes it to bind, which finds the close icon, the title text and four buttons by id and stores
 * them in final fields. bind throws a NullPointerException naming the first id it cannot find, so
 * a binding is only built when every child is present. The root is cast to ConstraintLayout and
 * returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class DialogFeedFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cityButton;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AppCompatButton clubButton;

  @NonNull
  public final TextView feedsTitleTv;

  @NonNull
  public final AppCompatButton globalButton;

  @NonNull
  public final AppCompatButton myButton;

  private DialogFeedFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cityButton, @NonNull ImageView closeIv,
      @NonNull AppCompatButton clubButton, @NonNull TextView feedsTitleTv,
      @NonNull AppCompatButton globalButton, @NonNull AppCompatButton myButton) {
    this.rootView = rootView;
    this.cityButton = cityButton;
    this.closeIv = closeIv;
    this.clubButton = clubButton;
    this.feedsTitleTv = feedsTitleTv;
    this.globalButton = globalButton;
    this.myButton = myButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching. The inflater still uses parent to build
    // layout params, and the addView below does the attaching, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_feed_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedFilterBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    // The labeled block lets each failed lookup break straight to the error path, past the return.
    // id still holds the id that failed: if cityBtn is found but closeIv is not, id equals
    // R.id.closeIv when the block exits.
    missingId: {
      id = R.id.cityBtn;
      AppCompatButton cityButton = ViewBindings.findChildViewById(rootView, id);
      if (cityButton == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.clubBtn;
      AppCompatButton clubButton = ViewBindings.findChildViewById(rootView, id);
      if (clubButton == null) {
        break missingId;
      }

      id = R.id.feedsTitleTv;
      TextView feedsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (feedsTitleTv == null) {
        break missingId;
      }

      id = R.id.globalBtn;
      AppCompatButton globalButton = ViewBindings.findChildViewById(rootView, id);
      if (globalButton == null) {
        break missingId;
      }

      id = R.id.myBtn;
      AppCompatButton myButton = ViewBindings.findChildViewById(rootView, id);
      if (myButton == null) {
        break missingId;
      }

      return new DialogFeedFilterBinding((ConstraintLayout) rootView, cityButton, closeIv,
          clubButton, feedsTitleTv, globalButton, myButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
