/*
 * Binds a doubles player layout whose root is a ConstraintLayout. bind finds two nested
 * ConstraintLayout groups, four AvatarWidget avatars and two name TextViews by ID, then passes
 * them with the cast root to the private constructor. Lookups run in a fixed order and stop at the
 * first null, which becomes a NullPointerException naming the missing ID; otherwise every field is
 * set and non-null. getRoot returns the same root view that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.AvatarWidget;

public final class DoublesPlayersBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPlayers;

  @NonNull
  public final AvatarWidget player1Avatar;

  @NonNull
  public final AvatarWidget player2Avatar;

  @NonNull
  public final AvatarWidget player3Avatar;

  @NonNull
  public final AvatarWidget player4Avatar;

  /**
   * The layout provides only two name views for four avatars; this class does not link either name
   * to particular avatars.
   */
  @NonNull
  public final TextView player1Name;

  @NonNull
  public final TextView player2Name;

  @NonNull
  public final ConstraintLayout topPlayers;

  private DoublesPlayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPlayers, @NonNull AvatarWidget player1Avatar,
      @NonNull AvatarWidget player2Avatar, @NonNull AvatarWidget player3Avatar,
      @NonNull AvatarWidget player4Avatar, @NonNull TextView player1Name,
      @NonNull TextView player2Name, @NonNull ConstraintLayout topPlayers) {
    this.rootView = rootView;
    this.bottomPlayers = bottomPlayers;
    this.player1Avatar = player1Avatar;
    this.player2Avatar = player2Avatar;
    this.player3Avatar = player3Avatar;
    this.player4Avatar = player4Avatar;
    this.player1Name = player1Name;
    this.player2Name = player2Name;
    this.topPlayers = topPlayers;
  }

  /**
   * Returns the view that was given to bind, cast to ConstraintLayout; no new lookup is done.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. The cast in the return runs only after all eight lookups
   * succeed, so a missing child shows up as NullPointerException before a wrong root type shows up
   * as ClassCastException.
   */
  @NonNull
  public static DoublesPlayersBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing child can be reported.
    int id;
    // Leaving this block through break skips the return and lands on the error path, with id set
    // to the lookup that failed.
    missingId: {
      id = R.id.bottom_players;
      ConstraintLayout bottomPlayers = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayers == null) {
        break missingId;
      }

      id = R.id.doubles_player1AvatarIv;
      AvatarWidget player1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (player1Avatar == null) {
        break missingId;
      }

      id = R.id.doubles_player2AvatarIv;
      AvatarWidget player2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (player2Avatar == null) {
        break missingId;
      }

      id = R.id.doubles_player3AvatarIv;
      AvatarWidget player3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (player3Avatar == null) {
        break missingId;
      }

      id = R.id.doubles_player4AvatarIv;
      AvatarWidget player4Avatar = ViewBindings.findChildViewById(rootView, id);
      if (player4Avatar == null) {
        break missingId;
      }

      id = R.id.doublesplayer1Name;
      TextView player1Name = ViewBindings.findChildViewById(rootView, id);
      if (player1Name == null) {
        break missingId;
      }

      id = R.id.doublesplayer2Name;
      TextView player2Name = ViewBindings.findChildViewById(rootView, id);
      if (player2Name == null) {
        break missingId;
      }

      id = R.id.top_players;
      ConstraintLayout topPlayers = ViewBindings.findChildViewById(rootView, id);
      if (topPlayers == null) {
        break missingId;
      }

      return new DoublesPlayersBinding((ConstraintLayout) rootView, bottomPlayers, player1Avatar,
          player2Avatar, player3Avatar, player4Avatar, player1Name, player2Name, topPlayers);
    }
    // Example: if doubles_player3AvatarIv is absent, the four earlier lookups succeed, id holds
    // that ID, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
