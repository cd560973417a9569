/*
 * Binds a toolbar whose three views, an action image, a back arrow image and a title label, are
 * inflated straight into a caller's parent. Unlike the other inflate methods here, this one keeps
 * that parent as the root, and bind searches below it for the three ids.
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

public final class ToolbarBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView toolbarActionIv;

  @NonNull
  public final ImageView toolbarBackArrowIv;

  @NonNull
  public final TextView viewToolbarTitleTv;

  private ToolbarBinding(@NonNull View rootView, @NonNull ImageView toolbarActionIv,
      @NonNull ImageView toolbarBackArrowIv, @NonNull TextView viewToolbarTitleTv) {
    this.rootView = rootView;
    this.toolbarActionIv = toolbarActionIv;
    this.toolbarBackArrowIv = toolbarBackArrowIv;
    this.viewToolbarTitleTv = viewToolbarTitleTv;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check fails fast with a message naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated views to it, so there is no separate root to
    // return; binding parent makes its descendants the search scope.
    inflater.inflate(R.layout.view_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbarActionIv;
      ImageView toolbarActionIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionIv == null) {
        break missingId;
      }

      id = R.id.toolbarBackArrowIv;
      ImageView toolbarBackArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrowIv == null) {
        break missingId;
      }

      id = R.id.viewToolbarTitleTv;
      TextView viewToolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarTitleTv == null) {
        break missingId;
      }

      return new ToolbarBinding(rootView, toolbarActionIv, toolbarBackArrowIv, viewToolbarTitleTv);
    }
    // Names the first missing of the three ids in the order checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
