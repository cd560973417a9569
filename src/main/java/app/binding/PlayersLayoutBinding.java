/*
 * Binds a players layout under a ConstraintLayout root: two left and two right player slots, a
 * centre guideline, a vertical view and a vs text. bind resolves seven ids in order, and each of
 * the four player slots is an included layout turned into a nested binding. The left pair uses
 * PlayerRatingsItemBinding and the right pair uses PlayerRatingBinding. No inflate is offered, so
 * callers bind a view that was already inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class PlayersLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under id gl, not under a name matching the field.
   */
  @NonNull
  public final Guideline centerGuideline;

  /**
   * The left slots use PlayerRatingsItemBinding while rightPlayer1 and rightPlayer2 use
   * PlayerRatingBinding, so the two sides expose different nested types.
   */
  @NonNull
  public final PlayerRatingsItemBinding leftPlayer1;

  @NonNull
  public final PlayerRatingsItemBinding leftPlayer2;

  @NonNull
  public final PlayerRatingBinding rightPlayer1;

  @NonNull
  public final PlayerRatingBinding rightPlayer2;

  @NonNull
  public final View verticalView;

  @NonNull
  public final TextView vsLabel;

  private PlayersLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull PlayerRatingsItemBinding leftPlayer1,
      @NonNull PlayerRatingsItemBinding leftPlayer2, @NonNull PlayerRatingBinding rightPlayer1,
      @NonNull PlayerRatingBinding rightPlayer2, @NonNull View verticalView,
      @NonNull TextView vsLabel) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.leftPlayer1 = leftPlayer1;
    this.leftPlayer2 = leftPlayer2;
    this.rightPlayer1 = rightPlayer1;
    this.rightPlayer2 = rightPlayer2;
    this.verticalView = verticalView;
    this.vsLabel = vsLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayersLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id set to its resource id.
    int id;
    // The first absent id ends the walk, and the views after it are not looked up.
    missingId: {
      id = R.id.gl;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.left_player1;
      View leftPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (leftPlayer1 == null) {
        break missingId;
      }
      // The nested bind runs right after the slot is found, so an error inside left_player1 is
      // raised before left_player2 is even checked.
      PlayerRatingsItemBinding binding_leftPlayer1 = PlayerRatingsItemBinding.bind(leftPlayer1);

      id = R.id.left_player2;
      View leftPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (leftPlayer2 == null) {
        break missingId;
      }
      PlayerRatingsItemBinding binding_leftPlayer2 = PlayerRatingsItemBinding.bind(leftPlayer2);

      id = R.id.right_player1;
      View rightPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (rightPlayer1 == null) {
        break missingId;
      }
      PlayerRatingBinding binding_rightPlayer1 = PlayerRatingBinding.bind(rightPlayer1);

      id = R.id.right_player2;
      View rightPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (rightPlayer2 == null) {
        break missingId;
      }
      PlayerRatingBinding binding_rightPlayer2 = PlayerRatingBinding.bind(rightPlayer2);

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

      // The root is cast to ConstraintLayout only after all seven ids resolve.
      return new PlayersLayoutBinding((ConstraintLayout) rootView, centerGuideline,
          binding_leftPlayer1, binding_leftPlayer2, binding_rightPlayer1, binding_rightPlayer2,
          verticalView, vsLabel);
    }
    // Example: if vertical_view is absent, id holds R.id.vertical_view and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
