/*
 * Holds typed references to the views of the activity_complete_account layout. Either inflate
 * overload inflates that layout and passes the root to bind, which resolves the
 * CompleteAccountView and the ToolbarView by id in that order. bind stops at the first one it
 * cannot find. The same root LinearLayout backs both getRootLayout and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quadevik.presentation.R;
import com.quadevik.presentation.feature.account.complete.CompleteAccountView;
import com.quadevik.presentation.widgets.toolbar.ToolbarView;

import androidx.viewbinding.ViewBindings;

public final class ActivityCompleteAccountBinding {
    private final LinearLayout rootLayout;
    public final CompleteAccountView completeAccountView;
    public final LinearLayout contentLayout;
    public final ToolbarView toolbarView;

    private ActivityCompleteAccountBinding(LinearLayout rootLayout, CompleteAccountView completeAccountView, LinearLayout contentLayout, ToolbarView toolbarView) {
        this.rootLayout = rootLayout;
        this.completeAccountView = completeAccountView;
        this.contentLayout = contentLayout;
        this.toolbarView = toolbarView;
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    public static ActivityCompleteAccountBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is given to the inflater only for layout parameters, because attachToRoot is
     * false; adding the root happens here only when attachToParent is true. Passing null for
     * viewGroup with attachToParent true throws at addView.
     */
    public static ActivityCompleteAccountBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_complete_account, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityCompleteAccountBinding bind(View view) {
        int id = R.id.completeAccountView;
        CompleteAccountView completeAccountView = (CompleteAccountView) ViewBindings.findChildViewById(view, id);
        if (completeAccountView != null) {
            // The cast runs only once completeAccountView was found, so a non-LinearLayout root
            // surfaces as ClassCastException after that first lookup.
            LinearLayout linearLayout = (LinearLayout) view;
            id = R.id.toolbarView;
            ToolbarView toolbarView = (ToolbarView) ViewBindings.findChildViewById(view, id);
            if (toolbarView != null) {
                // linearLayout is passed twice, so rootLayout and contentLayout refer to one
                // object.
                return new ActivityCompleteAccountBinding(linearLayout, completeAccountView, linearLayout, toolbarView);
            }
        }
        // Reached when either lookup returns null. id was updated before each lookup, so
        // getResourceName reports the view that was missing: R.id.completeAccountView if the first
        // lookup failed, R.id.toolbarView if the second did.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
