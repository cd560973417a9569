/*
 * Gives typed access to the fragment_main_notifications layout: a LinearLayout root holding a
 * content-info widget, an empty-list LinearLayout, a loading widget and a RecyclerView. inflate
 * creates the root detached, adds it to parent only when attachToParent is true, and passes it to
 * bind. bind looks up the four children in declaration order. It either returns a binding holding
 * all of them or throws a NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ContentInfoWidget;
import com.quadevik.presentation.widgets.loading.LoadingWidget;

import androidx.viewbinding.ViewBindings;

public final class MainNotificationsFragmentBinding {
  /**
   * The same LinearLayout that getRoot returns. bind obtains it by casting the supplied view, not
   * by an ID lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentInfoWidget contentInfoWidget;

  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final LoadingWidget loadingWidget;

  @NonNull
  public final RecyclerView notificationsRV;

  /**
   * Private, so an instance is created only once all four lookups in bind have returned non-null
   * views.
   */
  private MainNotificationsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ContentInfoWidget contentInfoWidget, @NonNull LinearLayout emptyListLayout,
      @NonNull LoadingWidget loadingWidget, @NonNull RecyclerView notificationsRV) {
    this.rootView = rootView;
    this.contentInfoWidget = contentInfoWidget;
    this.emptyListLayout = emptyListLayout;
    this.loadingWidget = loadingWidget;
    this.notificationsRV = notificationsRV;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters at this step. Attaching is decided by attachToParent,
    // which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_main_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNotificationsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.contentInfoWidget;
      ContentInfoWidget contentInfoWidget = (ContentInfoWidget) ViewBindings.findChildViewById(rootView, id);
      if (contentInfoWidget == null) {
        break missingId;
      }

      id = R.id.emptyListLayout;
      LinearLayout emptyListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.loadingWidget;
      LoadingWidget loadingWidget = (LoadingWidget) ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      id = R.id.notificationsRV;
      RecyclerView notificationsRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (notificationsRV == null) {
        break missingId;
      }

      // The LinearLayout cast runs last. A root of another class passes every lookup and then
      // fails here with a ClassCastException.
      return new MainNotificationsFragmentBinding((LinearLayout) rootView, contentInfoWidget,
          emptyListLayout, loadingWidget, notificationsRV);
    }
    // Example: if only notificationsRV is missing, the first three lookups pass, id ends as
    // R.id.notificationsRV, and the exception message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
