/*
 * Binds one player-ratings item: a RatingsSmallWidget stored as playerAvatarIv and a name
 * TextView, under a ConstraintLayout root. This class offers only bind, so the caller must inflate
 * the item tree itself and pass its root in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ratings.RatingsSmallWidget;

public final class PlayerRatingsItemBinding {
  private final ConstraintLayout rootView;

  /**
   * The view with R.id.playerAvatarIv must be a RatingsSmallWidget, or the assignment in bind
   * throws ClassCastException.
   */
  public final RatingsSmallWidget playerAvatarIv;

  public final TextView playerName;

  private PlayerRatingsItemBinding(ConstraintLayout rootView,
      RatingsSmallWidget playerAvatarIv, TextView playerName) {
    this.rootView = rootView;
    this.playerAvatarIv = playerAvatarIv;
    this.playerName = playerName;
  }

  public static PlayerRatingsItemBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.playerAvatarIv;
      RatingsSmallWidget playerAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (playerAvatarIv == null) {
        break missingId;
      }

      id = R.id.playerName;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout for this cast to succeed.
      return new PlayerRatingsItemBinding((ConstraintLayout) rootView, playerAvatarIv, playerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
