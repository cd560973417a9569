/*
 * Binds the web login screen. inflate creates activity_login_knltb_id and passes its root to bind,
 * which resolves the loading widget, toolbar and web view by id in that order. A missing id ends
 * bind with a NullPointerException naming it, and the root must be a ConstraintLayout because it
 * is cast when the binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;
import com.quadevik.presentation.widgets.toolbar.ToolbarView;
import androidx.viewbinding.ViewBindings;

public final class WebLoginBinding {
    private final ConstraintLayout rootView;

    /**
     * Filled from id loadingIndicator rather than from an id matching the field name.
     */
    public final LoadingWidget loadingWidget;

    public final ToolbarView toolbarView;

    public final WebView webView;

    private WebLoginBinding(ConstraintLayout rootView,
            LoadingWidget loadingWidget, ToolbarView toolbarView,
            WebView webView) {
        this.rootView = rootView;
        this.loadingWidget = loadingWidget;
        this.toolbarView = toolbarView;
        this.webView = webView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WebLoginBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attachment, the inflated root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    public static WebLoginBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView means attachToParent true requires a
        // non-null parent, while bind always sees the new layout root.
        View root = inflater.inflate(R.layout.activity_login_knltb_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebLoginBinding bind(View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        missingId: {
            id = R.id.loadingIndicator;
            LoadingWidget loadingWidget = (LoadingWidget) ViewBindings.findChildViewById(rootView, id);
            if (loadingWidget == null) {
                break missingId;
            }

            id = R.id.toolbarView;
            ToolbarView toolbarView = (ToolbarView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new WebLoginBinding((ConstraintLayout) rootView, loadingWidget, toolbarView,
                    webView);
        }
        // id names whichever of the three lookups broke out; a missing webView is reported only
        // after the loading widget and toolbar were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
