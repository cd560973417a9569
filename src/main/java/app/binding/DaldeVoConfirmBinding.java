/*
 * Binds the league-partner confirmation layout: a ratings widget, name and city/club texts, an
 * info text, a confirm button and a loading widget, all under a ConstraintLayout root. inflate
 * creates the root detached, adds it to parent when asked, and then lets bind resolve every child.
 * bind either returns an instance with all six fields set or throws naming the first absent id.
 * getRoot hands back that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;
import com.quadevik.presentation.widgets.ratings.RatingsWidget;

public final class DaldeVoConfirmBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as RatingsWidget but looked up under the avatarWidget id, so the view with that id in
     * the layout must be a RatingsWidget, or the assignment in bind throws ClassCastException.
     */
    public final RatingsWidget ratingsWidget;

    public final TextView cityClubTv;

    public final AppCompatButton confirmButton;

    public final TextView infoTv;

    public final LoadingWidget loadingWidget;

    public final TextView nameTv;

    private DaldeVoConfirmBinding(ConstraintLayout rootView, RatingsWidget ratingsWidget,
            TextView cityClubTv, AppCompatButton confirmButton, TextView infoTv,
            LoadingWidget loadingWidget, TextView nameTv) {
        this.rootView = rootView;
        this.ratingsWidget = ratingsWidget;
        this.cityClubTv = cityClubTv;
        this.confirmButton = confirmButton;
        this.infoTv = infoTv;
        this.loadingWidget = loadingWidget;
        this.nameTv = nameTv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DaldeVoConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root stays the layout's own top view and can be passed to bind
        // whether or not it is added below.
        View root = inflater.inflate(R.layout.fragment_league_partner_confirm, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DaldeVoConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run avatarWidget, cityClubTv, confirmBtn, infoTv, loadingWidget, nameTv. A break
        // on any of them skips every later lookup, and id names the one that failed.
        missingId: {
            id = R.id.avatarWidget;
            RatingsWidget ratingsWidget = ViewBindings.findChildViewById(rootView, id);
            if (ratingsWidget == null) {
                break missingId;
            }

            id = R.id.cityClubTv;
            TextView cityClubTv = ViewBindings.findChildViewById(rootView, id);
            if (cityClubTv == null) {
                break missingId;
            }

            id = R.id.confirmBtn;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.infoTv;
            TextView infoTv = ViewBindings.findChildViewById(rootView, id);
            if (infoTv == null) {
                break missingId;
            }

            id = R.id.loadingWidget;
            LoadingWidget loadingWidget = ViewBindings.findChildViewById(rootView, id);
            if (loadingWidget == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // The root cast comes last, so a root of the wrong type is only detected after all six
            // children are found.
            return new DaldeVoConfirmBinding((ConstraintLayout) rootView, ratingsWidget,
                    cityClubTv, confirmButton, infoTv, loadingWidget, nameTv);
        }
        // getResourceName turns id into its readable entry name, for example the confirmBtn entry
        // when the button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

}
