/*
 * Inflates or binds the web screen layout and exposes its loading widget, toolbar and WebView.
 * inflate builds the tree detached, optionally adds it to the parent, then calls bind. bind finds
 * the three children by id in order, throws naming the first one missing, and casts the root to
 * FrameLayout for getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;
import com.quadevik.presentation.widgets.toolbar.ToolbarView;

public final class WebActivityBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingWidget loadingWidget;

  @NonNull
  public final ToolbarView toolbarView;

  @NonNull
  public final WebView webView;

  private WebActivityBinding(@NonNull FrameLayout rootView, @NonNull LoadingWidget loadingWidget,
      @NonNull ToolbarView toolbarView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadingWidget = loadingWidget;
    this.toolbarView = toolbarView;
    this.webView = webView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params; when attachToParent is true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups run in field order, each setting id first; if toolbarView is missing, the
    // exception names toolbarView and webView is never searched.
    missingId: {
      id = R.id.loadingWidget;
      LoadingWidget loadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast happens only after all three children are found, so a root that is not a
      // FrameLayout throws ClassCastException here.
      return new WebActivityBinding((FrameLayout) rootView, loadingWidget, toolbarView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
