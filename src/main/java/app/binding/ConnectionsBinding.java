/*
 * Builds the activity_connections layout and exposes its toolbar, back arrow, title, list,
 * empty-list layout, info widget and loading widget as typed fields. Both inflate overloads end in
 * bind, which looks up each child by id in a fixed order. The root must be a FrameLayout, and it
 * is stored twice: once as the private root and once as containerLayout. The first id that cannot
 * be found stops binding with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ContentInfoWidget;
import com.quadevik.presentation.widgets.loading.LoadingWidget;

public final class ConnectionsBinding {
  private final FrameLayout rootView;

  public final ImageView backArrowIv;

  public final RecyclerView connectionsRv;

  public final TextView connectionsTitleTv;

  public final ContentInfoWidget contentInfoWidget;

  public final LinearLayout emptyListLayout;

  public final LoadingWidget loadingWidget;

  /**
   * Refers to the same object as rootView.
   */
  public final FrameLayout containerLayout;

  public final ConstraintLayout toolbarLayout;

  private ConnectionsBinding(FrameLayout rootView, ImageView backArrowIv,
      RecyclerView connectionsRv, TextView connectionsTitleTv,
      ContentInfoWidget contentInfoWidget, LinearLayout emptyListLayout,
      LoadingWidget loadingWidget, FrameLayout containerLayout,
      ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.backArrowIv = backArrowIv;
    this.connectionsRv = connectionsRv;
    this.connectionsTitleTv = connectionsTitleTv;
    this.contentInfoWidget = contentInfoWidget;
    this.emptyListLayout = emptyListLayout;
    this.loadingWidget = loadingWidget;
    this.containerLayout = containerLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params, so the caller
    // must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built detached, so the parent only supplies layout params here. Attaching
    // happens below, and only on request.
    View root = inflater.inflate(R.layout.activity_connections, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionsBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.backArrowIv;
      ImageView backArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (backArrowIv == null) {
        break missingId;
      }

      id = R.id.connectionsRv;
      RecyclerView connectionsRv = ViewBindings.findChildViewById(rootView, id);
      if (connectionsRv == null) {
        break missingId;
      }

      id = R.id.connectionsTitleTv;
      TextView connectionsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (connectionsTitleTv == null) {
        break missingId;
      }

      // Custom widget classes are matched by id like platform views. If the view with this id has
      // a different class, the generic return fails with ClassCastException.
      id = R.id.contentInfoWidget;
      ContentInfoWidget contentInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (contentInfoWidget == null) {
        break missingId;
      }

      id = R.id.emptyListLayout;
      LinearLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.loadingWidget;
      LoadingWidget loadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      // Taken from rootView itself and not by id, because findChildViewById only searches beneath
      // the root. The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new ConnectionsBinding((FrameLayout) rootView, backArrowIv, connectionsRv,
          connectionsTitleTv, contentInfoWidget, emptyListLayout, loadingWidget, containerLayout,
          toolbarLayout);
    }
    // getResourceName gives the package:type/name form of the first missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
