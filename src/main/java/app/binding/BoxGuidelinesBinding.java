/*
 * Holds typed references to five Guidelines, four TextViews and the ConstraintLayout that contains
 * them. There is no inflate method, so a caller must already hold the view tree and pass its root
 * to bind. bind resolves every child by id in a fixed order and builds the binding only when all
 * nine exist. Otherwise it throws, naming the first id that came back null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

/**
 * Offers no accessor for its root view. The root is reachable only through the public
 * contentLayout field.
 */
public final class BoxGuidelinesBinding {
    public final Guideline boxGuideline1;
    public final Guideline boxGuideline2;
    public final Guideline boxGuideline3;
    public final Guideline boxGuideline4;
    public final Guideline boxGuideline5;
    public final TextView boxLoseText;
    public final TextView boxPlayedText;
    public final TextView boxTbcText;
    public final TextView boxWinText;
    public final ConstraintLayout contentLayout;
    private final ConstraintLayout view;

    private BoxGuidelinesBinding(ConstraintLayout view, Guideline boxGuideline1, Guideline boxGuideline2, Guideline boxGuideline3, Guideline boxGuideline4, Guideline boxGuideline5, TextView boxLoseText, TextView boxPlayedText, TextView boxTbcText, TextView boxWinText, ConstraintLayout contentLayout) {
        this.view = view;
        this.boxGuideline1 = boxGuideline1;
        this.boxGuideline2 = boxGuideline2;
        this.boxGuideline3 = boxGuideline3;
        this.boxGuideline4 = boxGuideline4;
        this.boxGuideline5 = boxGuideline5;
        this.boxLoseText = boxLoseText;
        this.boxPlayedText = boxPlayedText;
        this.boxTbcText = boxTbcText;
        this.boxWinText = boxWinText;
        this.contentLayout = contentLayout;
    }

    /**
     * Each lookup is nested inside the previous null check, so at most one missing view is ever
     * reported. For example, if boxGuideline3 and boxWinTv are both missing, the lookups stop at
     * boxGuideline3 and the error names it; boxLoseTv and later ids are never looked up.
     */
    public static BoxGuidelinesBinding bind(View view) {
        int id = R.id.boxGuideline1;
        Guideline boxGuideline1 = (Guideline) ViewBindings.findChildViewById(view, id);
        if (boxGuideline1 != null) {
            id = R.id.boxGuideline2;
            Guideline boxGuideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
            if (boxGuideline2 != null) {
                id = R.id.boxGuideline3;
                Guideline boxGuideline3 = (Guideline) ViewBindings.findChildViewById(view, id);
                if (boxGuideline3 != null) {
                    id = R.id.boxGuideline4;
                    Guideline boxGuideline4 = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (boxGuideline4 != null) {
                        id = R.id.boxGuideline5;
                        Guideline boxGuideline5 = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (boxGuideline5 != null) {
                            // The ids for the four texts end in Tv, while the matching fields end
                            // in Text; boxLoseTv, for example, fills boxLoseText.
                            id = R.id.boxLoseTv;
                            TextView boxLoseText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (boxLoseText != null) {
                                id = R.id.boxPlayedTv;
                                TextView boxPlayedText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (boxPlayedText != null) {
                                    id = R.id.boxTbcTv;
                                    TextView boxTbcText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (boxTbcText != null) {
                                        id = R.id.boxWinTv;
                                        TextView boxWinText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (boxWinText != null) {
                                            // The cast is deferred until all nine children are
                                            // found. A root that is not a ConstraintLayout
                                            // therefore fails here, after the lookups, with
                                            // ClassCastException.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                            // The constructor receives constraintLayout twice, so
                                            // the private view field and the public contentLayout
                                            // hold the same object.
                                            return new BoxGuidelinesBinding(constraintLayout, boxGuideline1, boxGuideline2, boxGuideline3, boxGuideline4, boxGuideline5, boxLoseText, boxPlayedText, boxTbcText, boxWinText, constraintLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id always holds the id whose lookup failed, because it is reassigned before each lookup
        // and the chain stops at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
