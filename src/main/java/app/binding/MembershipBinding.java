/*
 * Binds the profile membership screen, a LinearLayout root with a WebView and a loading widget.
 * inflate builds the tree from R.layout.activity_profile_membership and hands its root to bind,
 * which throws if either child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;

public final class MembershipBinding {
  private final LinearLayout rootLayout;

  public final LoadingWidget loadingWidget;

  public final WebView webView;

  private MembershipBinding(LinearLayout rootLayout, LoadingWidget loadingWidget, WebView webView) {
    this.rootLayout = rootLayout;
    this.loadingWidget = loadingWidget;
    this.webView = webView;
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  public static MembershipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; bind always receives the layout root, never
   * the parent.
   */
  public static MembershipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MembershipBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The loadingWidget field is filled from R.id.loadingIndicator, so the layout must provide
      // that id whatever the field is called.
      id = R.id.loadingIndicator;
      LoadingWidget loadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new MembershipBinding((LinearLayout) rootView, loadingWidget, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
