/*
 * Binds an existing view tree holding the scheduled-game actions: add-score, change-date and chat
 * texts plus two separator views. There is no inflate, so callers pass a root they already have to
 * bind. bind looks up the five children by id and throws a NullPointerException naming the first
 * missing one. The root is kept as a plain View and no getter exposes it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class ScheduledGameScoreBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView addScoreTv;

  @NonNull
  public final TextView changeDateTv;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final View scheduledSeparatorSide1;

  @NonNull
  public final View scheduledSeparatorSide2;

  private ScheduledGameScoreBinding(@NonNull View rootView, @NonNull TextView addScoreTv,
      @NonNull TextView changeDateTv, @NonNull TextView chatTv,
      @NonNull View scheduledSeparatorSide1, @NonNull View scheduledSeparatorSide2) {
    this.rootView = rootView;
    this.addScoreTv = addScoreTv;
    this.changeDateTv = changeDateTv;
    this.chatTv = chatTv;
    this.scheduledSeparatorSide1 = scheduledSeparatorSide1;
    this.scheduledSeparatorSide2 = scheduledSeparatorSide2;
  }

  @NonNull
  public static ScheduledGameScoreBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the view that
    // was absent.
    missingId: {
      id = R.id.gameAddScoreTv;
      TextView addScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (addScoreTv == null) {
        break missingId;
      }

      id = R.id.gameChangeDateTv;
      TextView changeDateTv = ViewBindings.findChildViewById(rootView, id);
      if (changeDateTv == null) {
        break missingId;
      }

      id = R.id.gameChatTv;
      TextView chatTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.scheduledButtonSeparatorSide1;
      // Typed as plain View, so any view class with this id is accepted and no cast to a narrower
      // type can fail here.
      View scheduledSeparatorSide1 = ViewBindings.findChildViewById(rootView, id);
      if (scheduledSeparatorSide1 == null) {
        break missingId;
      }

      id = R.id.scheduledButtonSeparatorSide2;
      View scheduledSeparatorSide2 = ViewBindings.findChildViewById(rootView, id);
      if (scheduledSeparatorSide2 == null) {
        break missingId;
      }

      return new ScheduledGameScoreBinding(rootView, addScoreTv, changeDateTv, chatTv,
          scheduledSeparatorSide1, scheduledSeparatorSide2);
    }
    // A missing gameChatTv leaves id at R.id.gameChatTv, giving a message ending in id/gameChatTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
