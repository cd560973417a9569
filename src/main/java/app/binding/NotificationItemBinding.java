/*
 * Binds the six views of a notification item to typed fields through bind alone, so the caller
 * supplies a view that already contains the layout. Lookups follow field order and end at the
 * first missing id, with an exception carrying that id's resource name. The root is kept as a
 * plain View, so no particular root type is required.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quadevik.presentation.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding class for a notification item.
 * Contains references to the views in the layout.
 */
public final class NotificationItemBinding {
  @NonNull
  private final View rootView;

  /**
   * Cast to a circular image view type from a third-party library, so the avatarIv view in the
   * layout must be of that class.
   */
  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final ImageView calendarIconIv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView notificationTitleTv;

  @NonNull
  public final ImageView removeIv;

  private NotificationItemBinding(@NonNull View rootView, @NonNull CircleImageView avatarIv,
      @NonNull ImageView calendarIconIv, @NonNull TextView dateTv, @NonNull TextView messageTv,
      @NonNull TextView notificationTitleTv, @NonNull ImageView removeIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.calendarIconIv = calendarIconIv;
    this.dateTv = dateTv;
    this.messageTv = messageTv;
    this.notificationTitleTv = notificationTitleTv;
    this.removeIv = removeIv;
  }

  /**
   * A view with the right id but a different class fails with ClassCastException at its cast, not
   * with the missing-view message.
   */
  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarIv;
      CircleImageView avatarIv = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.calendarIconIv;
      ImageView calendarIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (calendarIconIv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.notificationTitleTv;
      TextView notificationTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleTv == null) {
        break missingId;
      }

      id = R.id.removeIv;
      ImageView removeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (removeIv == null) {
        break missingId;
      }

      return new NotificationItemBinding(rootView, avatarIv, calendarIconIv, dateTv, messageTv,
          notificationTitleTv, removeIv);
    }
    // If avatarIv is found but calendarIconIv is not, id still holds R.id.calendarIconIv here, and
    // the remaining four lookups are never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
