/*
 * Holds typed references to the five required views of the widget_chat_message_income layout: an
 * avatar, three text views and a bubble LinearLayout. The layout is inflated into a parent the
 * caller supplies. inflate adds the layout to that parent and then hands the parent itself to
 * bind. bind looks up every child by ID and throws with the resource name of the first one it
 * cannot find. The parent becomes rootView, and no accessor returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quadevik.presentation.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class ChatMessageIncomeBinding {
  /**
   * Typed as plain View because bind takes whatever view it is given and, unlike the other
   * bindings, never casts it to a layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final TextView dateTimeTv;

  @NonNull
  public final LinearLayout layoutBubble;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Private, so an instance exists only after bind has found all five views. The three TextView
   * arguments are positional, so their order in bind's call must follow this list.
   */
  private ChatMessageIncomeBinding(@NonNull View rootView, @NonNull CircleImageView avatarIv,
      @NonNull TextView dateTimeTv, @NonNull LinearLayout layoutBubble,
      @NonNull TextView messageTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.dateTimeTv = dateTimeTv;
    this.layoutBubble = layoutBubble;
    this.messageTv = messageTv;
    this.nameTv = nameTv;
  }

  @NonNull
  public static ChatMessageIncomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.avatarIv;
      CircleImageView avatarIv = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.dateTimeTv;
      TextView dateTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTv == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      LinearLayout layoutBubble = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ChatMessageIncomeBinding(rootView, avatarIv, dateTimeTv, layoutBubble, messageTv,
          nameTv);
    }
    // id still holds the ID that was tried last. getResourceName turns that number into its
    // package:type/entry name, so the message names the layout ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The explicit check makes a null parent fail with the message "parent" before inflation starts.
   * Without a parent there would be nothing to attach the layout to and nothing for bind to
   * search.
   */
  @NonNull
  public static ChatMessageIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the result to parent. Calling inflate twice on the
    // same parent therefore adds the layout twice.
    inflater.inflate(R.layout.widget_chat_message_income, parent);
    return ChatMessageIncomeBinding.bind(parent);
  }
}
