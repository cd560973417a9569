/*
 * Finds the action image, icon image and title text of the widget_profile_settings layout. inflate
 * adds the layout's views into a parent the caller supplies and then binds that parent. As a
 * result, the parent, not a view from the layout, is the root that the lookups search and that the
 * binding holds. A missing id ends binding with a NullPointerException naming it.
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

public final class ProfileSettingsBinding {
  /**
   * Typed as a plain View, so bind accepts any root without a cast.
   */
  private final View rootView;

  public final ImageView actionIv;

  public final ImageView iconIv;

  public final TextView widgetProfileTitleTv;

  private ProfileSettingsBinding(View rootView, ImageView actionIv, ImageView iconIv,
      TextView widgetProfileTitleTv) {
    this.rootView = rootView;
    this.actionIv = actionIv;
    this.iconIv = iconIv;
    this.widgetProfileTitleTv = widgetProfileTitleTv;
  }

  public static ProfileSettingsBinding bind(View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.actionIv;
      ImageView actionIv = ViewBindings.findChildViewById(rootView, id);
      if (actionIv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.widgetProfileTitleTv;
      TextView widgetProfileTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (widgetProfileTitleTv == null) {
        break missingId;
      }

      return new ProfileSettingsBinding(rootView, actionIv, iconIv, widgetProfileTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // A null parent fails at once with the message "parent".
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // Inflates into the parent and binds its children.
    inflater.inflate(R.layout.widget_profile_settings, root);
    // The parent is bound because the inflated views now sit among its children. A view the parent
    // already had with one of these ids can match first.
    return ProfileSettingsBinding.bind(root);
  }
}
