/*
 * Exposes four avatar widgets found under one ConstraintLayout root by bind. Each step assigns id
 * before searching, and the labelled block is left on the first null, so the exception names the
 * lowest-numbered player not found. Players 1 and 2 use the same ids as in DoublesAvatarsBinding,
 * so a layout that satisfies this class can also be bound by that one, which then ignores players
 * 3 and 4.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.AvatarWidget;

public final class FourAvatarsBinding {
  /**
   * Returned by getRoot. It is the cast form of the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarWidget doublesPlayer1AvatarIv;

  @NonNull
  public final AvatarWidget doublesPlayer2AvatarIv;

  @NonNull
  public final AvatarWidget doublesPlayer3AvatarIv;

  @NonNull
  public final AvatarWidget doublesPlayer4AvatarIv;

  private FourAvatarsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AvatarWidget doublesPlayer1AvatarIv,
      @NonNull final AvatarWidget doublesPlayer2AvatarIv,
      @NonNull final AvatarWidget doublesPlayer3AvatarIv,
      @NonNull final AvatarWidget doublesPlayer4AvatarIv) {
    this.rootView = rootView;
    this.doublesPlayer1AvatarIv = doublesPlayer1AvatarIv;
    this.doublesPlayer2AvatarIv = doublesPlayer2AvatarIv;
    this.doublesPlayer3AvatarIv = doublesPlayer3AvatarIv;
    this.doublesPlayer4AvatarIv = doublesPlayer4AvatarIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FourAvatarsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.doubles_player1AvatarIv;
      AvatarWidget doublesPlayer1AvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (doublesPlayer1AvatarIv == null) {
        break missingId;
      }

      id = R.id.doubles_player2AvatarIv;
      AvatarWidget doublesPlayer2AvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (doublesPlayer2AvatarIv == null) {
        break missingId;
      }

      id = R.id.doubles_player3AvatarIv;
      AvatarWidget doublesPlayer3AvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (doublesPlayer3AvatarIv == null) {
        break missingId;
      }

      id = R.id.doubles_player4AvatarIv;
      AvatarWidget doublesPlayer4AvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (doublesPlayer4AvatarIv == null) {
        break missingId;
      }

      // The root cast happens last, after all four lookups, so a root of another ViewGroup type
      // gets through them and then throws ClassCastException.
      return new FourAvatarsBinding((ConstraintLayout) rootView, doublesPlayer1AvatarIv,
          doublesPlayer2AvatarIv, doublesPlayer3AvatarIv, doublesPlayer4AvatarIv);
    }
    // For example, with players 1 and 2 found but 3 absent, id here is
    // R.id.doubles_player3AvatarIv, and player 4 is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
