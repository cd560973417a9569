/*
 * Binds a list of three rows by finding each included row view under a ConstraintLayout root and
 * passing it to FaqItemBinding.bind, so the result holds one nested row binding per entry. Rows
 * are handled in order 1, 2, 3. A row view that cannot be found stops binding at once with its id
 * in the message. A row that is found but lacks its own children throws from FaqItemBinding.bind
 * instead, naming the inner id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class FaqListBinding {
  /**
   * Used only for construction. The class offers no getter for it, so callers reach the root
   * through faqElementsContainer, which is the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FaqItemBinding faq1Layout;

  @NonNull
  public final FaqItemBinding faq2Layout;

  @NonNull
  public final FaqItemBinding faq3Layout;

  @NonNull
  public final ConstraintLayout faqElementsContainer;

  private FaqListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FaqItemBinding faq1Layout, @NonNull final FaqItemBinding faq2Layout,
      @NonNull final FaqItemBinding faq3Layout,
      @NonNull final ConstraintLayout faqElementsContainer) {
    this.rootView = rootView;
    this.faq1Layout = faq1Layout;
    this.faq2Layout = faq2Layout;
    this.faq3Layout = faq3Layout;
    this.faqElementsContainer = faqElementsContainer;
  }

  @NonNull
  public static FaqListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.faq1Layout;
      View faq1Layout = ViewBindings.findChildViewById(rootView, id);
      if (faq1Layout == null) {
        break missingId;
      }
      // Each row is bound right after it is found, so a first row lacking its image or text view
      // throws before rows 2 and 3 are looked up.
      FaqItemBinding binding_faq1Layout = FaqItemBinding.bind(faq1Layout);

      id = R.id.faq2Layout;
      View faq2Layout = ViewBindings.findChildViewById(rootView, id);
      if (faq2Layout == null) {
        break missingId;
      }
      FaqItemBinding binding_faq2Layout = FaqItemBinding.bind(faq2Layout);

      id = R.id.faq3Layout;
      View faq3Layout = ViewBindings.findChildViewById(rootView, id);
      if (faq3Layout == null) {
        break missingId;
      }
      FaqItemBinding binding_faq3Layout = FaqItemBinding.bind(faq3Layout);

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // three rows have bound.
      ConstraintLayout faqElementsContainer = (ConstraintLayout) rootView;

      return new FaqListBinding((ConstraintLayout) rootView, binding_faq1Layout, binding_faq2Layout,
          binding_faq3Layout, faqElementsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
