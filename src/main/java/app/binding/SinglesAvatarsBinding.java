/*
 * Binds an existing view tree that holds the two avatar widgets of a singles match. bind looks up
 * both by id under the given root. It either returns the binding with the root cast to
 * ConstraintLayout or throws a NullPointerException naming the first missing id. There is no
 * inflate.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.AvatarWidget;

public final class SinglesAvatarsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarWidget singlesPlayer1Avatar;

  @NonNull
  public final AvatarWidget singlesPlayer2Avatar;

  private SinglesAvatarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarWidget singlesPlayer1Avatar, @NonNull AvatarWidget singlesPlayer2Avatar) {
    this.rootView = rootView;
    this.singlesPlayer1Avatar = singlesPlayer1Avatar;
    this.singlesPlayer2Avatar = singlesPlayer2Avatar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglesAvatarsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    // If player 1's avatar is found but player 2's is not, id equals R.id.singlesplayer2AvatarIv
    // when the block is left, and that name goes into the message.
    missingId: {
      id = R.id.singlesplayer1AvatarIv;
      AvatarWidget singlesPlayer1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (singlesPlayer1Avatar == null) {
        break missingId;
      }

      id = R.id.singlesplayer2AvatarIv;
      AvatarWidget singlesPlayer2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (singlesPlayer2Avatar == null) {
        break missingId;
      }

      return new SinglesAvatarsBinding((ConstraintLayout) rootView, singlesPlayer1Avatar,
          singlesPlayer2Avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
