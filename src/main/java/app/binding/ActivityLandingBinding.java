/*
 * Wraps the inflated activity_landing layout, whose top view is itself a LandingView, so callers
 * get a typed handle to it. Both inflate overloads inflate the layout and pass the result to bind,
 * which casts the root. The root and the landingView field are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadevik.presentation.R;
import com.quadevik.presentation.feature.landing.LandingView;

public final class ActivityLandingBinding {
  @NonNull
  private final LandingView rootView;

  @NonNull
  public final LandingView landingView;

  private ActivityLandingBinding(@NonNull LandingView rootView, @NonNull LandingView landingView) {
    this.rootView = rootView;
    this.landingView = landingView;
  }

  @NonNull
  public LandingView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root view is not a LandingView.
    LandingView landingView = (LandingView) rootView;

    return new ActivityLandingBinding((LandingView) rootView, landingView);
  }
}
