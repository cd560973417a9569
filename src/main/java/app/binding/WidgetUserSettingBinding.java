/*
 * Binds a user setting row made of a data text, an icon and a label text. inflate inflates into a
 * required parent and binds that parent as the root. bind reports the first absent id in data,
 * icon, label order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class WidgetUserSettingBinding {
  /**
   * The parent given to inflate, when the binding is created that way.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dataText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelText;

  private WidgetUserSettingBinding(@NonNull View rootView, @NonNull TextView dataText,
      @NonNull ImageView icon, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.dataText = dataText;
    this.icon = icon;
    this.labelText = labelText;
  }

  @NonNull
  public static WidgetUserSettingBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id set to its resource id.
    int id;
    missingId: {
      id = R.id.dataTv;
      TextView dataText = ViewBindings.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      id = R.id.iconIv;
      // Uses the same iconIv id as WidgetUserInputBinding, so one icon id serves both layouts.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new WidgetUserSettingBinding(rootView, dataText, icon, labelText);
    }
    // Example: with labelTv absent but dataTv and iconIv present, the message names labelTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent, and bind then searches parent's descendants.
    inflater.inflate(R.layout.widget_user_setting, parent);
    return bind(parent);
  }
}
