/*
 * Binds a match card layout with a ConstraintLayout root. The root holds accept, chat, pending,
 * reject and teams action texts, team A and B labels, a chat label, a players frame, and two
 * nested layouts for singles and doubles. bind looks up each child by id in a fixed order. For the
 * two nested layouts it wraps the found view in that layout's own binding by calling its bind, so
 * their children are resolved as well. No inflate is offered, so callers must already hold the
 * inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class MatchActionsBinding {
    private final ConstraintLayout rootView;

    public final TextView acceptTv;

    public final TextView chatTv;

    /**
     * Nested binding for the view under doubles_match_layout, built by PlayersLayoutBinding.bind
     * instead of being held as a raw view.
     */
    public final PlayersLayoutBinding doublesMatch;

    public final FrameLayout playersLayout;

    public final TextView chatLabel;

    public final TextView pendingTv;

    public final TextView rejectTv;

    /**
     * Nested binding for the view under singles_match_layout, built by VsPlayersBinding.bind.
     */
    public final VsPlayersBinding singlesMatch;

    public final TextView teamATv;

    public final TextView teamBTv;

    public final TextView teamsTv;

    /**
     * Parameters follow the order in which bind resolves the ids, not the order of the field
     * declarations above.
     */
    private MatchActionsBinding(ConstraintLayout rootView, TextView acceptTv, TextView chatTv,
            TextView pendingTv, TextView rejectTv, TextView teamsTv,
            PlayersLayoutBinding doublesMatch, FrameLayout playersLayout, TextView chatLabel,
            VsPlayersBinding singlesMatch, TextView teamATv, TextView teamBTv) {
        this.rootView = rootView;
        this.acceptTv = acceptTv;
        this.chatTv = chatTv;
        this.pendingTv = pendingTv;
        this.rejectTv = rejectTv;
        this.teamsTv = teamsTv;
        this.doublesMatch = doublesMatch;
        this.playersLayout = playersLayout;
        this.chatLabel = chatLabel;
        this.singlesMatch = singlesMatch;
        this.teamATv = teamATv;
        this.teamBTv = teamBTv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MatchActionsBinding bind(@NonNull View rootView) {
        // id keeps the most recent lookup, so the exception can name the failing view. This
        // includes the two nested-layout ids when their container view itself is missing.
        int id;
        missingId: {
            id = R.id.action_accept;
            TextView acceptTv = ViewBindings.findChildViewById(rootView, id);
            if (acceptTv == null) {
                break missingId;
            }

            id = R.id.action_chat;
            TextView chatTv = ViewBindings.findChildViewById(rootView, id);
            if (chatTv == null) {
                break missingId;
            }

            id = R.id.action_pending;
            TextView pendingTv = ViewBindings.findChildViewById(rootView, id);
            if (pendingTv == null) {
                break missingId;
            }

            id = R.id.action_reject;
            TextView rejectTv = ViewBindings.findChildViewById(rootView, id);
            if (rejectTv == null) {
                break missingId;
            }

            id = R.id.action_teams;
            TextView teamsTv = ViewBindings.findChildViewById(rootView, id);
            if (teamsTv == null) {
                break missingId;
            }

            id = R.id.doubles_match_layout;
            // Looked up as a plain View because only its presence matters here. Its children are
            // resolved by the nested bind on the next step.
            View doublesMatch = ViewBindings.findChildViewById(rootView, id);
            if (doublesMatch == null) {
                break missingId;
            }
            // Any exception thrown by PlayersLayoutBinding.bind propagates from here, before
            // fl_players and the later ids of this layout are checked.
            PlayersLayoutBinding binding_doublesMatch = PlayersLayoutBinding.bind(doublesMatch);

            id = R.id.fl_players;
            FrameLayout playersLayout = ViewBindings.findChildViewById(rootView, id);
            if (playersLayout == null) {
                break missingId;
            }

            id = R.id.label_chat;
            TextView chatLabel = ViewBindings.findChildViewById(rootView, id);
            if (chatLabel == null) {
                break missingId;
            }

            id = R.id.singles_match_layout;
            View singlesMatch = ViewBindings.findChildViewById(rootView, id);
            if (singlesMatch == null) {
                break missingId;
            }
            // As with the doubles layout, a failure inside VsPlayersBinding.bind surfaces here,
            // before teamA_label and teamB_label are looked up.
            VsPlayersBinding binding_singlesMatch = VsPlayersBinding.bind(singlesMatch);

            id = R.id.teamA_label;
            TextView teamATv = ViewBindings.findChildViewById(rootView, id);
            if (teamATv == null) {
                break missingId;
            }

            id = R.id.teamB_label;
            TextView teamBTv = ViewBindings.findChildViewById(rootView, id);
            if (teamBTv == null) {
                break missingId;
            }

            // The root cast happens only after all eleven lookups and both nested binds succeed.
            // The nested bindings are passed in place of their raw views.
            return new MatchActionsBinding((ConstraintLayout) rootView, acceptTv, chatTv, pendingTv,
                    rejectTv, teamsTv, binding_doublesMatch, playersLayout, chatLabel,
                    binding_singlesMatch, teamATv, teamBTv);
        }
        // Reached only by a break. id names the failed lookup, for example singles_match_layout
        // when that container is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

}
