/*
 * Holds typed references to a two-player versus row: a vs label and, for each player, a background
 * view, a ratings avatar widget and a name text. Only bind is offered, so the view tree must
 * already exist when it is called. The root passed in is kept privately, and the seven children
 * are exposed as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ratings.RatingsSmallWidget;

public final class PlayerVsBinding {
  /**
   * Stored exactly as passed to bind, with no cast, so the root may be any ViewGroup type.
   */
  private final View rootView;

  public final TextView gameSingleVs;

  public final View player1AvatarBackground;

  public final RatingsSmallWidget player1Avatar;

  public final TextView player1Name;

  public final View player2AvatarBackground;

  public final RatingsSmallWidget player2Avatar;

  public final TextView player2Name;

  private PlayerVsBinding(View rootView, TextView gameSingleVs, View player1AvatarBackground,
      RatingsSmallWidget player1Avatar, TextView player1Name, View player2AvatarBackground,
      RatingsSmallWidget player2Avatar, TextView player2Name) {
    this.rootView = rootView;
    this.gameSingleVs = gameSingleVs;
    this.player1AvatarBackground = player1AvatarBackground;
    this.player1Avatar = player1Avatar;
    this.player1Name = player1Name;
    this.player2AvatarBackground = player2AvatarBackground;
    this.player2Avatar = player2Avatar;
    this.player2Name = player2Name;
  }

  /**
   * The three views of player 1 are looked up before those of player 2, so when both sides lack
   * views the message names a player 1 id. A root that is not a ViewGroup has no children to
   * search, so the first lookup, gameSingleVsTv, already fails and is the one reported.
   */
  public static PlayerVsBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.gameSingleVsTv;
      TextView gameSingleVs = ViewBindings.findChildViewById(rootView, id);
      if (gameSingleVs == null) {
        break missingId;
      }

      id = R.id.player1AvatarBackgroundView;
      View player1AvatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (player1AvatarBackground == null) {
        break missingId;
      }

      id = R.id.player1AvatarIv;
      RatingsSmallWidget player1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (player1Avatar == null) {
        break missingId;
      }

      id = R.id.player1NameTv;
      TextView player1Name = ViewBindings.findChildViewById(rootView, id);
      if (player1Name == null) {
        break missingId;
      }

      id = R.id.player2AvatarBackgroundView;
      View player2AvatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (player2AvatarBackground == null) {
        break missingId;
      }

      id = R.id.player2AvatarIv;
      RatingsSmallWidget player2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (player2Avatar == null) {
        break missingId;
      }

      id = R.id.player2NameTv;
      TextView player2Name = ViewBindings.findChildViewById(rootView, id);
      if (player2Name == null) {
        break missingId;
      }

      // All seven lookups have passed by this point, so no field of the result is null.
      return new PlayerVsBinding(rootView, gameSingleVs, player1AvatarBackground, player1Avatar,
          player1Name, player2AvatarBackground, player2Avatar, player2Name);
    }
    // id is the last value tried, that is, the lookup that found nothing; getResourceName turns it
    // into the readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
