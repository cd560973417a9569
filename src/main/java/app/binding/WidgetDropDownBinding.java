/*
 * Binds the widget_drop_down layout into a caller's view group. inflate adds the layout's views to
 * parent and binds parent. bind finds the arrow icon, the AutoCompleteTextView input and its
 * TextInputLayout by id. A missing child ends in a NullPointerException naming the first absent
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quadevik.presentation.R;

public final class WidgetDropDownBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final AutoCompleteTextView dropDownInput;

  @NonNull
  public final TextInputLayout menuLayout;

  private WidgetDropDownBinding(@NonNull View rootView, @NonNull ImageView arrowIcon,
      @NonNull AutoCompleteTextView dropDownInput, @NonNull TextInputLayout menuLayout) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.dropDownInput = dropDownInput;
    this.menuLayout = menuLayout;
  }

  @NonNull
  public static WidgetDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of parent
    // and parent is the root passed to bind.
    inflater.inflate(R.layout.widget_drop_down, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetDropDownBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.arrowIconIv;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The id dropDownTitleTv is bound to an AutoCompleteTextView field named dropDownInput. The
      // view's class in the layout decides whether this assignment's cast succeeds.
      id = R.id.dropDownTitleTv;
      AutoCompleteTextView dropDownInput = ViewBindings.findChildViewById(rootView, id);
      if (dropDownInput == null) {
        break missingId;
      }

      id = R.id.menu;
      TextInputLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      return new WidgetDropDownBinding(rootView, arrowIcon, dropDownInput, menuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
