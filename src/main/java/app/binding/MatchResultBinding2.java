/*
 * Binds a friendly match result row. inflate creates the widget_match_result_freindly layout, and
 * bind resolves its arrow, date and time texts, name texts and layouts, plus three nested bindings
 * for doubles avatars, singles avatars and scores. Each nested binding is built from its container
 * view as soon as that container is found, interleaved with the plain lookups. The first absent id
 * stops binding with a NullPointerException that names it, and the root is cast to
 * ConstraintLayout at the end.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.presentation.R;
import androidx.viewbinding.ViewBindings;

public final class MatchResultBinding2 {
    private final ConstraintLayout rootView;

    public final ImageView arrow;

    public final TextView day;

    /**
     * Both this and singlesLayout are required, so the layout must include both containers; bind
     * fails if either is absent.
     */
    public final FourAvatarsBinding doublesLayout;

    public final FrameLayout avatarsFrame;

    public final LinearLayout datesLayout;

    public final LinearLayout namesLayout;

    public final TextView month;

    public final TextView name1;

    public final TextView name2;

    /**
     * Wraps the container with id scoresLayout; its inner views live in FriendlyHitBinding.
     */
    public final FriendlyHitBinding scoresLayout;

    public final SinglesAvatarsBinding singlesLayout;

    public final TextView tbcText;

    public final TextView time;

    private MatchResultBinding2(ConstraintLayout rootView, ImageView arrow,
                                TextView day, FourAvatarsBinding doublesLayout, FrameLayout avatarsFrame,
                                LinearLayout datesLayout, LinearLayout namesLayout, TextView month,
                                TextView name1, TextView name2, FriendlyHitBinding scoresLayout,
                                SinglesAvatarsBinding singlesLayout, TextView tbcText, TextView time) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.day = day;
        this.doublesLayout = doublesLayout;
        this.avatarsFrame = avatarsFrame;
        this.datesLayout = datesLayout;
        this.namesLayout = namesLayout;
        this.month = month;
        this.name1 = name1;
        this.name2 = name2;
        this.scoresLayout = scoresLayout;
        this.singlesLayout = singlesLayout;
        this.tbcText = tbcText;
        this.time = time;
    }

    /**
     * There is no parent-free overload here; with attachToParent true, the parent must be
     * non-null.
     */
    public static MatchResultBinding2 inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while parent still supplies layout
        // parameters for the root; adding it afterwards lets bind work on the same root in both
        // cases.
        View root = inflater.inflate(R.layout.widget_match_result_freindly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding applies to the inflated root, not to parent.
        return bind(root);
    }

    public static MatchResultBinding2 bind(View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        missingId: {
            id = R.id.arrow;
            ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.day;
            TextView day = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.doubles_layout;
            View doublesLayout = ViewBindings.findChildViewById(rootView, id);
            if (doublesLayout == null) {
                break missingId;
            }
            // Built right after its container is found and before fl_avatars is checked, so any
            // failure inside the nested binding surfaces ahead of later missing ids.
            FourAvatarsBinding doubles = FourAvatarsBinding.bind(doublesLayout);

            id = R.id.fl_avatars;
            FrameLayout avatarsFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (avatarsFrame == null) {
                break missingId;
            }

            id = R.id.ll_dates;
            LinearLayout datesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (datesLayout == null) {
                break missingId;
            }

            id = R.id.ll_names;
            LinearLayout namesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (namesLayout == null) {
                break missingId;
            }

            id = R.id.month;
            TextView month = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.name1;
            TextView name1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name1 == null) {
                break missingId;
            }

            id = R.id.name2;
            TextView name2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name2 == null) {
                break missingId;
            }

            id = R.id.scoresLayout;
            View scoresLayout = ViewBindings.findChildViewById(rootView, id);
            if (scoresLayout == null) {
                break missingId;
            }
            // Same ordering rule: the scores binding is created before singles_layout, tbcTxt or
            // time is looked up.
            FriendlyHitBinding friendlyHitBinding = FriendlyHitBinding.bind(scoresLayout);

            id = R.id.singles_layout;
            View singlesLayout = ViewBindings.findChildViewById(rootView, id);
            if (singlesLayout == null) {
                break missingId;
            }
            SinglesAvatarsBinding singles = SinglesAvatarsBinding.bind(singlesLayout);

            id = R.id.tbcTxt;
            TextView tbcTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tbcTxt == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The root cast happens only after every lookup succeeds, so a root of the wrong class
            // gives ClassCastException rather than the missing-view message.
            return new MatchResultBinding2((ConstraintLayout) rootView, arrow, day, doubles,
                    avatarsFrame, datesLayout, namesLayout, month, name1, name2, friendlyHitBinding,
                    singles, tbcTxt, time);
        }
        // id is the one whose lookup broke out; for example, a missing tbcTxt is named here after
        // all earlier views and nested bindings were built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
