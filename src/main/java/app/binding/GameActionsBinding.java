/*
 * Binds a layout with two text actions and a separator view. bind finds each of the three under
 * the given root in order and builds the binding, or throws an exception naming the first id not
 * found. Callers supply an already inflated root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

/**
 * A view binding for a layout holding game actions, while
 * providing access to data from this layout, such as subviews.
 */
public final class GameActionsBinding {

  @NonNull
  private final View rootView;

  /**
   * {@code R.id.gameCancelTv}
   */
  @NonNull
  public final TextView gameCancel;

  /**
   * {@code R.id.gameEditTv}
   */
  @NonNull
  public final TextView gameEdit;

  /**
   * {@code R.id.openButtonSeparatorSide1}
   */
  @NonNull
  public final View openButtonSeparator;

  private GameActionsBinding(@NonNull View rootView, @NonNull TextView gameCancel,
      @NonNull TextView gameEdit, @NonNull View openButtonSeparator) {
    this.rootView = rootView;
    this.gameCancel = gameCancel;
    this.gameEdit = gameEdit;
    this.openButtonSeparator = openButtonSeparator;
  }

  @NonNull
  public static GameActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before each lookup so that, after a break, it still identifies the view
      // that was not found.
      id = R.id.gameCancelTv;
      TextView gameCancel = ViewBindings.findChildViewById(rootView, id);
      if (gameCancel == null) {
        break missingId;
      }

      id = R.id.gameEditTv;
      TextView gameEdit = ViewBindings.findChildViewById(rootView, id);
      if (gameEdit == null) {
        break missingId;
      }

      // The field is named openButtonSeparator but is looked up by R.id.openButtonSeparatorSide1,
      // so renaming the id in the layout means changing this line as well.
      id = R.id.openButtonSeparatorSide1;
      View openButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (openButtonSeparator == null) {
        break missingId;
      }

      return new GameActionsBinding(rootView, gameCancel, gameEdit, openButtonSeparator);
    }
    // Reached only by a break; id then holds the first absent view, for example R.id.gameEditTv
    // when gameCancelTv exists but gameEditTv does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
