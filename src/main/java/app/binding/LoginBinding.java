/*
 * Binds the login screen's views, including a nested action-card binding, to typed fields. inflate
 * puts the view_landing layout straight into a required parent and then binds the parent itself,
 * so every id is searched for beneath that container and the parent becomes the stored root. bind
 * checks ids in a fixed order, from the back arrow to the brand text, and throws a
 * NullPointerException naming the first one it cannot find. No getter exposes the root, so callers
 * reach views only through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ScalaContentLayout;
import com.quadevik.presentation.widgets.input.InputWidget;
import com.quadevik.presentation.widgets.loading.LoadingWidget;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding {
    /**
     * Holds whatever view bind received; after inflate, this is the parent passed in, not the
     * inflated layout root.
     */
    private final View rootView;

    public final ImageView backArrow;

    public final AppCompatButton createAccountButton;

    public final InputWidget emailInput;

    public final FrameLayout adFrame;

    public final FloatingActionButton floatingSupportButton;

    public final AppCompatTextView forgotPasswordText;

    /**
     * Looked up and checked like every other view, so the layout must keep this guideline even
     * though it only positions other views.
     */
    public final Guideline guideline;

    /**
     * Wraps the child with id knltb_ad through ActionCardBinding, so its inner views are reached
     * through this object rather than directly.
     */
    public final ActionCardBinding adLayout;

    public final LoadingWidget loadingWidget;

    public final AppCompatButton loginButton;

    public final AppCompatButton loginWithFacebookButton;

    public final ImageView logoImage;

    public final ImageView logoLargeImage;

    /**
     * Comes from the child id motionLayoutContent; unlike the landing binding, the root is not
     * reused as the content layout.
     */
    public final ScalaContentLayout contentLayout;

    /**
     * Looked up by id motionLayoutRoot like any other child; bind never casts the root it is
     * given.
     */
    public final MotionLayout motionLayout;

    public final InputWidget passwordInput;

    public final MaterialButton resetPasswordButton;

    public final InputWidget resetPasswordEmailInput;

    public final TextView brandText;

    private LoginBinding(View rootView, ImageView backArrow,
                         AppCompatButton createAccountButton, InputWidget emailInput,
                         FrameLayout adFrame,
                         FloatingActionButton floatingSupportButton,
                         AppCompatTextView forgotPasswordText, Guideline guideline,
                         ActionCardBinding adLayout, LoadingWidget loadingWidget,
                         AppCompatButton loginButton,
                         AppCompatButton loginWithFacebookButton, ImageView logoImage,
                         ImageView logoLargeImage, ScalaContentLayout contentLayout,
                         MotionLayout motionLayout, InputWidget passwordInput,
                         MaterialButton resetPasswordButton,
                         InputWidget resetPasswordEmailInput, TextView brandText) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.createAccountButton = createAccountButton;
        this.emailInput = emailInput;
        this.adFrame = adFrame;
        this.floatingSupportButton = floatingSupportButton;
        this.forgotPasswordText = forgotPasswordText;
        this.guideline = guideline;
        this.adLayout = adLayout;
        this.loadingWidget = loadingWidget;
        this.loginButton = loginButton;
        this.loginWithFacebookButton = loginWithFacebookButton;
        this.logoImage = logoImage;
        this.logoLargeImage = logoLargeImage;
        this.contentLayout = contentLayout;
        this.motionLayout = motionLayout;
        this.passwordInput = passwordInput;
        this.resetPasswordButton = resetPasswordButton;
        this.resetPasswordEmailInput = resetPasswordEmailInput;
        this.brandText = brandText;
    }

    /**
     * Accepts any View without a cast, because the root is stored untyped here.
     */
    public static LoginBinding bind(View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        missingId: {
            id = R.id.backArrowIv;
            ImageView backArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backArrow == null) {
                break missingId;
            }

            id = R.id.createAccountBtn;
            AppCompatButton createAccountButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (createAccountButton == null) {
                break missingId;
            }

            id = R.id.emailIw;
            InputWidget emailInput = (InputWidget) ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            // The id fl_knltb_ad supplies the adFrame field, which is separate from the knltb_ad
            // view bound further down.
            id = R.id.fl_knltb_ad;
            FrameLayout adFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.floating_support;
            FloatingActionButton floatingSupportButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (floatingSupportButton == null) {
                break missingId;
            }

            id = R.id.forgotPasswordBtn;
            // The view with id forgotPasswordBtn must be an AppCompatTextView; any other class at
            // this id fails with ClassCastException.
            AppCompatTextView forgotPasswordText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordText == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.knltb_ad;
            // Fetched as a plain View because it is handed straight to ActionCardBinding.bind
            // rather than stored.
            View adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining ids are checked, so any failure inside it
            // surfaces ahead of a later gap here, such as a missing loginBtn.
            ActionCardBinding adLayout = ActionCardBinding.bind(adView);

            id = R.id.loadingWidget;
            LoadingWidget loadingWidget = (LoadingWidget) ViewBindings.findChildViewById(rootView, id);
            if (loadingWidget == null) {
                break missingId;
            }

            id = R.id.loginBtn;
            AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.loginWithFacebookBtn;
            AppCompatButton loginWithFacebookButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (loginWithFacebookButton == null) {
                break missingId;
            }

            id = R.id.logoIv;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.logoLargeIv;
            ImageView logoLargeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoLargeImage == null) {
                break missingId;
            }

            id = R.id.motionLayoutContent;
            ScalaContentLayout contentLayout = (ScalaContentLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.motionLayoutRoot;
            MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
            if (motionLayout == null) {
                break missingId;
            }

            id = R.id.passwordIw;
            InputWidget passwordInput = (InputWidget) ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.resetPasswordBtn;
            MaterialButton resetPasswordButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (resetPasswordButton == null) {
                break missingId;
            }

            id = R.id.resetPasswordEmailIw;
            InputWidget resetPasswordEmailInput = (InputWidget) ViewBindings.findChildViewById(rootView, id);
            if (resetPasswordEmailInput == null) {
                break missingId;
            }

            id = R.id.scalaTv;
            TextView brandText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (brandText == null) {
                break missingId;
            }

            return new LoginBinding(rootView, backArrow, createAccountButton, emailInput, adFrame,
                    floatingSupportButton, forgotPasswordText, guideline, adLayout, loadingWidget,
                    loginButton, loginWithFacebookButton, logoImage, logoLargeImage, contentLayout,
                    motionLayout, passwordInput, resetPasswordButton, resetPasswordEmailInput,
                    brandText);
        }
        // id still holds the lookup that broke out; for instance, a missing scalaTv is reported by
        // resource name after all earlier views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Two-argument inflate with a non-null parent attaches the inflated layout to it, so there is
     * no attachToParent flag; the null check runs first so the failure names parent instead of
     * surfacing inside the inflater.
     */
    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_landing, parent);
        // Binds the parent, not the inflated child, so the lookups cover everything in the
        // container and the binding's root is the parent; calling inflate twice on one parent adds
        // the layout twice.
        return LoginBinding.bind(parent);
    }
}
