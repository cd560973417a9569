/*
 * Binds the intro fragment layout: a title, a description and an image under a ConstraintLayout
 * root. Only the three-argument inflate exists, so callers always state a parent, which may be
 * null, and whether to attach; bind then checks each child and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class IntroFragmentBinding {
  private final ConstraintLayout rootLayout;

  public final TextView introDescriptionTv;

  public final ImageView introImageIv;

  public final TextView introTitleTv;

  private IntroFragmentBinding(ConstraintLayout rootLayout, TextView introDescriptionTv,
      ImageView introImageIv, TextView introTitleTv) {
    this.rootLayout = rootLayout;
    this.introDescriptionTv = introDescriptionTv;
    this.introImageIv = introImageIv;
    this.introTitleTv = introTitleTv;
  }

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  public static IntroFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is a separate step so that
    // inflate still returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IntroFragmentBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.introDescriptionTv;
      TextView introDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (introDescriptionTv == null) {
        break missingId;
      }

      id = R.id.introImageIv;
      ImageView introImageIv = ViewBindings.findChildViewById(rootView, id);
      if (introImageIv == null) {
        break missingId;
      }

      id = R.id.introTitleTv;
      TextView introTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (introTitleTv == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before a wrong root type.
      return new IntroFragmentBinding((ConstraintLayout) rootView, introDescriptionTv, introImageIv,
          introTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
