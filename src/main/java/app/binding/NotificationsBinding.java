/*
 * Wraps the root of a notifications widget that has no id-bound children, so the binding only
 * records which view it was bound to. inflate adds the layout's children to parent and binds
 * parent as the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quadevik.presentation.R;

public final class NotificationsBinding {
  private final View rootView;

  private NotificationsBinding(View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_notifications, parent);
    return bind(parent);
  }

  @NonNull
  public static NotificationsBinding bind(@NonNull View rootView) {
    // Checked explicitly because there are no child lookups, so nothing else would touch rootView
    // before it is stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NotificationsBinding(rootView);
  }
}
