/*
 * Binds a score panel with a ConstraintLayout root. The root holds two name texts inside a names
 * layout, upper and lower forfeit images and walkover texts, a horizontal view, a change-scores
 * text, and a nested scores layout wrapped in its own binding. bind first casts the root, which is
 * exposed again as scoreRoot. It then resolves each child in a fixed order and builds the nested
 * binding as soon as its view is found. It returns an instance only when every id resolves, and
 * otherwise throws naming the first missing id. No inflate is offered, so callers bind an existing
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class ScoresBinding {
    private final ConstraintLayout rootView;

    public final TextView changeScoresTv;

    public final ImageView forfeitWonBelow;

    public final ImageView forfeitWonUpper;

    public final View horizontalView;

    public final LinearLayout namesLayout;

    public final TextView name1Tv;

    public final TextView name2Tv;

    public final TextView woBelowTv;

    public final TextView woUpperTv;

    /**
     * Nested binding built by FriendlyHitBinding.bind from the view under the scores id.
     */
    public final FriendlyHitBinding scores;

    /**
     * The same object as the private rootView. It is the only public handle on the root, because
     * this class declares no getRoot.
     */
    public final ConstraintLayout scoreRoot;

    /**
     * Parameters follow the order used in bind's return call, with scoreRoot second and the nested
     * scores binding before the two walkover texts.
     */
    private ScoresBinding(ConstraintLayout rootView, ConstraintLayout scoreRoot,
            TextView changeScoresTv, ImageView forfeitWonBelow, ImageView forfeitWonUpper,
            View horizontalView, LinearLayout namesLayout, TextView name1Tv, TextView name2Tv,
            FriendlyHitBinding scores, TextView woBelowTv, TextView woUpperTv) {
        this.rootView = rootView;
        this.scoreRoot = scoreRoot;
        this.changeScoresTv = changeScoresTv;
        this.forfeitWonBelow = forfeitWonBelow;
        this.forfeitWonUpper = forfeitWonUpper;
        this.horizontalView = horizontalView;
        this.namesLayout = namesLayout;
        this.name1Tv = name1Tv;
        this.name2Tv = name2Tv;
        this.scores = scores;
        this.woBelowTv = woBelowTv;
        this.woUpperTv = woUpperTv;
    }

    @NonNull
    public static ScoresBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup. A root of the wrong type therefore throws
            // ClassCastException before any id is checked, never the missing-view exception.
            ConstraintLayout scoreRoot = (ConstraintLayout) rootView;

            id = R.id.change_scores;
            TextView changeScoresTv = ViewBindings.findChildViewById(rootView, id);
            if (changeScoresTv == null) {
                break missingId;
            }

            id = R.id.forfeit_won_below;
            ImageView forfeitWonBelow = ViewBindings.findChildViewById(rootView, id);
            if (forfeitWonBelow == null) {
                break missingId;
            }

            id = R.id.forfeit_won_upper;
            ImageView forfeitWonUpper = ViewBindings.findChildViewById(rootView, id);
            if (forfeitWonUpper == null) {
                break missingId;
            }

            id = R.id.horizontal_view;
            View horizontalView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalView == null) {
                break missingId;
            }

            // The ll_names id is also bound by AvatarNamesBinding. Each lookup searches only below
            // its own root, so the two bindings resolve separate views.
            id = R.id.ll_names;
            LinearLayout namesLayout = ViewBindings.findChildViewById(rootView, id);
            if (namesLayout == null) {
                break missingId;
            }

            id = R.id.name1;
            TextView name1Tv = ViewBindings.findChildViewById(rootView, id);
            if (name1Tv == null) {
                break missingId;
            }

            id = R.id.name2;
            TextView name2Tv = ViewBindings.findChildViewById(rootView, id);
            if (name2Tv == null) {
                break missingId;
            }

            id = R.id.scores;
            // Looked up as a plain View because its content is typed by the nested bind on the
            // next step.
            View scores = ViewBindings.findChildViewById(rootView, id);
            if (scores == null) {
                break missingId;
            }
            // Any exception thrown by FriendlyHitBinding.bind propagates from here, before
            // wo_below and wo_upper are checked.
            FriendlyHitBinding binding_scores = FriendlyHitBinding.bind(scores);

            id = R.id.wo_below;
            TextView woBelowTv = ViewBindings.findChildViewById(rootView, id);
            if (woBelowTv == null) {
                break missingId;
            }

            id = R.id.wo_upper;
            TextView woUpperTv = ViewBindings.findChildViewById(rootView, id);
            if (woUpperTv == null) {
                break missingId;
            }

            // rootView and scoreRoot receive the same cast root. The nested binding stands in for
            // the raw scores view.
            return new ScoresBinding((ConstraintLayout) rootView, scoreRoot, changeScoresTv,
                    forfeitWonBelow, forfeitWonUpper, horizontalView, namesLayout, name1Tv, name2Tv,
                    binding_scores, woBelowTv, woUpperTv);
        }
        // Reached only by a break, so id always holds a looked-up id, for example wo_upper when
        // only that text is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

}
