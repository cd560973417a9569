/*
 * Holds typed references to the views of the dialog_add_score_result layout under a
 * ConstraintLayout root. The three-argument inflate builds the tree and passes the root to bind.
 * bind resolves seven children in a fixed order and either returns the binding or throws an
 * exception naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.DialogLoadingWidget;

import androidx.viewbinding.ViewBindings;

public final class DialogAddScoreResultBinding {
    /**
     * Kept as a plain View, so any view type with the bottomView id satisfies bind.
     */
    public final View bottomView;
    public final TextView boxLadderTextView;
    public final ImageView closeIcon;
    private final ConstraintLayout rootLayout;
    public final ImageView gifAvatar;
    public final DialogLoadingWidget loadingWidget;
    public final TextView resultStatusTextView;
    public final Guideline verticalGuideline;

    private DialogAddScoreResultBinding(ConstraintLayout rootLayout, View bottomView, TextView boxLadderTextView, ImageView closeIcon, ImageView gifAvatar, DialogLoadingWidget loadingWidget, TextView resultStatusTextView, Guideline verticalGuideline) {
        this.rootLayout = rootLayout;
        this.bottomView = bottomView;
        this.boxLadderTextView = boxLadderTextView;
        this.closeIcon = closeIcon;
        this.gifAvatar = gifAvatar;
        this.loadingWidget = loadingWidget;
        this.resultStatusTextView = resultStatusTextView;
        this.verticalGuideline = verticalGuideline;
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * This three-argument form is the only inflate overload here, so callers must always decide on
     * a parent and on attachment. If attachToParent is true, viewGroup must be non-null for
     * addView.
     */
    public static DialogAddScoreResultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.dialog_add_score_result, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static DialogAddScoreResultBinding bind(View view) {
        int id = R.id.bottomView;
        // No cast is applied, since the field type is View; only a null result fails this step.
        View bottomView = ViewBindings.findChildViewById(view, id);
        if (bottomView != null) {
            // The resource ids use a Txt infix (boxLadderTxtView, resultStatusTxtView), while the
            // fields spell out Text.
            id = R.id.boxLadderTxtView;
            TextView boxLadderTextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (boxLadderTextView != null) {
                // The closeIv id fills the closeIcon field.
                id = R.id.closeIv;
                ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (closeIcon != null) {
                    id = R.id.gifAvatar;
                    ImageView gifAvatar = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (gifAvatar != null) {
                        id = R.id.loadingWidget;
                        DialogLoadingWidget dialogLoadingWidget = (DialogLoadingWidget) ViewBindings.findChildViewById(view, id);
                        if (dialogLoadingWidget != null) {
                            id = R.id.resultStatusTxtView;
                            TextView resultStatusTextView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (resultStatusTextView != null) {
                                id = R.id.verticalGuideline;
                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                                if (guideline != null) {
                                    // The root is cast here, after all seven lookups, so a root
                                    // that is not a ConstraintLayout fails with ClassCastException
                                    // rather than the missing-view error.
                                    return new DialogAddScoreResultBinding((ConstraintLayout) view, bottomView, boxLadderTextView, closeIcon, gifAvatar, dialogLoadingWidget, resultStatusTextView, guideline);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the id from the last attempted lookup. For example, if loadingWidget is
        // absent, id is R.id.loadingWidget and later ids such as verticalGuideline are never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
