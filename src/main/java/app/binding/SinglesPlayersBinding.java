/*
 * Binds an existing view tree with an avatar widget and a name text for each of two singles
 * players. bind finds the four children in the order avatar 1, name 1, avatar 2, name 2, and
 * returns a binding only when all exist; otherwise it throws a NullPointerException naming the
 * first missing id. It uses the same avatar ids that SinglesAvatarsBinding looks up.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.AvatarWidget;

public final class SinglesPlayersBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarWidget singlesPlayer1Avatar;

  @NonNull
  public final TextView singlesPlayer1Name;

  @NonNull
  public final AvatarWidget singlesPlayer2Avatar;

  @NonNull
  public final TextView singlesPlayer2Name;

  private SinglesPlayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarWidget singlesPlayer1Avatar, @NonNull TextView singlesPlayer1Name,
      @NonNull AvatarWidget singlesPlayer2Avatar, @NonNull TextView singlesPlayer2Name) {
    this.rootView = rootView;
    this.singlesPlayer1Avatar = singlesPlayer1Avatar;
    this.singlesPlayer1Name = singlesPlayer1Name;
    this.singlesPlayer2Avatar = singlesPlayer2Avatar;
    this.singlesPlayer2Name = singlesPlayer2Name;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglesPlayersBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first in that order
    // is reported. With both names missing, the message names singlesplayer1Name.
    missingId: {
      id = R.id.singlesplayer1AvatarIv;
      AvatarWidget singlesPlayer1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (singlesPlayer1Avatar == null) {
        break missingId;
      }

      id = R.id.singlesplayer1Name;
      TextView singlesPlayer1Name = ViewBindings.findChildViewById(rootView, id);
      if (singlesPlayer1Name == null) {
        break missingId;
      }

      id = R.id.singlesplayer2AvatarIv;
      AvatarWidget singlesPlayer2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (singlesPlayer2Avatar == null) {
        break missingId;
      }

      id = R.id.singlesplayer2Name;
      TextView singlesPlayer2Name = ViewBindings.findChildViewById(rootView, id);
      if (singlesPlayer2Name == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise;
      // getRoot returns this same object.
      return new SinglesPlayersBinding((ConstraintLayout) rootView, singlesPlayer1Avatar,
          singlesPlayer1Name, singlesPlayer2Avatar, singlesPlayer2Name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
