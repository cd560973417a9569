/*
 * Binds the activity_intro layout, whose root is a ConstraintLayout holding a folding view, a
 * FrameLayout, next and skip text views and a PageIndicatorWidget. Both inflate overloads end in
 * the three-argument form, which inflates a fresh root, adds it to the parent only when asked, and
 * hands it to bind. bind resolves the five children in order and throws on the first absent one,
 * naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.PageIndicatorWidget;

/**
 * A view binding for a
 * {@link R.layout#activity_intro activity_intro} layout, while
 * providing access to data from this layout, such as subviews.
 */
public final class IntroBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@code R.id.introFolding}
   */
  @NonNull
  public final View introFolding;

  /**
   * {@code R.id.introLayout}
   */
  @NonNull
  public final FrameLayout introLayout;

  /**
   * {@code R.id.nextBtn}
   */
  @NonNull
  public final TextView nextButton;

  /**
   * {@code R.id.pageIndicator}
   */
  @NonNull
  public final PageIndicatorWidget pageIndicator;

  /**
   * {@code R.id.skipBtn}
   */
  @NonNull
  public final TextView skipButton;

  private IntroBinding(@NonNull ConstraintLayout rootView, @NonNull View introFolding,
      @NonNull FrameLayout introLayout, @NonNull TextView nextButton,
      @NonNull PageIndicatorWidget pageIndicator, @NonNull TextView skipButton) {
    this.rootView = rootView;
    this.introFolding = introFolding;
    this.introLayout = introLayout;
    this.nextButton = nextButton;
    this.pageIndicator = pageIndicator;
    this.skipButton = skipButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than parent, and a non-null
    // parent is still used to build layout params for that root; attaching is left to addView
    // below and happens only when asked.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // As in each step below, id is set first so that the id which failed is still held after the
      // break.
      id = R.id.introFolding;
      View introFolding = ViewBindings.findChildViewById(rootView, id);
      if (introFolding == null) {
        break missingId;
      }

      id = R.id.introLayout;
      FrameLayout introLayout = ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      PageIndicatorWidget pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five lookups succeed; a root of another
      // type throws ClassCastException here.
      return new IntroBinding((ConstraintLayout) rootView, introFolding, introLayout, nextButton,
          pageIndicator, skipButton);
    }
    // Reached only by a break; getResourceName turns the failing id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
