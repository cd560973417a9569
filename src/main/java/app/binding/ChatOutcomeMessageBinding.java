/*
 * Inflates or binds the outgoing chat message layout and exposes its date text, message frame,
 * message text and progress bar as typed fields. inflate adds the layout directly to a required
 * parent and then hands that parent to bind. bind looks up each child by id, in field order, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class ChatOutcomeMessageBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final FrameLayout messageLayout;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final ProgressBar progressBar;

  private ChatOutcomeMessageBinding(@NonNull View rootView, @NonNull TextView dateTv,
      @NonNull FrameLayout messageLayout, @NonNull TextView messageTv,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.messageLayout = messageLayout;
    this.messageTv = messageTv;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ChatOutcomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before the inflater is called, so the exception names parent
    // rather than failing inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into the parent, which then serves as the root.
    inflater.inflate(R.layout.widget_chat_message_outcome, parent);
    // bind searches every child of parent, so views the parent held before this call are searched
    // along with the newly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static ChatOutcomeMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the view that failed; if
    // dateTv is found but messageLayout is not, the message names messageLayout.
    missingId: {
      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      FrameLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ChatOutcomeMessageBinding(rootView, dateTv, messageLayout, messageTv, progressBar);
    }
    // Only reached through a break, so id is always the missing view's id, and getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
