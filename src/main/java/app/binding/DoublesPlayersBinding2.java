/*
 * Wraps an already inflated row layout and resolves its five required child views once, so callers
 * get typed fields instead of repeated lookups. The static bind method searches under the given
 * root in a fixed order. It stops at the first id that yields nothing and reports that id by its
 * resource name in a NullPointerException. The root itself must be a ConstraintLayout, since it is
 * cast when the binding is built.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.AvatarWidget;
import androidx.viewbinding.ViewBindings;

public final class DoublesPlayersBinding2 {
	private final ConstraintLayout rootView;

	/**
	 * Taken from the child with id double_players, which is a separate view from the root.
	 */
	public final ConstraintLayout doublesPlayersLayout;

	public final AvatarWidget player1Avatar;

	public final AvatarWidget player2Avatar;

	/**
	 * Filled from the view with id doublesplayerTeam1Name; the field name does not match the id.
	 */
	public final TextView team1Name;

	public final ImageView wonStatus;

	private DoublesPlayersBinding2(ConstraintLayout rootView,
	                               ConstraintLayout doublesPlayersLayout, AvatarWidget player1Avatar,
	                               AvatarWidget player2Avatar, TextView team1Name,
	                               ImageView wonStatus) {
		this.rootView = rootView;
		this.doublesPlayersLayout = doublesPlayersLayout;
		this.player1Avatar = player1Avatar;
		this.player2Avatar = player2Avatar;
		this.team1Name = team1Name;
		this.wonStatus = wonStatus;
	}

	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static DoublesPlayersBinding2 bind(View rootView) {
		// Leaves the block with the id of the first required child view that is missing.
		int id;
		missingId: {
			id = R.id.double_players;
			// A child that exists but is not a ConstraintLayout fails this cast with
			// ClassCastException instead of the missing-view error.
			ConstraintLayout doublePlayers = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (doublePlayers == null) {
				break missingId;
			}

			id = R.id.doubles_player1AvatarIv;
			AvatarWidget doublesPlayer1AvatarIv = (AvatarWidget) ViewBindings.findChildViewById(rootView, id);
			if (doublesPlayer1AvatarIv == null) {
				break missingId;
			}

			id = R.id.doubles_player2AvatarIv;
			AvatarWidget doublesPlayer2AvatarIv = (AvatarWidget) ViewBindings.findChildViewById(rootView, id);
			if (doublesPlayer2AvatarIv == null) {
				break missingId;
			}

			id = R.id.doublesplayerTeam1Name;
			TextView doublesplayerTeam1Name = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (doublesplayerTeam1Name == null) {
				break missingId;
			}

			id = R.id.won_status;
			ImageView wonStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (wonStatus == null) {
				break missingId;
			}

			return new DoublesPlayersBinding2((ConstraintLayout) rootView, doublePlayers,
					doublesPlayer1AvatarIv, doublesPlayer2AvatarIv, doublesplayerTeam1Name,
					wonStatus);
		}
		// Reached only through a break, so id still holds the lookup that failed; for example, a
		// missing won_status is reported by its full resource name rather than its number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
