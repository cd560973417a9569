/*
 * Binds the home fragment layout, a FrameLayout holding a HomeView and a LoadingWidget. inflate
 * creates the tree detached and attaches it if asked. bind fills both fields or throws with the
 * resource name of the absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.feature.main.home.HomeView;
import com.quadevik.presentation.widgets.loading.LoadingWidget;

public final class FragmentMainHomeBinding {
  private final FrameLayout rootView;

  public final HomeView homeView;

  public final LoadingWidget loadingWidget;

  private FragmentMainHomeBinding(FrameLayout rootView, HomeView homeView,
      LoadingWidget loadingWidget) {
    this.rootView = rootView;
    this.homeView = homeView;
    this.loadingWidget = loadingWidget;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMainHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so bind receives the FrameLayout root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainHomeBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // homeView is checked before loadingWidget, so when both are absent only homeView is reported.
    missingId: {
      id = R.id.homeView;
      HomeView homeView = ViewBindings.findChildViewById(rootView, id);
      if (homeView == null) {
        break missingId;
      }

      id = R.id.loadingWidget;
      LoadingWidget loadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout's top element is not a FrameLayout.
      return new FragmentMainHomeBinding((FrameLayout) rootView, homeView, loadingWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
