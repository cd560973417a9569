/*
 * Wraps the chat-settings dialog layout under a ConstraintLayout root: a close icon, a title,
 * three AppCompatButtons and a DialogLoadingWidget. The three-argument inflate is the only inflate
 * form. It inflates the layout detached, attaches it if asked, then delegates to bind, which fills
 * all six fields or throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.DialogLoadingWidget;

public final class DialogChatSettingsBinding {
  private final ConstraintLayout rootView;

  public final ImageView closeIv;

  public final TextView dialogChatTitleTv;

  public final AppCompatButton leaveBtn;

  public final DialogLoadingWidget loadingWidget;

  public final AppCompatButton muteBtn;

  public final AppCompatButton pinBtn;

  private DialogChatSettingsBinding(ConstraintLayout rootView,
      ImageView closeIv, TextView dialogChatTitleTv,
      AppCompatButton leaveBtn, DialogLoadingWidget loadingWidget,
      AppCompatButton muteBtn, AppCompatButton pinBtn) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.dialogChatTitleTv = dialogChatTitleTv;
    this.leaveBtn = leaveBtn;
    this.loadingWidget = loadingWidget;
    this.muteBtn = muteBtn;
    this.pinBtn = pinBtn;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogChatSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens afterwards, so bind receives the
    // dialog's own root.
    View root = inflater.inflate(R.layout.dialog_chat_settings, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogChatSettingsBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // The resource id is spelled dialogChattitleTv while the field is dialogChatTitleTv, so the
      // error for an absent title shows the id's spelling, not the field's.
      id = R.id.dialogChattitleTv;
      TextView dialogChatTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogChatTitleTv == null) {
        break missingId;
      }

      id = R.id.leaveBtn;
      AppCompatButton leaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveBtn == null) {
        break missingId;
      }

      // findChildViewById's generic result is cast when it is assigned, so a view with this id
      // that is not a DialogLoadingWidget throws ClassCastException on this line.
      id = R.id.loadingWidget;
      DialogLoadingWidget loadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      id = R.id.muteBtn;
      AppCompatButton muteBtn = ViewBindings.findChildViewById(rootView, id);
      if (muteBtn == null) {
        break missingId;
      }

      id = R.id.pinBtn;
      AppCompatButton pinBtn = ViewBindings.findChildViewById(rootView, id);
      if (pinBtn == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the cast requires a
      // ConstraintLayout root.
      return new DialogChatSettingsBinding((ConstraintLayout) rootView, closeIv, dialogChatTitleTv,
          leaveBtn, loadingWidget, muteBtn, pinBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
