/*
 * Collects the game-invites section's title text, edit icon and player list from an already
 * inflated view. There is no inflate method here, so callers must supply a root that contains all
 * three ids.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class GameInvitesBinding {
  private final View rootView;

  public final TextView gameInvitesTv;

  public final ImageView invitesEditIv;

  public final RecyclerView playersRv;

  private GameInvitesBinding(View rootView, TextView gameInvitesTv, ImageView invitesEditIv,
      RecyclerView playersRv) {
    this.rootView = rootView;
    this.gameInvitesTv = gameInvitesTv;
    this.invitesEditIv = invitesEditIv;
    this.playersRv = playersRv;
  }

  public static GameInvitesBinding bind(View rootView) {
    // Lookups run in field order and stop at the first null. id is left on that view's id so the
    // message names it; for example, a missing playersRv reports its resource name after both
    // earlier views were found.
    int id;
    missingId: {
      id = R.id.gameInvitesTv;
      TextView gameInvitesTv = ViewBindings.findChildViewById(rootView, id);
      if (gameInvitesTv == null) {
        break missingId;
      }

      id = R.id.invitesEditIv;
      ImageView invitesEditIv = ViewBindings.findChildViewById(rootView, id);
      if (invitesEditIv == null) {
        break missingId;
      }

      id = R.id.playersRv;
      RecyclerView playersRv = ViewBindings.findChildViewById(rootView, id);
      if (playersRv == null) {
        break missingId;
      }

      return new GameInvitesBinding(rootView, gameInvitesTv, invitesEditIv, playersRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
