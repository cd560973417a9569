/*
 * Binds the league-partner fragment layout: a ConstraintLayout root with a connections list, a
 * content-info widget, an empty-list layout, a find text, a partner section and a next button.
 * inflate builds the root without attaching it, adds it to parent when asked, and then hands it to
 * bind. bind either resolves all six children or throws for the first one that is missing. getRoot
 * returns the root that was bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ContentInfoWidget;

public final class DaldeVoBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView connectionsList;

    public final ContentInfoWidget contentInfo;

    public final LinearLayout emptyLayout;

    public final TextView findTv;

    /**
     * Found under the joinLeagueFindPartnerLayout id. It is a ConstraintLayout inside the root
     * ConstraintLayout, separate from rootView.
     */
    public final ConstraintLayout partnerLayout;

    public final AppCompatButton nextButton;

    private DaldeVoBinding(ConstraintLayout rootView, RecyclerView connectionsList,
            ContentInfoWidget contentInfo, LinearLayout emptyLayout, TextView findTv,
            ConstraintLayout partnerLayout, AppCompatButton nextButton) {
        this.rootView = rootView;
        this.connectionsList = connectionsList;
        this.contentInfo = contentInfo;
        this.emptyLayout = emptyLayout;
        this.findTv = findTv;
        this.partnerLayout = partnerLayout;
        this.nextButton = nextButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DaldeVoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from
        // parent without adding the view. The view added below is therefore the same root that
        // bind receives.
        View root = inflater.inflate(R.layout.fragment_league_partner, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DaldeVoBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is connectionsRv, contentInfoWidget, emptyListLayout, findTv,
        // joinLeagueFindPartnerLayout, nextBtn. Only the first missing id reaches the exception
        // message.
        missingId: {
            id = R.id.connectionsRv;
            RecyclerView connectionsList = ViewBindings.findChildViewById(rootView, id);
            if (connectionsList == null) {
                break missingId;
            }

            id = R.id.contentInfoWidget;
            ContentInfoWidget contentInfo = ViewBindings.findChildViewById(rootView, id);
            if (contentInfo == null) {
                break missingId;
            }

            id = R.id.emptyListLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.findTv;
            TextView findTv = ViewBindings.findChildViewById(rootView, id);
            if (findTv == null) {
                break missingId;
            }

            id = R.id.joinLeagueFindPartnerLayout;
            ConstraintLayout partnerLayout = ViewBindings.findChildViewById(rootView, id);
            if (partnerLayout == null) {
                break missingId;
            }

            id = R.id.nextBtn;
            AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            // The root is cast only after all six lookups pass, so a root of the wrong type throws
            // ClassCastException here, not the missing-view exception.
            return new DaldeVoBinding((ConstraintLayout) rootView, connectionsList,
                    contentInfo, emptyLayout, findTv, partnerLayout, nextButton);
        }
        // Reached only by a break, with id still holding the failed lookup, for example nextBtn
        // when only the button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

}
