/*
 * Binds the activity_delete_account_web_view layout: a ConstraintLayout root holding a close
 * image, a LinearLayout, a loading widget and a WebView. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates the layout detached and adds the root to
 * parent only on request. Both paths end in bind, which resolves the four children by ID and fails
 * on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;

import androidx.viewbinding.ViewBindings;

public final class DeleteAccountWebViewBinding {
  /**
   * getRoot returns this view. It is the view handed to bind, cast to ConstraintLayout, not one
   * found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LoadingWidget loadingIndicator;

  @NonNull
  public final WebView webView;

  private DeleteAccountWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull LinearLayout linearLayout,
      @NonNull LoadingWidget loadingIndicator, @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.linearLayout = linearLayout;
    this.loadingIndicator = loadingIndicator;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent from which to build the root's layout
   * parameters. The root's own layout attributes are then not applied, and the caller must attach
   * the root itself.
   */
  @NonNull
  public static DeleteAccountWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, if wanted, happens separately just below.
    View root = inflater.inflate(R.layout.activity_delete_account_web_view, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LoadingWidget loadingIndicator = (LoadingWidget) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast happens only after the four lookups. A root of the wrong class that also
      // lacks a child therefore reports the missing ID first.
      return new DeleteAccountWebViewBinding((ConstraintLayout) rootView, closeBtn, linearLayout,
          loadingIndicator, webView);
    }
    // Example: if only webView is absent, the close button, linear layout and loading indicator
    // lookups pass. id ends as R.id.webView, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
