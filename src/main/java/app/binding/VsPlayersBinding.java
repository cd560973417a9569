/*
 * Binds an existing versus layout that pairs two player views around a vertical view and a vs
 * label. Each player child is found by id and wrapped in its own nested binding, left and right
 * using different binding types. Lookups run in field order and throw naming the first missing id;
 * the root is cast to ConstraintLayout last. No inflate method is present, so callers must supply
 * an already built view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class VsPlayersBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the left_player child; its type differs from rightPlayer's.
   */
  @NonNull
  public final PlayerRatingsItemBinding leftPlayer;

  @NonNull
  public final PlayerRatingBinding rightPlayer;

  @NonNull
  public final View verticalView;

  @NonNull
  public final TextView vsLabel;

  private VsPlayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerRatingsItemBinding leftPlayer, @NonNull PlayerRatingBinding rightPlayer,
      @NonNull View verticalView, @NonNull TextView vsLabel) {
    this.rootView = rootView;
    this.leftPlayer = leftPlayer;
    this.rightPlayer = rightPlayer;
    this.verticalView = verticalView;
    this.vsLabel = vsLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsPlayersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the failing view; if right_player is
      // missing, the message names right_player and the left player's binding has already been
      // built.
      id = R.id.left_player;
      View leftPlayer = ViewBindings.findChildViewById(rootView, id);
      if (leftPlayer == null) {
        break missingId;
      }
      // Runs before right_player is searched, so the nested bind for the left player happens even
      // if a later lookup fails.
      PlayerRatingsItemBinding binding_leftPlayer = PlayerRatingsItemBinding.bind(leftPlayer);

      id = R.id.right_player;
      View rightPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rightPlayer == null) {
        break missingId;
      }
      PlayerRatingBinding binding_rightPlayer = PlayerRatingBinding.bind(rightPlayer);

      id = R.id.vertical_view;
      View verticalView = ViewBindings.findChildViewById(rootView, id);
      if (verticalView == null) {
        break missingId;
      }

      id = R.id.vs_label;
      TextView vsLabel = ViewBindings.findChildViewById(rootView, id);
      if (vsLabel == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new VsPlayersBinding((ConstraintLayout) rootView, binding_leftPlayer,
          binding_rightPlayer, verticalView, vsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
