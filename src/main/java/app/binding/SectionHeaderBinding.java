/*
 * Binds a section header view: a ConstraintLayout root containing a nested header layout, a title,
 * a description and a TextView under the id rightArrowImageView. Only bind is offered, so callers
 * pass a root view inflated elsewhere; bind checks each child in turn and throws naming the first
 * missing one.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class SectionHeaderBinding {
  private final ConstraintLayout rootLayout;

  /**
   * Typed as TextView to match its lookup in bind; a view of another class under that id throws
   * ClassCastException there.
   */
  public final TextView rightArrowImageView;

  public final TextView sectionDescriptionTv;

  public final ConstraintLayout sectionHeaderLayout;

  public final TextView sectionTitleTv;

  /**
   * Holds the same object as rootLayout; bind passes the one cast root for both parameters.
   */
  public final ConstraintLayout rootConstraintLayout;

  private SectionHeaderBinding(ConstraintLayout rootLayout, TextView rightArrowImageView,
      TextView sectionDescriptionTv, ConstraintLayout sectionHeaderLayout,
      TextView sectionTitleTv, ConstraintLayout rootConstraintLayout) {
    this.rootLayout = rootLayout;
    this.rightArrowImageView = rightArrowImageView;
    this.sectionDescriptionTv = sectionDescriptionTv;
    this.sectionHeaderLayout = sectionHeaderLayout;
    this.sectionTitleTv = sectionTitleTv;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  public static SectionHeaderBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rightArrowImageView;
      TextView rightArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImageView == null) {
        break missingId;
      }

      id = R.id.sectionDescriptionTv;
      TextView sectionDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionDescriptionTv == null) {
        break missingId;
      }

      id = R.id.sectionHeaderLayout;
      ConstraintLayout sectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderLayout == null) {
        break missingId;
      }

      id = R.id.sectionTitleTv;
      TextView sectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleTv == null) {
        break missingId;
      }

      // Cast only after all four lookups succeed, so a missing child is reported ahead of a root
      // that is not a ConstraintLayout.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;
      return new SectionHeaderBinding(rootConstraintLayout, rightArrowImageView,
          sectionDescriptionTv, sectionHeaderLayout, sectionTitleTv, rootConstraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
