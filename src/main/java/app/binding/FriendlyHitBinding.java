/*
 * Wraps a view that is already inflated and whose root must be a ConstraintLayout. It finds a
 * friendly-hit label and a plain marker view, a RelativeLayout, six score texts and two won
 * images. There is no inflate method here, so the caller inflates the layout and passes its root
 * to bind. The six scores come in three pairs, s1 to s3, each with a score1 and a score2 field. If
 * any id is absent, bind throws a NullPointerException naming the first one missing, in lookup
 * order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class FriendlyHitBinding {
  private final ConstraintLayout rootView;

  public final TextView friendlyHitTv;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  public final View friendlyHitView;

  public final RelativeLayout rlWonImages;

  public final TextView s1Score1;

  public final TextView s1Score2;

  public final TextView s2Score1;

  public final TextView s2Score2;

  public final TextView s3Score1;

  public final TextView s3Score2;

  public final ImageView wonBottomIv;

  public final ImageView wonTopIv;

  private FriendlyHitBinding(ConstraintLayout rootView, TextView friendlyHitTv,
      View friendlyHitView, RelativeLayout rlWonImages, TextView s1Score1, TextView s1Score2,
      TextView s2Score1, TextView s2Score2, TextView s3Score1, TextView s3Score2,
      ImageView wonBottomIv, ImageView wonTopIv) {
    this.rootView = rootView;
    this.friendlyHitTv = friendlyHitTv;
    this.friendlyHitView = friendlyHitView;
    this.rlWonImages = rlWonImages;
    this.s1Score1 = s1Score1;
    this.s1Score2 = s1Score2;
    this.s2Score1 = s2Score1;
    this.s2Score2 = s2Score2;
    this.s3Score1 = s3Score1;
    this.s3Score2 = s3Score2;
    this.wonBottomIv = wonBottomIv;
    this.wonTopIv = wonTopIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendlyHitBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Layout ids here use underscores and different words from the fields, for example
      // friendly_hit_text for friendlyHitTv. Search the layout by the id string, not by the field
      // name.
      id = R.id.friendly_hit_text;
      TextView friendlyHitTv = ViewBindings.findChildViewById(rootView, id);
      if (friendlyHitTv == null) {
        break missingId;
      }

      id = R.id.friendly_hit_view;
      View friendlyHitView = ViewBindings.findChildViewById(rootView, id);
      if (friendlyHitView == null) {
        break missingId;
      }

      id = R.id.rl_won_images;
      RelativeLayout rlWonImages = ViewBindings.findChildViewById(rootView, id);
      if (rlWonImages == null) {
        break missingId;
      }

      id = R.id.s1_score1;
      TextView s1Score1 = ViewBindings.findChildViewById(rootView, id);
      if (s1Score1 == null) {
        break missingId;
      }

      id = R.id.s1_score2;
      TextView s1Score2 = ViewBindings.findChildViewById(rootView, id);
      if (s1Score2 == null) {
        break missingId;
      }

      id = R.id.s2_score1;
      TextView s2Score1 = ViewBindings.findChildViewById(rootView, id);
      if (s2Score1 == null) {
        break missingId;
      }

      id = R.id.s2_score2;
      TextView s2Score2 = ViewBindings.findChildViewById(rootView, id);
      if (s2Score2 == null) {
        break missingId;
      }

      id = R.id.s3_score1;
      TextView s3Score1 = ViewBindings.findChildViewById(rootView, id);
      if (s3Score1 == null) {
        break missingId;
      }

      id = R.id.s3_score2;
      TextView s3Score2 = ViewBindings.findChildViewById(rootView, id);
      if (s3Score2 == null) {
        break missingId;
      }

      // The won images are bound from won_bottom and won_top, without an Iv suffix.
      id = R.id.won_bottom;
      ImageView wonBottomIv = ViewBindings.findChildViewById(rootView, id);
      if (wonBottomIv == null) {
        break missingId;
      }

      id = R.id.won_top;
      ImageView wonTopIv = ViewBindings.findChildViewById(rootView, id);
      if (wonTopIv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FriendlyHitBinding((ConstraintLayout) rootView, friendlyHitTv, friendlyHitView,
          rlWonImages, s1Score1, s1Score2, s2Score1, s2Score2, s3Score1, s3Score2, wonBottomIv,
          wonTopIv);
    }
    // The id left from the failed lookup becomes a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
