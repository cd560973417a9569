/*
 * Binds the toggle button widget: four label texts (left and right, top and bottom) and a
 * ToggleButtonFoldingView. inflate adds the widget's layout directly into a non-null parent and
 * binds against it, so parent becomes the root; bind can also wrap an existing view. All five ids
 * must be present, or bind throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.toggle.ToggleButtonFoldingView;

public final class ToggleButtonBinding {
  /**
   * Holds whatever view bind received, which after inflate is the parent itself.
   */
  private final View rootView;

  public final TextView leftBottomLabelTv;

  public final TextView leftTopLabelTv;

  public final TextView rightBottomLabelTv;

  public final TextView rightTopLabelTv;

  public final ToggleButtonFoldingView toggleFoldingView;

  private ToggleButtonBinding(View rootView, TextView leftBottomLabelTv, TextView leftTopLabelTv,
      TextView rightBottomLabelTv, TextView rightTopLabelTv,
      ToggleButtonFoldingView toggleFoldingView) {
    this.rootView = rootView;
    this.leftBottomLabelTv = leftBottomLabelTv;
    this.leftTopLabelTv = leftTopLabelTv;
    this.rightBottomLabelTv = rightBottomLabelTv;
    this.rightTopLabelTv = rightTopLabelTv;
    this.toggleFoldingView = toggleFoldingView;
  }

  public static ToggleButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent right away, which is why the
    // null check above is required.
    inflater.inflate(R.layout.widget_toggle_button, parent);
    return bind(parent);
  }

  public static ToggleButtonBinding bind(View rootView) {
    // id always holds the id under lookup. If rightTopLabelTv is absent after three labels were
    // found, the exception names rightTopLabelTv.
    int id;
    missingId: {
      id = R.id.leftBottomLabelTv;
      TextView leftBottomLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomLabelTv == null) {
        break missingId;
      }

      id = R.id.leftTopLabelTv;
      TextView leftTopLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTopLabelTv == null) {
        break missingId;
      }

      id = R.id.rightBottomLabelTv;
      TextView rightBottomLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomLabelTv == null) {
        break missingId;
      }

      id = R.id.rightTopLabelTv;
      TextView rightTopLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTopLabelTv == null) {
        break missingId;
      }

      id = R.id.toggleFoldingView;
      ToggleButtonFoldingView toggleFoldingView = ViewBindings.findChildViewById(rootView, id);
      if (toggleFoldingView == null) {
        break missingId;
      }

      // Every field of the result is non-null, since any null lookup broke out before this point.
      return new ToggleButtonBinding(rootView, leftBottomLabelTv, leftTopLabelTv, rightBottomLabelTv,
          rightTopLabelTv, toggleFoldingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
