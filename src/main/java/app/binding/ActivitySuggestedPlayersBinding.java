/*
 * Holds typed references to the views of the activity_suggested_players layout under a
 * ConstraintLayout root. inflate builds the tree and hands the root to bind. bind looks up eight
 * children by id in a fixed order and returns a binding only when every one exists; the first
 * absent one ends the chain with an exception naming it. The root appears both as the private
 * rootLayout and as the public contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ContentInfoWidget;

import androidx.viewbinding.ViewBindings;

public final class ActivitySuggestedPlayersBinding {
    public final ContentInfoWidget contentInfoWidget;
    /**
     * Refers to the same object as rootLayout; bind passes the root for both.
     */
    public final ConstraintLayout contentLayout;
    public final LinearLayout emptyListLayout;
    public final FloatingActionButton filterFab;
    public final ConstraintLayout findLayout;
    public final TextView findText;
    public final RecyclerView playersList;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Reachable from outside only through getRootLayout.
     */
    private final ConstraintLayout rootLayout;
    public final ImageView searchIcon;

    /**
     * The constructor's parameter order is not the field declaration order. contentLayout comes
     * ninth, so both ends of a call must match it.
     */
    private ActivitySuggestedPlayersBinding(ConstraintLayout rootLayout, ContentInfoWidget contentInfoWidget, LinearLayout emptyListLayout, FloatingActionButton filterFab, ConstraintLayout findLayout, TextView findText, RecyclerView playersList, SwipeRefreshLayout refreshLayout, ConstraintLayout contentLayout, ImageView searchIcon) {
        this.rootLayout = rootLayout;
        this.contentInfoWidget = contentInfoWidget;
        this.emptyListLayout = emptyListLayout;
        this.filterFab = filterFab;
        this.findLayout = findLayout;
        this.findText = findText;
        this.playersList = playersList;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.searchIcon = searchIcon;
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    public static ActivitySuggestedPlayersBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is used only for layout parameters at inflation time. With attachToParent true
     * the root is added afterwards, which requires a non-null viewGroup.
     */
    public static ActivitySuggestedPlayersBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_suggested_players, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step assigns id before its lookup and nests the next step inside the null check. The
     * order of checks decides which id an error reports. For example, if both filterFab and
     * playersRv are missing, the message names filterFab, because the chain stops there first.
     */
    public static ActivitySuggestedPlayersBinding bind(View view) {
        int id = R.id.contentInfoWidget;
        ContentInfoWidget contentInfoWidget = (ContentInfoWidget) ViewBindings.findChildViewById(view, id);
        if (contentInfoWidget != null) {
            id = R.id.emptyListLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.filterFab;
                FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
                if (floatingActionButton != null) {
                    id = R.id.findLayout;
                    ConstraintLayout findLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (findLayout != null) {
                        // The resource ids do not match the field names: findTv fills findText and
                        // playersRv fills playersList.
                        id = R.id.findTv;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.playersRv;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = R.id.refreshLayout;
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                                if (swipeRefreshLayout != null) {
                                    // The root is cast only after seven lookups have succeeded. A
                                    // root that is not a ConstraintLayout fails here with
                                    // ClassCastException, not the missing-view exception.
                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                    id = R.id.searchIcon;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView != null) {
                                        // rootLayout is passed twice: once as the root and again
                                        // as contentLayout.
                                        return new ActivitySuggestedPlayersBinding(rootLayout, contentInfoWidget, linearLayout, floatingActionButton, findLayout, textView, recyclerView, swipeRefreshLayout, rootLayout, imageView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName turns the current id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
