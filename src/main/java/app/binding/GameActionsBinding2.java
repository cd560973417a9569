/*
 * Binds an already inflated row of three game action TextViews (add score, change date, chat) and
 * two separator views. bind takes the row's root, finds each child by id in declared order, and
 * returns them as final fields. It throws NullPointerException naming the first id absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

public final class GameActionsBinding2 {
  @NonNull
  private final View rootView;

  @NonNull
  public final View buttonSeparatorSide1;

  @NonNull
  public final View buttonSeparatorSide2;

  @NonNull
  public final TextView addScore;

  @NonNull
  public final TextView changeDate;

  @NonNull
  public final TextView chat;

  private GameActionsBinding2(@NonNull View rootView, @NonNull View buttonSeparatorSide1,
      @NonNull View buttonSeparatorSide2, @NonNull TextView addScore,
      @NonNull TextView changeDate, @NonNull TextView chat) {
    this.rootView = rootView;
    this.buttonSeparatorSide1 = buttonSeparatorSide1;
    this.buttonSeparatorSide2 = buttonSeparatorSide2;
    this.addScore = addScore;
    this.changeDate = changeDate;
    this.chat = chat;
  }

  /**
   * The root is not cast and is stored as given, so only the five child ids must exist beneath it.
   */
  @NonNull
  public static GameActionsBinding2 bind(@NonNull View rootView) {
    int id;
    // The separators come first, so a layout missing both a separator and a text view reports the
    // separator.
    missingId: {
      id = R.id.buttonSeparatorSide1;
      View buttonSeparatorSide1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparatorSide1 == null) {
        break missingId;
      }

      id = R.id.buttonSeparatorSide2;
      View buttonSeparatorSide2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparatorSide2 == null) {
        break missingId;
      }

      id = R.id.gameAddScoreTv;
      TextView addScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addScore == null) {
        break missingId;
      }

      id = R.id.gameChangeDateTv;
      TextView changeDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeDate == null) {
        break missingId;
      }

      id = R.id.gameChatTv;
      TextView chat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      // The three TextViews are cast when looked up, so a matching id on a non-TextView fails
      // there with ClassCastException rather than here.
      return new GameActionsBinding2(rootView, buttonSeparatorSide1, buttonSeparatorSide2, addScore,
          changeDate, chat);
    }
    // Example: if gameChatTv is absent, every earlier lookup has passed, and the message ends in
    // id/gameChatTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
