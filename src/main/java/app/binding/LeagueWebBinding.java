/*
 * Binds a layout with a WebView, a close button, a linear layout and a loading indicator under a
 * ConstraintLayout root. inflate builds the tree from its layout resource and passes the root to
 * bind, which looks up each child by id and throws on the first missing one. The root is exposed
 * through getRoot, not getRootLayout as in several other bindings here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;

public final class LeagueWebBinding {
  private final ConstraintLayout rootLayout;

  public final ImageView closeBtn;

  public final LinearLayout linearLayout;

  /**
   * Bound to R.id.loadingIndicator and typed as LoadingWidget; a view of another class under that
   * id throws ClassCastException during bind.
   */
  public final LoadingWidget loadingIndicator;

  public final WebView webView;

  private LeagueWebBinding(ConstraintLayout rootLayout, ImageView closeBtn,
      LinearLayout linearLayout, LoadingWidget loadingIndicator, WebView webView) {
    this.rootLayout = rootLayout;
    this.closeBtn = closeBtn;
    this.linearLayout = linearLayout;
    this.loadingIndicator = loadingIndicator;
    this.webView = webView;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes a null parent and false, so the root starts detached and without layout params from a
   * parent.
   */
  public static LeagueWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LeagueWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_playing_inthe_leagues_web_ltaactivity, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LeagueWebBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LoadingWidget loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new LeagueWebBinding((ConstraintLayout) rootView, closeBtn, linearLayout,
          loadingIndicator, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
