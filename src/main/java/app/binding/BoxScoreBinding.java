/*
 * Gives typed, non-null access to a ConstraintLayout-rooted view tree holding five guidelines and
 * five text views. Its only entry point is bind. bind looks up each child by resource id in a
 * fixed order and passes the results to the private constructor. The first child that cannot be
 * found stops the lookups and raises a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

public final class BoxScoreBinding {
  /**
   * The view passed to bind, kept as a ConstraintLayout, and the same object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline boxGuideline;

  @NonNull
  public final Guideline boxGuideline1;

  @NonNull
  public final Guideline boxGuideline2;

  @NonNull
  public final Guideline boxGuideline3;

  @NonNull
  public final Guideline boxGuideline4;

  @NonNull
  public final TextView boxLoseTv;

  @NonNull
  public final TextView boxPlayedTv;

  @NonNull
  public final TextView boxPointsTv;

  @NonNull
  public final TextView boxTbcTv;

  @NonNull
  public final TextView boxWinTv;

  /**
   * Holds the root itself, not a child: bind fills it by casting rootView, so container and
   * rootView always refer to one view.
   */
  @NonNull
  public final ConstraintLayout container;

  private BoxScoreBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline boxGuideline,
      @NonNull Guideline boxGuideline1, @NonNull Guideline boxGuideline2,
      @NonNull Guideline boxGuideline3, @NonNull Guideline boxGuideline4,
      @NonNull TextView boxLoseTv, @NonNull TextView boxPlayedTv, @NonNull TextView boxPointsTv,
      @NonNull TextView boxTbcTv, @NonNull TextView boxWinTv, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.boxGuideline = boxGuideline;
    this.boxGuideline1 = boxGuideline1;
    this.boxGuideline2 = boxGuideline2;
    this.boxGuideline3 = boxGuideline3;
    this.boxGuideline4 = boxGuideline4;
    this.boxLoseTv = boxLoseTv;
    this.boxPlayedTv = boxPlayedTv;
    this.boxPointsTv = boxPointsTv;
    this.boxTbcTv = boxTbcTv;
    this.boxWinTv = boxWinTv;
    this.container = container;
  }

  @NonNull
  public static BoxScoreBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw after the block can name exactly the id
    // that failed.
    int id;
    // Every break leaves this labelled block and falls through to the throw; the return inside it
    // is reached only when all ten children are found.
    missingId: {
      id = R.id.boxGuideline;
      Guideline boxGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (boxGuideline == null) {
        break missingId;
      }

      id = R.id.boxGuideline1;
      Guideline boxGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (boxGuideline1 == null) {
        break missingId;
      }

      id = R.id.boxGuideline2;
      Guideline boxGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (boxGuideline2 == null) {
        break missingId;
      }

      id = R.id.boxGuideline3;
      Guideline boxGuideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (boxGuideline3 == null) {
        break missingId;
      }

      id = R.id.boxGuideline4;
      Guideline boxGuideline4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (boxGuideline4 == null) {
        break missingId;
      }

      id = R.id.boxLoseTv;
      TextView boxLoseTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxLoseTv == null) {
        break missingId;
      }

      id = R.id.boxPlayedTv;
      TextView boxPlayedTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxPlayedTv == null) {
        break missingId;
      }

      // The field boxPointsTv is filled from the id spelled boxPointsTtv, so the layout must keep
      // that id spelling for this lookup to succeed.
      id = R.id.boxPointsTtv;
      TextView boxPointsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxPointsTv == null) {
        break missingId;
      }

      id = R.id.boxTbcTv;
      TextView boxTbcTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxTbcTv == null) {
        break missingId;
      }

      id = R.id.boxWinTv;
      TextView boxWinTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxWinTv == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new BoxScoreBinding((ConstraintLayout) rootView, boxGuideline, boxGuideline1,
          boxGuideline2, boxGuideline3, boxGuideline4, boxLoseTv, boxPlayedTv, boxPointsTv,
          boxTbcTv, boxWinTv, container);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message, so a failed boxWinTv lookup reports that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
