/*
 * Gives direct access to two avatar widgets inside a ConstraintLayout root, looked up once by
 * bind. Lookups run for player 1 and then player 2. The first absent one stops binding with an
 * exception naming its id, and getRoot returns the root that was passed in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.AvatarWidget;

public final class DoublesAvatarsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarWidget doublesPlayer1AvatarIv;

  @NonNull
  public final AvatarWidget doublesPlayer2AvatarIv;

  private DoublesAvatarsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AvatarWidget doublesPlayer1AvatarIv,
      @NonNull final AvatarWidget doublesPlayer2AvatarIv) {
    this.rootView = rootView;
    this.doublesPlayer1AvatarIv = doublesPlayer1AvatarIv;
    this.doublesPlayer2AvatarIv = doublesPlayer2AvatarIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoublesAvatarsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.doubles_player1AvatarIv;
      AvatarWidget doublesPlayer1AvatarIv = ViewBindings.findChildViewById(rootView, id);
      // If player 1 is absent, player 2 is never searched, so a layout lacking both reports only
      // doubles_player1AvatarIv.
      if (doublesPlayer1AvatarIv == null) {
        break missingId;
      }

      id = R.id.doubles_player2AvatarIv;
      AvatarWidget doublesPlayer2AvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (doublesPlayer2AvatarIv == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a root of another ViewGroup type
      // passes the lookups and then throws ClassCastException.
      return new DoublesAvatarsBinding((ConstraintLayout) rootView, doublesPlayer1AvatarIv,
          doublesPlayer2AvatarIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
