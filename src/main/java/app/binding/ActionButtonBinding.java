/*
 * Holds typed references to the three views of the action-button layout, which is inflated
 * straight into a parent the caller supplies rather than into a root of its own. inflate adds the
 * layout's children to that parent and then calls bind with the parent, so the stored root is the
 * parent itself. bind stops at the first view it cannot find and throws with that view's resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

public final class ActionButtonBinding {
  /**
   * The view that the lookups ran against; when the binding comes from inflate, this is the parent
   * passed in, not a new view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView buttonActionIconIv;

  @NonNull
  public final TextView buttonActionTextTv;

  @NonNull
  public final ImageView buttonIconIv;

  private ActionButtonBinding(@NonNull View rootView, @NonNull ImageView buttonActionIconIv,
      @NonNull TextView buttonActionTextTv, @NonNull ImageView buttonIconIv) {
    this.rootView = rootView;
    this.buttonActionIconIv = buttonActionIconIv;
    this.buttonActionTextTv = buttonActionTextTv;
    this.buttonIconIv = buttonIconIv;
  }

  /**
   * parent is required because the layout is added directly into it; the explicit null check
   * throws NullPointerException("parent"), since the annotation alone does not stop a null at
   * runtime.
   */
  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_action_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ActionButtonBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the missing view; for example,
    // a missing text view leaves id at R.id.buttonActionTextTv, and the message ends with that
    // resource's full name.
    int id;
    missingId: {
      id = R.id.buttonActionIconIv;
      ImageView buttonActionIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonActionIconIv == null) {
        break missingId;
      }

      id = R.id.buttonActionTextTv;
      TextView buttonActionTextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonActionTextTv == null) {
        break missingId;
      }

      id = R.id.buttonIconIv;
      ImageView buttonIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonIconIv == null) {
        break missingId;
      }

      return new ActionButtonBinding(rootView, buttonActionIconIv, buttonActionTextTv,
          buttonIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
