/*
 * Holds typed references to the views of the fragment_main_feed layout under a RelativeLayout
 * root. inflate builds the tree and hands the root to bind, which resolves nine children by id in
 * a fixed order. bind returns a binding only if all nine are found, and throws on the first one it
 * cannot find. The root is available both through getRootLayout and as the public parentLayout
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ContentInfoWidget;

import androidx.viewbinding.ViewBindings;

public final class FragmentMainFeedBinding {
    public final ImageView backArrowIcon;
    public final ContentInfoWidget contentInfoWidget;
    public final LinearLayout emptyListLayout;
    public final ImageView filterImage;
    public final TextView filterText;
    public final SwipeRefreshLayout gamesResultRefresh;
    public final RecyclerView gamesResultList;
    public final TextView mainHistoryTitleText;
    /**
     * Refers to the same RelativeLayout as rootLayout; bind passes the root for both.
     */
    public final RelativeLayout parentLayout;
    private final RelativeLayout rootLayout;
    public final ConstraintLayout toolbarLayout;

    /**
     * parentLayout is the tenth parameter, after mainHistoryTitleText, not next to rootLayout.
     * Callers must follow this order exactly.
     */
    private FragmentMainFeedBinding(RelativeLayout rootLayout, ImageView backArrowIcon, ContentInfoWidget contentInfoWidget, LinearLayout emptyListLayout, ImageView filterImage, TextView filterText, SwipeRefreshLayout gamesResultRefresh, RecyclerView gamesResultList, TextView mainHistoryTitleText, RelativeLayout parentLayout, ConstraintLayout toolbarLayout) {
        this.rootLayout = rootLayout;
        this.backArrowIcon = backArrowIcon;
        this.contentInfoWidget = contentInfoWidget;
        this.emptyListLayout = emptyListLayout;
        this.filterImage = filterImage;
        this.filterText = filterText;
        this.gamesResultRefresh = gamesResultRefresh;
        this.gamesResultList = gamesResultList;
        this.mainHistoryTitleText = mainHistoryTitleText;
        this.parentLayout = parentLayout;
        this.toolbarLayout = toolbarLayout;
    }

    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    public static FragmentMainFeedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only lends layout parameters during inflation because attachToRoot is false. The
     * root is added afterwards when attachToParent is true, so viewGroup must then be non-null.
     */
    public static FragmentMainFeedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_main_feed, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is nested inside the previous one's null check, so the first missing id wins.
     * For example, if both filter_text and toolbarLayout are missing, the message names
     * filter_text and the later lookups never run.
     */
    public static FragmentMainFeedBinding bind(View view) {
        int id = R.id.backArrowIv;
        ImageView backArrowIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (backArrowIcon != null) {
            id = R.id.contentInfoWidget;
            ContentInfoWidget contentInfoWidget = (ContentInfoWidget) ViewBindings.findChildViewById(view, id);
            if (contentInfoWidget != null) {
                id = R.id.emptyListLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    // The two filter ids use snake case (filter_image, filter_text), unlike the
                    // camel-case ids around them; the fields are filterImage and filterText.
                    id = R.id.filter_image;
                    ImageView filterImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (filterImage != null) {
                        id = R.id.filter_text;
                        TextView filterText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (filterText != null) {
                            id = R.id.gamesResultRefresh;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                            if (swipeRefreshLayout != null) {
                                // gamesResultRv fills the gamesResultList field, and
                                // mainHistoryFeedtitleTv fills mainHistoryTitleText.
                                id = R.id.gamesResultRv;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (recyclerView != null) {
                                    id = R.id.mainHistoryFeedtitleTv;
                                    TextView mainHistoryTitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (mainHistoryTitleText != null) {
                                        // The root is cast only after eight lookups succeed, so a
                                        // root of another type fails here with ClassCastException.
                                        // This check comes before the toolbarLayout lookup.
                                        RelativeLayout relativeLayout = (RelativeLayout) view;
                                        id = R.id.toolbarLayout;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        if (constraintLayout != null) {
                                            // relativeLayout is passed both first, as the root,
                                            // and tenth, as parentLayout.
                                            return new FragmentMainFeedBinding(relativeLayout, backArrowIcon, contentInfoWidget, linearLayout, filterImage, filterText, swipeRefreshLayout, recyclerView, mainHistoryTitleText, relativeLayout, constraintLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the current id, which is the id of the child found missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
