/*
 * Binds a user input widget made of an icon, a Material TextInputEditText and its TextInputLayout.
 * inflate inflates the layout into a required, non-null parent and binds that parent, which
 * becomes the root. bind checks the icon, edit text and layout ids in that order and throws a
 * NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quadevik.presentation.R;

public final class WidgetUserInputBinding {
  /**
   * Equals the parent passed to inflate when the binding is built that way.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final TextInputLayout textInputLayout;

  private WidgetUserInputBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextInputEditText textInput, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public static WidgetUserInputBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id set to its resource id.
    int id;
    missingId: {
      id = R.id.iconIv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      // The edit text and its layout are separate lookups by different ids, and both must be
      // present.
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new WidgetUserInputBinding(rootView, icon, textInput, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetUserInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws before inflation, with message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent. The returned view is ignored because bind works on
    // parent.
    inflater.inflate(R.layout.widget_user_input, parent);
    return bind(parent);
  }
}
