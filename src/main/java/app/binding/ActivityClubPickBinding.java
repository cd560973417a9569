/*
 * Holds typed references to the views of the activity_club_pick layout. inflate builds the view
 * tree from that layout and passes its root to bind, which looks up each required child by id and
 * either returns a binding or throws. The root LinearLayout is exposed twice: through
 * getRootLayout and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quadevik.presentation.R;
import com.quadevik.presentation.feature.club.GaltaVanView;
import com.quadevik.presentation.widgets.toolbar.ToolbarView;

import androidx.viewbinding.ViewBindings;

public final class ActivityClubPickBinding {
    private final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public final GaltaVanView galtaVanView;
    public final ToolbarView toolbarView;

    private ActivityClubPickBinding(LinearLayout rootLayout, GaltaVanView galtaVanView, LinearLayout contentLayout, ToolbarView toolbarView) {
        this.rootLayout = rootLayout;
        this.galtaVanView = galtaVanView;
        this.contentLayout = contentLayout;
        this.toolbarView = toolbarView;
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    public static ActivityClubPickBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so the parent only supplies layout
     * parameters; the root is then added by hand when attachToParent is set. Passing true with a
     * null viewGroup fails at addView.
     */
    public static ActivityClubPickBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_club_pick, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityClubPickBinding bind(View view) {
        int id = R.id.galtaVanView;
        GaltaVanView galtaVanView = (GaltaVanView) ViewBindings.findChildViewById(view, id);
        if (galtaVanView != null) {
            // The root is cast only after the first lookup succeeds. A root that is not a
            // LinearLayout therefore raises ClassCastException, not the missing-view error.
            LinearLayout linearLayout = (LinearLayout) view;
            id = R.id.toolbarView;
            ToolbarView toolbarView = (ToolbarView) ViewBindings.findChildViewById(view, id);
            if (toolbarView != null) {
                return new ActivityClubPickBinding(linearLayout, galtaVanView, linearLayout, toolbarView);
            }
        }
        // id always holds the last id looked up, so the message names the first missing child. For
        // example, if only the toolbar is absent, id is R.id.toolbarView here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
