/*
 * Binds the notifications header's clear-all icon and text, count text and header layout to typed
 * fields. bind takes an already inflated root of any View type, looks up the four children by id
 * in a fixed order, and throws with the first missing id's resource name if any lookup returns
 * null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the notifications header views.
 */
public final class NotificationsHeaderBinding {
  /**
   * Kept as a plain View with no cast, so bind accepts any root type.
   */
  private final View rootView;

  public final ImageView clearAllIcon;

  public final TextView clearAllText;

  public final TextView notificationsCountText;

  public final FrameLayout notificationsHeaderLayout;

  private NotificationsHeaderBinding(View rootView, ImageView clearAllIcon,
      TextView clearAllText, TextView notificationsCountText,
      FrameLayout notificationsHeaderLayout) {
    this.rootView = rootView;
    this.clearAllIcon = clearAllIcon;
    this.clearAllText = clearAllText;
    this.notificationsCountText = notificationsCountText;
    this.notificationsHeaderLayout = notificationsHeaderLayout;
  }

  public static NotificationsHeaderBinding bind(View rootView) {
    // Reports the id of the first required child view that is missing.
    int id;
    // id always names the view being looked up, so a break reports exactly that one; for instance
    // a missing clearAllTv is reported even though clearAllIv was already found.
    missingId: {
      id = R.id.clearAllIv;
      ImageView clearAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearAllIcon == null) {
        break missingId;
      }

      id = R.id.clearAllTv;
      TextView clearAllText = ViewBindings.findChildViewById(rootView, id);
      if (clearAllText == null) {
        break missingId;
      }

      id = R.id.notificationsCountTv;
      TextView notificationsCountText = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCountText == null) {
        break missingId;
      }

      id = R.id.notificationsHeaderLayout;
      FrameLayout notificationsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsHeaderLayout == null) {
        break missingId;
      }

      return new NotificationsHeaderBinding(rootView, clearAllIcon, clearAllText,
          notificationsCountText, notificationsHeaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
