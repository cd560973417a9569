/*
 * Binds the widget_content_info layout into a parent view group and exposes its title, message and
 * action texts, action button, container and three icon sizes. inflate adds the layout's views
 * directly into parent and then binds parent itself, so the binding's root is the caller's
 * container rather than a new view. bind can also be called on any root that already holds these
 * views; it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class WidgetContentInfoBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView contentInfoTitleTv;

  @NonNull
  public final ImageView extraLargeIcon;

  @NonNull
  public final ImageView largeIcon;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final ImageView smallIcon;

  private WidgetContentInfoBinding(@NonNull View rootView, @NonNull AppCompatButton actionButton,
      @NonNull TextView actionTv, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView contentInfoTitleTv, @NonNull ImageView extraLargeIcon,
      @NonNull ImageView largeIcon, @NonNull TextView messageTv, @NonNull ImageView smallIcon) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionTv = actionTv;
    this.containerLayout = containerLayout;
    this.contentInfoTitleTv = contentInfoTitleTv;
    this.extraLargeIcon = extraLargeIcon;
    this.largeIcon = largeIcon;
    this.messageTv = messageTv;
    this.smallIcon = smallIcon;
  }

  @NonNull
  public static WidgetContentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked explicitly because it becomes the bind root. A null here fails with the
    // message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the inflated content to
    // parent. That is why bind receives parent and not the returned view.
    inflater.inflate(R.layout.widget_content_info, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetContentInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    // id is updated before every lookup, so a break leaves it at the view that was not found under
    // rootView.
    missingId: {
      id = R.id.actionBtn;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionTv;
      TextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.contentInfoTitleTv;
      TextView contentInfoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (contentInfoTitleTv == null) {
        break missingId;
      }

      id = R.id.extraLargeIconIv;
      ImageView extraLargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraLargeIcon == null) {
        break missingId;
      }

      id = R.id.largeIconIv;
      ImageView largeIcon = ViewBindings.findChildViewById(rootView, id);
      if (largeIcon == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.smallIconIv;
      ImageView smallIcon = ViewBindings.findChildViewById(rootView, id);
      if (smallIcon == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so bind accepts any root type without a cast. On the
      // inflate path it is the parent passed in.
      return new WidgetContentInfoBinding(rootView, actionButton, actionTv, containerLayout,
          contentInfoTitleTv, extraLargeIcon, largeIcon, messageTv, smallIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
