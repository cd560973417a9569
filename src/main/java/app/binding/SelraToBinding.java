/*
 * Binds a layout holding three text views, resolving them by id in bind and throwing a
 * NullPointerException that names the first absent one. The root view is cast to ConstraintLayout
 * and serves as both the root and the content layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.presentation.R;
import androidx.viewbinding.ViewBindings;

public final class SelraToBinding {

    private final ConstraintLayout rootView;

    public final TextView agendaGameInvitesInfo;

    public final ConstraintLayout contentLayout;

    /**
     * Filled from the view with id match_invites.
     */
    public final TextView selraTo;

    public final TextView viewText;

    private SelraToBinding(ConstraintLayout rootView, TextView agendaGameInvitesInfo, ConstraintLayout contentLayout, TextView selraTo, TextView viewText) {
        this.rootView = rootView;
        this.agendaGameInvitesInfo = agendaGameInvitesInfo;
        this.contentLayout = contentLayout;
        this.selraTo = selraTo;
        this.viewText = viewText;
    }

    public static SelraToBinding bind(View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        missingId: {
            id = R.id.agendaGameInvitesInfoTv;
            TextView agendaGameInvitesInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (agendaGameInvitesInfoTv == null) {
                break missingId;
            }

            // The cast runs only after the first text view is found, so a root that is not a
            // ConstraintLayout fails with ClassCastException at this point rather than earlier.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.match_invites;
            TextView selraTo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selraTo == null) {
                break missingId;
            }

            id = R.id.view_text;
            TextView viewText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (viewText == null) {
                break missingId;
            }

            // rootLayout is passed twice, so rootView and contentLayout always refer to the same
            // object.
            return new SelraToBinding(rootLayout, agendaGameInvitesInfoTv, rootLayout, selraTo, viewText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
