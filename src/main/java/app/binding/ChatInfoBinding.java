/*
 * Binds the chat info screen layout, whose ConstraintLayout root holds a list, a loading widget
 * and a toolbar. inflate builds the tree from R.layout.activity_chat_info and passes its root to
 * bind, which checks each required child and throws on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;
import com.quadevik.presentation.widgets.toolbar.ToolbarView;

public final class ChatInfoBinding {
  private final ConstraintLayout rootLayout;

  public final RecyclerView infoRv;

  public final LoadingWidget loadingWidget;

  /**
   * Holds the same object as the private root field; bind passes one ConstraintLayout for both, so
   * the root is reachable through this field and through getRootLayout.
   */
  public final ConstraintLayout rootLayoutAgain;

  public final ToolbarView toolbarView;

  private ChatInfoBinding(ConstraintLayout rootLayout, RecyclerView infoRv,
      LoadingWidget loadingWidget, ConstraintLayout rootLayoutAgain, ToolbarView toolbarView) {
    this.rootLayout = rootLayout;
    this.infoRv = infoRv;
    this.loadingWidget = loadingWidget;
    this.rootLayoutAgain = rootLayoutAgain;
    this.toolbarView = toolbarView;
  }

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  public static ChatInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, or parent.addView throws NullPointerException.
   */
  public static ChatInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatInfoBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.infoRv;
      RecyclerView infoRv = ViewBindings.findChildViewById(rootView, id);
      if (infoRv == null) {
        break missingId;
      }

      id = R.id.loadingWidget;
      LoadingWidget loadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after infoRv and loadingWidget were found, and before toolbarView
      // is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      return new ChatInfoBinding(rootLayout, infoRv, loadingWidget, rootLayout, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
