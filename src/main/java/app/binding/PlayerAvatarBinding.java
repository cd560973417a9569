/*
 * Holds a background view, an OldAvatarWidget and a name TextView found under a root of any View
 * type, which is stored without a cast. bind fills them in order and throws an exception naming
 * the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.OldAvatarWidget;

public final class PlayerAvatarBinding {
  /**
   * The class offers no getter, so the root is reachable only through the caller's own reference.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View player1AvatarBackgroundView;

  @NonNull
  public final OldAvatarWidget player1AvatarIv;

  @NonNull
  public final TextView player1NameTv;

  private PlayerAvatarBinding(@NonNull final View rootView,
      @NonNull final View player1AvatarBackgroundView,
      @NonNull final OldAvatarWidget player1AvatarIv, @NonNull final TextView player1NameTv) {
    this.rootView = rootView;
    this.player1AvatarBackgroundView = player1AvatarBackgroundView;
    this.player1AvatarIv = player1AvatarIv;
    this.player1NameTv = player1NameTv;
  }

  @NonNull
  public static PlayerAvatarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The background view is checked first, so a layout lacking both it and the avatar reports
      // player1AvatarBackgroundView.
      id = R.id.player1AvatarBackgroundView;
      View player1AvatarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (player1AvatarBackgroundView == null) {
        break missingId;
      }

      id = R.id.player1AvatarIv;
      OldAvatarWidget player1AvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (player1AvatarIv == null) {
        break missingId;
      }

      id = R.id.player1NameTv;
      TextView player1NameTv = ViewBindings.findChildViewById(rootView, id);
      if (player1NameTv == null) {
        break missingId;
      }

      // No cast is applied, so any View subtype that contains the three children can be bound.
      return new PlayerAvatarBinding(rootView, player1AvatarBackgroundView, player1AvatarIv,
          player1NameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
