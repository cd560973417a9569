/*
 * Binds three required children of an existing ConstraintLayout: an AvatarWidget, a TextView and
 * an ImageView. Instances are created only by bind, which throws a NullPointerException naming the
 * first id missing in lookup order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.AvatarWidget;
import androidx.viewbinding.ViewBindings;

public final class SinglesPlayerAvatarBinding {
  /**
   * getRoot returns this view. bind casts the given view to ConstraintLayout, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarWidget avatar;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final ImageView wonStatus;

  private SinglesPlayerAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarWidget avatar, @NonNull TextView playerName, @NonNull ImageView wonStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.playerName = playerName;
    this.wonStatus = wonStatus;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglesPlayerAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block. Only a successful return skips the throw.
    missingId: {
      AvatarWidget avatar = (AvatarWidget) ViewBindings.findChildViewById(rootView, id = R.id.singlesplayerAvatarIv);
      if (avatar == null) {
        break missingId;
      }

      TextView playerName = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.singlesplayerName);
      if (playerName == null) {
        break missingId;
      }

      ImageView wonStatus = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.won_status);
      if (wonStatus == null) {
        break missingId;
      }

      return new SinglesPlayerAvatarBinding((ConstraintLayout) rootView, avatar, playerName, wonStatus
          );
    }
    // For example, if singlesplayerAvatarIv and singlesplayerName are present but won_status is
    // not, id still holds won_status's id and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
