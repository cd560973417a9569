/*
 * Binds the main activity layout: a ConstraintLayout root holding a BottomNavigationWidget and a
 * FrameLayout content area. There are two inflate forms. The one-argument form delegates to the
 * three-argument one, which inflates R.layout.activity_main and passes the root to bind. bind
 * finds both children by id or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.navigation.BottomNavigationWidget;

import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationWidget bottomNavigation;

  @NonNull
  public final FrameLayout mainContent;

  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationWidget bottomNavigation, @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.mainContent = mainContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root is inflated without parent layout
   * parameters and is returned detached.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null and attachToRoot false, the inflater creates the tree without adding it
    // anywhere. Adding happens only through the branch below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups. Navigation is checked first, so if both are absent, the message names
    // bottomNavigationWidget.
    missingId: {
      id = R.id.bottomNavigationWidget;
      BottomNavigationWidget bottomNavigation =
          (BottomNavigationWidget) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.mainContentLayout;
      FrameLayout mainContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // after both lookups pass.
      return new MainActivityBinding((ConstraintLayout) rootView, bottomNavigation, mainContent);
    }
    // Example: a layout lacking mainContentLayout gives a message ending in id/mainContentLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
