/*
 * Wraps an already-inflated card and holds typed references to its two action texts, its chat
 * label and its logo image. bind resolves each child by id once and passes them to the private
 * constructor, so callers reach them through the final fields and getRoot without further lookups.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class ActionCardBinding {
  private final CardView rootView;

  public final TextView downloadAction;

  public final TextView moreInfoAction;

  public final TextView chatLabel;

  public final ImageView logo;

  private ActionCardBinding(CardView rootView, TextView downloadAction, TextView moreInfoAction,
      TextView chatLabel, ImageView logo) {
    this.rootView = rootView;
    this.downloadAction = downloadAction;
    this.moreInfoAction = moreInfoAction;
    this.chatLabel = chatLabel;
    this.logo = logo;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * Never returns null: either all four children are found or the method throws. The root must be
   * a CardView, because the cast runs only after every lookup succeeds; any other root type passes
   * the lookups and then fails with a ClassCastException.
   */
  public static ActionCardBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.action_download;
      TextView downloadAction = ViewBindings.findChildViewById(rootView, id);
      if (downloadAction == null) {
        break missingId;
      }

      id = R.id.action_moreInfo;
      TextView moreInfoAction = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoAction == null) {
        break missingId;
      }

      id = R.id.label_chat;
      TextView chatLabel = ViewBindings.findChildViewById(rootView, id);
      if (chatLabel == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new ActionCardBinding((CardView) rootView, downloadAction, moreInfoAction, chatLabel,
          logo);
    }
    // Reached only by a break, so id still holds the lookup that found nothing, and
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
