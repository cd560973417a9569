/*
 * Holds typed references to the views of a two-versus-two player panel: a versus label plus, for
 * each of four players across two teams, a background view, a RatingsSmallWidget and a name label.
 * Only bind is offered, so the panel is bound from an existing view, as MatchDetailsBinding.bind
 * does with its compMatchPlayerDouble child. bind resolves all thirteen children under the given
 * root and throws if any one is absent, so a constructed binding never holds a null view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ratings.RatingsSmallWidget;

public final class DoublePlayersBinding {
  /**
   * The view bind was called with, typed as plain View, so this binding places no requirement on
   * the root's class, unlike the FrameLayout and ConstraintLayout bindings in this package that
   * cast it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView gameDoubleVsTv;

  /**
   * Each player slot has three views, and the team and player numbers in each field name match
   * those in the id it is bound from.
   */
  @NonNull
  public final View team1player1AvatarBackgroundView;

  /**
   * Assigning the found view to this type casts it, so a view with this id of another class makes
   * bind throw ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RatingsSmallWidget team1player1AvatarIv;

  @NonNull
  public final TextView team1player1NameTv;

  @NonNull
  public final View team1player2AvatarBackgroundView;

  @NonNull
  public final RatingsSmallWidget team1player2AvatarIv;

  @NonNull
  public final TextView team1player2NameTv;

  @NonNull
  public final View team2player1AvatarBackgroundView;

  @NonNull
  public final RatingsSmallWidget team2player1AvatarIv;

  @NonNull
  public final TextView team2player1NameTv;

  @NonNull
  public final View team2player2AvatarBackgroundView;

  @NonNull
  public final RatingsSmallWidget team2player2AvatarIv;

  @NonNull
  public final TextView team2player2NameTv;

  /**
   * Private so instances come only from bind, which passes non-null views in the same order as the
   * fields.
   */
  private DoublePlayersBinding(@NonNull View rootView, @NonNull TextView gameDoubleVsTv,
      @NonNull View team1player1AvatarBackgroundView,
      @NonNull RatingsSmallWidget team1player1AvatarIv, @NonNull TextView team1player1NameTv,
      @NonNull View team1player2AvatarBackgroundView,
      @NonNull RatingsSmallWidget team1player2AvatarIv, @NonNull TextView team1player2NameTv,
      @NonNull View team2player1AvatarBackgroundView,
      @NonNull RatingsSmallWidget team2player1AvatarIv, @NonNull TextView team2player1NameTv,
      @NonNull View team2player2AvatarBackgroundView,
      @NonNull RatingsSmallWidget team2player2AvatarIv, @NonNull TextView team2player2NameTv) {
    this.rootView = rootView;
    this.gameDoubleVsTv = gameDoubleVsTv;
    this.team1player1AvatarBackgroundView = team1player1AvatarBackgroundView;
    this.team1player1AvatarIv = team1player1AvatarIv;
    this.team1player1NameTv = team1player1NameTv;
    this.team1player2AvatarBackgroundView = team1player2AvatarBackgroundView;
    this.team1player2AvatarIv = team1player2AvatarIv;
    this.team1player2NameTv = team1player2NameTv;
    this.team2player1AvatarBackgroundView = team2player1AvatarBackgroundView;
    this.team2player1AvatarIv = team2player1AvatarIv;
    this.team2player1NameTv = team2player1NameTv;
    this.team2player2AvatarBackgroundView = team2player2AvatarBackgroundView;
    this.team2player2AvatarIv = team2player2AvatarIv;
    this.team2player2NameTv = team2player2NameTv;
  }

  @NonNull
  public static DoublePlayersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so when several views are absent
      // only the earliest is reported; for example, if team1player2NameTv and team2player1NameTv
      // are both missing, the message names team1player2NameTv.
      id = R.id.gameDoubleVsTv;
      TextView gameDoubleVsTv = ViewBindings.findChildViewById(rootView, id);
      if (gameDoubleVsTv == null) {
        break missingId;
      }

      id = R.id.team1player1AvatarBackgroundView;
      View team1player1AvatarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (team1player1AvatarBackgroundView == null) {
        break missingId;
      }

      id = R.id.team1player1AvatarIv;
      RatingsSmallWidget team1player1AvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (team1player1AvatarIv == null) {
        break missingId;
      }

      id = R.id.team1player1NameTv;
      TextView team1player1NameTv = ViewBindings.findChildViewById(rootView, id);
      if (team1player1NameTv == null) {
        break missingId;
      }

      id = R.id.team1player2AvatarBackgroundView;
      View team1player2AvatarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (team1player2AvatarBackgroundView == null) {
        break missingId;
      }

      id = R.id.team1player2AvatarIv;
      RatingsSmallWidget team1player2AvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (team1player2AvatarIv == null) {
        break missingId;
      }

      id = R.id.team1player2NameTv;
      TextView team1player2NameTv = ViewBindings.findChildViewById(rootView, id);
      if (team1player2NameTv == null) {
        break missingId;
      }

      id = R.id.team2player1AvatarBackgroundView;
      View team2player1AvatarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (team2player1AvatarBackgroundView == null) {
        break missingId;
      }

      id = R.id.team2player1AvatarIv;
      RatingsSmallWidget team2player1AvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (team2player1AvatarIv == null) {
        break missingId;
      }

      id = R.id.team2player1NameTv;
      TextView team2player1NameTv = ViewBindings.findChildViewById(rootView, id);
      if (team2player1NameTv == null) {
        break missingId;
      }

      id = R.id.team2player2AvatarBackgroundView;
      View team2player2AvatarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (team2player2AvatarBackgroundView == null) {
        break missingId;
      }

      id = R.id.team2player2AvatarIv;
      RatingsSmallWidget team2player2AvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (team2player2AvatarIv == null) {
        break missingId;
      }

      id = R.id.team2player2NameTv;
      TextView team2player2NameTv = ViewBindings.findChildViewById(rootView, id);
      if (team2player2NameTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is passed through uncast.
      return new DoublePlayersBinding(rootView, gameDoubleVsTv, team1player1AvatarBackgroundView,
          team1player1AvatarIv, team1player1NameTv, team1player2AvatarBackgroundView,
          team1player2AvatarIv, team1player2NameTv, team2player1AvatarBackgroundView,
          team2player1AvatarIv, team2player1NameTv, team2player2AvatarBackgroundView,
          team2player2AvatarIv, team2player2NameTv);
    }
    // id still holds the last id tried, the one that failed; getResourceName turns it into a name
    // of the form package:id/team2player2NameTv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
