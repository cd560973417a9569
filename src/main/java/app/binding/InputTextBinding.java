/*
 * Binds the widget_input_text layout into a parent the caller already owns, instead of into a root
 * of its own. inflate adds the layout's views directly to parent and then binds parent, so parent
 * becomes rootView and every child is searched for under it. bind fetches six views by id in
 * order, casting each to its field type. It throws a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

public final class InputTextBinding {
  /**
   * Via inflate this is the caller's parent, not a view created from the layout; via bind it is
   * whatever view was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final ImageView errorIconTv;

  @NonNull
  public final AppCompatTextView errorMessageTv;

  @NonNull
  public final TextInputEditText inputEt;

  @NonNull
  public final ImageView inputIconIv;

  @NonNull
  public final TextInputLayout inputLayout;

  private InputTextBinding(@NonNull View rootView, @NonNull ImageView actionIv,
      @NonNull ImageView errorIconTv, @NonNull AppCompatTextView errorMessageTv,
      @NonNull TextInputEditText inputEt, @NonNull ImageView inputIconIv,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.actionIv = actionIv;
    this.errorIconTv = errorIconTv;
    this.errorMessageTv = errorMessageTv;
    this.inputEt = inputEt;
    this.inputIconIv = inputIconIv;
    this.inputLayout = inputLayout;
  }

  @NonNull
  public static InputTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, since the parameter is only annotated non-null; a null parent fails here
    // with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to a non-null root. The returned view is
    // dropped because bind works from parent.
    inflater.inflate(R.layout.widget_input_text, parent);
    return bind(parent);
  }

  @NonNull
  public static InputTextBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the throw can name whichever one was not found.
    int id;
    missingId: {
      id = R.id.actionIv;
      ImageView actionIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIv == null) {
        break missingId;
      }

      id = R.id.errorIconTv;
      ImageView errorIconTv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorIconTv == null) {
        break missingId;
      }

      id = R.id.errorMessageTv;
      AppCompatTextView errorMessageTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTv == null) {
        break missingId;
      }

      id = R.id.inputEt;
      TextInputEditText inputEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.inputIconIv;
      ImageView inputIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inputIconIv == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // No cast is applied to rootView, so the root may be any View type.
      return new InputTextBinding(rootView, actionIv, errorIconTv, errorMessageTv, inputEt,
          inputIconIv, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
