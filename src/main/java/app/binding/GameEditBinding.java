/*
 * Resolves the separator and two text views of an inflated game-edit layout through bind, failing
 * fast on the first absent id with a NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.quadevik.presentation.R;
import androidx.viewbinding.ViewBindings;

public final class GameEditBinding {

	/**
	 * The top-level view.
	 */
	private final View root;

	public final View buttonSeparator;

	public final TextView gameCancelTv;
	public final TextView gameEditTv;

	private GameEditBinding(View root, View buttonSeparator, TextView gameCancelTv,
			TextView gameEditTv) {
		this.root = root;
		this.buttonSeparator = buttonSeparator;
		this.gameCancelTv = gameCancelTv;
		this.gameEditTv = gameEditTv;
	}

	public static GameEditBinding bind(View rootView) {
		// Leaves the block with the id of the first required child view that is missing.
		int id;
		missingId: {
			id = R.id.buttonSeparatorSide1;
			// Looked up untyped because only View members are needed; the id buttonSeparatorSide1
			// is stored in the buttonSeparator field.
			View buttonSeparatorSide1 = ViewBindings.findChildViewById(rootView, id);
			if (buttonSeparatorSide1 == null) {
				break missingId;
			}

			id = R.id.gameCancelTv;
			TextView gameCancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (gameCancelTv == null) {
				break missingId;
			}

			id = R.id.gameEditTv;
			TextView gameEditTv = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (gameEditTv == null) {
				break missingId;
			}

			return new GameEditBinding(rootView, buttonSeparatorSide1,
					gameCancelTv, gameEditTv);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
