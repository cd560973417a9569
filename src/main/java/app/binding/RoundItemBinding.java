/*
 * Binds one round item, a ConstraintLayout row with a title, two date labels, a mid-point label,
 * an action button, two AppCompatImageViews and two guidelines. inflate creates it from
 * item_widget_round under a required parent. bind looks up all nine children and returns a binding
 * only when every one exists; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class RoundItemBinding {
  /**
   * Returned by getRoot; set by casting the bound view, so the root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionBtn;

  /**
   * The two Guidelines are layout helpers yet are bound like the other views, so removing either
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView inviteBtn;

  @NonNull
  public final TextView midPoint;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final TextView roundTitleTv;

  @NonNull
  public final TextView roundsDateTv;

  @NonNull
  public final TextView roundsRegistrationCloseDateTv;

  private RoundItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionBtn,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull AppCompatImageView inviteBtn, @NonNull TextView midPoint,
      @NonNull AppCompatImageView moreButton, @NonNull TextView roundTitleTv,
      @NonNull TextView roundsDateTv, @NonNull TextView roundsRegistrationCloseDateTv) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.inviteBtn = inviteBtn;
    this.midPoint = midPoint;
    this.moreButton = moreButton;
    this.roundTitleTv = roundTitleTv;
    this.roundsDateTv = roundsDateTv;
    this.roundsRegistrationCloseDateTv = roundsRegistrationCloseDateTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the row itself is returned; when attachToParent is true it is
   * added to parent before binding.
   */
  @NonNull
  public static RoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_widget_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks follow field order, so with several views absent the earliest in that order is
    // reported.
    missingId: {
      id = R.id.actionBtn;
      AppCompatButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.inviteBtn;
      AppCompatImageView inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      // The id differs from the field name; a rename on either side must keep R.id.midPointtv
      // pointing at this TextView.
      id = R.id.midPointtv;
      TextView midPoint = ViewBindings.findChildViewById(rootView, id);
      if (midPoint == null) {
        break missingId;
      }

      id = R.id.moreButton;
      AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.roundTitleTv;
      TextView roundTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (roundTitleTv == null) {
        break missingId;
      }

      id = R.id.roundsDateTv;
      TextView roundsDateTv = ViewBindings.findChildViewById(rootView, id);
      if (roundsDateTv == null) {
        break missingId;
      }

      id = R.id.roundsRegistrationCloseDateTv;
      TextView roundsRegistrationCloseDateTv = ViewBindings.findChildViewById(rootView, id);
      if (roundsRegistrationCloseDateTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the ConstraintLayout cast throws
      // ClassCastException for a root of another class.
      return new RoundItemBinding((ConstraintLayout) rootView, actionBtn, guideline1, guideline2,
          inviteBtn, midPoint, moreButton, roundTitleTv, roundsDateTv,
          roundsRegistrationCloseDateTv);
    }
    // id is the last one assigned, so if inviteBtn is missing after actionBtn and both guidelines
    // were found, the message ends with id/inviteBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
