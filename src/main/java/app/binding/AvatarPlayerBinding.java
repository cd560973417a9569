/*
 * Binds a layout whose root is a ConstraintLayout holding one AvatarWidget. bind looks the widget
 * up under the given root and returns a binding holding both, or throws an exception that names
 * the absent id. Callers reach the root through getRoot and the widget through the public field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.AvatarWidget;

/**
 * A view binding for a layout holding a player avatar, while
 * providing access to data from this layout, such as subviews.
 */
public final class AvatarPlayerBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@code R.id.player1AvatarIv}
   */
  @NonNull
  public final AvatarWidget player1Avatar;

  private AvatarPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarWidget player1Avatar) {
    this.rootView = rootView;
    this.player1Avatar = player1Avatar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the lookup so that, after the break, the code below the block can
      // turn it into a resource name for the error message.
      id = R.id.player1AvatarIv;
      AvatarWidget player1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (player1Avatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and that check
      // comes only after the avatar was found.
      return new AvatarPlayerBinding((ConstraintLayout) rootView, player1Avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
