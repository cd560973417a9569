/*
 * Wraps one row layout: an image view and a text view found under a ConstraintLayout root, with
 * the root exposed a second time as faqItemContainer. FaqListBinding calls bind on each of its
 * three included rows, so an exception thrown here surfaces while that list is being bound.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class FaqItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView faqImageView;

  @NonNull
  public final TextView leagueStatus_TV;

  /**
   * Always the root passed to bind, cast to ConstraintLayout. It is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout faqItemContainer;

  private FaqItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView faqImageView, @NonNull final TextView leagueStatus_TV,
      @NonNull final ConstraintLayout faqItemContainer) {
    this.rootView = rootView;
    this.faqImageView = faqImageView;
    this.leagueStatus_TV = leagueStatus_TV;
    this.faqItemContainer = faqItemContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.faqImageView;
      AppCompatImageView faqImageView = ViewBindings.findChildViewById(rootView, id);
      if (faqImageView == null) {
        break missingId;
      }

      id = R.id.leagueStatus_TV;
      TextView leagueStatus_TV = ViewBindings.findChildViewById(rootView, id);
      if (leagueStatus_TV == null) {
        break missingId;
      }

      // The cast does not touch id, so a later failure can never report this container.
      ConstraintLayout faqItemContainer = (ConstraintLayout) rootView;

      return new FaqItemBinding((ConstraintLayout) rootView, faqImageView, leagueStatus_TV,
          faqItemContainer);
    }
    // Here id is either R.id.faqImageView or R.id.leagueStatus_TV, whichever lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
