/*
 * Binds the login landing screen. inflate creates the activity_login_landing layout and hands it
 * to bind, which fetches the loading widget, three login buttons, the forgot-password text and the
 * logo image by id. Lookups run in a fixed order, and the first absent id ends the method with a
 * NullPointerException that names it. The root view doubles as the content layout, so both fields
 * point at the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;
import androidx.viewbinding.ViewBindings;

public final class LandingLoginBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; it is not looked up by id.
     */
    public final ConstraintLayout contentLayout;

    public final LoadingWidget loadingWidget;

    /**
     * Filled from id loginWithLTAButton; the next field comes from loginWithUSTAButton and the
     * logo from ustaLogoImageView.
     */
    public final MaterialButton loginWithFederationButton;

    public final MaterialButton loginWithAssociationButton;

    public final MaterialButton loginWithWebButton;

    public final TextView forgotPasswordText;

    public final ImageView associationLogoImage;

    private LandingLoginBinding(ConstraintLayout rootView,
                                ConstraintLayout contentLayout, LoadingWidget loadingWidget,
                                MaterialButton loginWithFederationButton,
                                MaterialButton loginWithAssociationButton, MaterialButton loginWithWebButton,
                                TextView forgotPasswordText, ImageView associationLogoImage) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.loadingWidget = loadingWidget;
        this.loginWithFederationButton = loginWithFederationButton;
        this.loginWithAssociationButton = loginWithAssociationButton;
        this.loginWithWebButton = loginWithWebButton;
        this.forgotPasswordText = forgotPasswordText;
        this.associationLogoImage = associationLogoImage;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against any
     * container and nothing is attached.
     */
    public static LandingLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LandingLoginBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the view afterwards, so bind sees the same root either
        // way; with attachToParent true, a null parent throws on addView.
        View root = inflater.inflate(R.layout.activity_login_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LandingLoginBinding bind(View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        missingId: {
            id = R.id.forgotPasswordTxt;
            TextView forgotPasswordText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordText == null) {
                break missingId;
            }

            // The root is cast here, after the first lookup succeeds, so a root that is not a
            // ConstraintLayout fails with ClassCastException only when the forgot-password view
            // exists.
            ConstraintLayout motionLayoutContent = (ConstraintLayout) rootView;

            id = R.id.loadingWidget;
            LoadingWidget loadingWidget = (LoadingWidget) ViewBindings.findChildViewById(rootView, id);
            if (loadingWidget == null) {
                break missingId;
            }

            id = R.id.loginWithLTAButton;
            MaterialButton loginWithFederationButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (loginWithFederationButton == null) {
                break missingId;
            }

            id = R.id.loginWithUSTAButton;
            MaterialButton loginWithAssociationButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (loginWithAssociationButton == null) {
                break missingId;
            }

            id = R.id.loginWithWebButton;
            MaterialButton loginWithWebButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (loginWithWebButton == null) {
                break missingId;
            }

            id = R.id.ustaLogoImageView;
            ImageView associationLogoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (associationLogoImage == null) {
                break missingId;
            }

            return new LandingLoginBinding((ConstraintLayout) rootView, motionLayoutContent,
                    loadingWidget, loginWithFederationButton, loginWithAssociationButton, loginWithWebButton,
                    forgotPasswordText, associationLogoImage);
        }
        // id holds the last assigned lookup, which is the failed one because every break follows
        // its own assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
