/*
 * Wraps an already inflated view that holds four player slots, each made of a background view, an
 * OldAvatarWidget and a name TextView. The only entry point is bind, so the caller supplies the
 * root. bind looks up all twelve children by id in player order and returns them as final fields.
 * It throws NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.OldAvatarWidget;

import androidx.viewbinding.ViewBindings;

/**
 * The fields mirror the layout's ids one to one. Adding a view means adding a field, a constructor
 * parameter and a lookup step in bind, all in the same place in the order.
 */
public final class FourPlayersBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so bind stores whatever view carries this id, with no cast that could
   * fail.
   */
  @NonNull
  public final View player1AvatarBackground;

  @NonNull
  public final OldAvatarWidget player1Avatar;

  @NonNull
  public final TextView player1Name;

  @NonNull
  public final View player2AvatarBackground;

  @NonNull
  public final OldAvatarWidget player2Avatar;

  @NonNull
  public final TextView player2Name;

  @NonNull
  public final View player3AvatarBackground;

  @NonNull
  public final OldAvatarWidget player3Avatar;

  @NonNull
  public final TextView player3Name;

  @NonNull
  public final View player4AvatarBackground;

  @NonNull
  public final OldAvatarWidget player4Avatar;

  @NonNull
  public final TextView player4Name;

  private FourPlayersBinding(@NonNull View rootView,
      @NonNull View player1AvatarBackground, @NonNull OldAvatarWidget player1Avatar,
      @NonNull TextView player1Name, @NonNull View player2AvatarBackground,
      @NonNull OldAvatarWidget player2Avatar, @NonNull TextView player2Name,
      @NonNull View player3AvatarBackground, @NonNull OldAvatarWidget player3Avatar,
      @NonNull TextView player3Name, @NonNull View player4AvatarBackground,
      @NonNull OldAvatarWidget player4Avatar, @NonNull TextView player4Name) {
    this.rootView = rootView;
    this.player1AvatarBackground = player1AvatarBackground;
    this.player1Avatar = player1Avatar;
    this.player1Name = player1Name;
    this.player2AvatarBackground = player2AvatarBackground;
    this.player2Avatar = player2Avatar;
    this.player2Name = player2Name;
    this.player3AvatarBackground = player3AvatarBackground;
    this.player3Avatar = player3Avatar;
    this.player3Name = player3Name;
    this.player4AvatarBackground = player4AvatarBackground;
    this.player4Avatar = player4Avatar;
    this.player4Name = player4Name;
  }

  /**
   * The root is kept as a plain View without a cast, so any container type can be the root as long
   * as its descendants carry the twelve ids.
   */
  @NonNull
  public static FourPlayersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from player 1 to player 4, and within each player the order is background,
    // avatar, name. Example: players 1 and 2 are complete but player3AvatarIv is absent, so id
    // ends as R.id.player3AvatarIv. The exception names that id even if player 4's views are also
    // missing.
    missingId: {
      id = R.id.player1AvatarBackgroundView;
      View player1AvatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (player1AvatarBackground == null) {
        break missingId;
      }

      id = R.id.player1AvatarIv;
      // A view with this id that is not an OldAvatarWidget throws ClassCastException here instead
      // of the missing-view NullPointerException.
      OldAvatarWidget player1Avatar = (OldAvatarWidget) ViewBindings.findChildViewById(rootView, id);
      if (player1Avatar == null) {
        break missingId;
      }

      id = R.id.player1NameTv;
      TextView player1Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (player1Name == null) {
        break missingId;
      }

      id = R.id.player2AvatarBackgroundView;
      View player2AvatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (player2AvatarBackground == null) {
        break missingId;
      }

      id = R.id.player2AvatarIv;
      OldAvatarWidget player2Avatar = (OldAvatarWidget) ViewBindings.findChildViewById(rootView, id);
      if (player2Avatar == null) {
        break missingId;
      }

      id = R.id.player2NameTv;
      TextView player2Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (player2Name == null) {
        break missingId;
      }

      id = R.id.player3AvatarBackgroundView;
      View player3AvatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (player3AvatarBackground == null) {
        break missingId;
      }

      id = R.id.player3AvatarIv;
      OldAvatarWidget player3Avatar = (OldAvatarWidget) ViewBindings.findChildViewById(rootView, id);
      if (player3Avatar == null) {
        break missingId;
      }

      id = R.id.player3NameTv;
      TextView player3Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (player3Name == null) {
        break missingId;
      }

      id = R.id.player4AvatarBackgroundView;
      View player4AvatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (player4AvatarBackground == null) {
        break missingId;
      }

      id = R.id.player4AvatarIv;
      OldAvatarWidget player4Avatar = (OldAvatarWidget) ViewBindings.findChildViewById(rootView, id);
      if (player4Avatar == null) {
        break missingId;
      }

      id = R.id.player4NameTv;
      TextView player4Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (player4Name == null) {
        break missingId;
      }

      // All four slots are passed positionally. Swapping two same-typed arguments, such as
      // player2Name and player3Name, would still compile but would wire the wrong views.
      return new FourPlayersBinding(rootView, player1AvatarBackground, player1Avatar, player1Name,
          player2AvatarBackground, player2Avatar, player2Name, player3AvatarBackground,
          player3Avatar, player3Name, player4AvatarBackground, player4Avatar, player4Name);
    }
    // id holds the failed lookup's id, so the message carries that view's full resource name, such
    // as one ending in id/player4NameTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
