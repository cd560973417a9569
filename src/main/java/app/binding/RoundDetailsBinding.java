/*
 * Binds the round-details screen: a FrameLayout root holding a toolbar layout, back and
 * league-info images, a title, a league list and a loading widget. Callers inflate it without a
 * parent, inflate it with an optional parent, or bind an existing root. contentLayout and getRoot
 * both return the same FrameLayout. bind resolves every child or throws an exception naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;

public final class RoundDetailsBinding {
    private final FrameLayout rootView;

    public final ImageView backArrow;

    /**
     * Not looked up by id. bind fills it with the root, so it is the same object getRoot returns.
     */
    public final FrameLayout contentLayout;

    public final ImageView leagueInfo;

    public final RecyclerView leagueList;

    public final LoadingWidget loadingWidget;

    public final TextView titleTv;

    public final ConstraintLayout toolbarLayout;

    private RoundDetailsBinding(FrameLayout rootView, ImageView backArrow, ImageView leagueInfo,
            RecyclerView leagueList, LoadingWidget loadingWidget, FrameLayout contentLayout,
            TextView titleTv, ConstraintLayout toolbarLayout) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.leagueInfo = leagueInfo;
        this.leagueList = leagueList;
        this.loadingWidget = loadingWidget;
        this.contentLayout = contentLayout;
        this.titleTv = titleTv;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the layout's own top view. Adding it to a parent is
        // done by hand below, so bind always receives root.
        View root = inflater.inflate(R.layout.activity_round_details, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Order is backArrowIv, leagueInfoIv, leagueRv, loadingWidget, then the root cast, then
        // roundDetailsTitleTv and toolbarLayout. Only the first failure is reported.
        missingId: {
            id = R.id.backArrowIv;
            ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
            if (backArrow == null) {
                break missingId;
            }

            id = R.id.leagueInfoIv;
            ImageView leagueInfo = ViewBindings.findChildViewById(rootView, id);
            if (leagueInfo == null) {
                break missingId;
            }

            id = R.id.leagueRv;
            RecyclerView leagueList = ViewBindings.findChildViewById(rootView, id);
            if (leagueList == null) {
                break missingId;
            }

            id = R.id.loadingWidget;
            LoadingWidget loadingWidget = ViewBindings.findChildViewById(rootView, id);
            if (loadingWidget == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, so this step cannot break out of the
            // block. A root that is not a FrameLayout throws ClassCastException here, after the
            // first four lookups have succeeded.
            FrameLayout contentLayout = (FrameLayout) rootView;

            id = R.id.roundDetailsTitleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter. It is the same object as
            // contentLayout.
            return new RoundDetailsBinding((FrameLayout) rootView, backArrow, leagueInfo,
                    leagueList, loadingWidget, contentLayout, titleTv, toolbarLayout);
        }
        // Reached only by a break. For example, if toolbarLayout is absent, id holds that id and
        // the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

}
