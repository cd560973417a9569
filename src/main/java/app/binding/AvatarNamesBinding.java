/*
 * Holds typed references to the four child views of a layout whose root is a ConstraintLayout, so
 * callers reach them as fields instead of searching the view tree. bind checks each required id in
 * turn and either returns a fully filled instance or throws an exception that names the first id
 * it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.AvatarWidget;

public final class AvatarNamesBinding {
    private final ConstraintLayout rootView;

    public final AvatarWidget avatarWidget;

    public final ImageView image;

    public final LinearLayout datesLayout;

    public final LinearLayout namesLayout;

    /**
     * Private, so bind is the only way to build an instance, and bind passes only non-null views.
     */
    private AvatarNamesBinding(ConstraintLayout rootView, AvatarWidget avatarWidget, ImageView image,
            LinearLayout datesLayout, LinearLayout namesLayout) {
        this.rootView = rootView;
        this.avatarWidget = avatarWidget;
        this.image = image;
        this.datesLayout = datesLayout;
        this.namesLayout = namesLayout;
    }

    public static AvatarNamesBinding bind(View rootView) {
        // id holds the resource id of the lookup in progress, so after a break it still names the
        // missing view for the message below.
        int id;
        // Each failed lookup breaks out of this labeled block straight to the throw. The block
        // ends in a return, so the throw is reached only through a break.
        missingId: {
            id = R.id.avatar;
            AvatarWidget avatarWidget = ViewBindings.findChildViewById(rootView, id);
            if (avatarWidget == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.ll_dates;
            LinearLayout datesLayout = ViewBindings.findChildViewById(rootView, id);
            if (datesLayout == null) {
                break missingId;
            }

            id = R.id.ll_names;
            LinearLayout namesLayout = ViewBindings.findChildViewById(rootView, id);
            if (namesLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when
            // all four children were found.
            return new AvatarNamesBinding((ConstraintLayout) rootView, avatarWidget, image,
                    datesLayout, namesLayout);
        }
        // getResourceName turns the numeric id into its readable resource name, so the message
        // shows the entry name instead of a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

}
