/*
 * Builds the fragment_main_messages layout and exposes its info widget, empty-list layout and
 * messages list as typed fields. inflate creates the view without attaching it, adds it to the
 * parent only on request, and then calls bind. bind looks up the three ids in order and requires
 * the root to be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ContentInfoWidget;

public final class MainMessagesBinding {
  private final LinearLayout rootView;

  public final ContentInfoWidget contentInfoWidget;

  public final LinearLayout emptyListLayout;

  public final RecyclerView messagesRv;

  private MainMessagesBinding(LinearLayout rootView, ContentInfoWidget contentInfoWidget,
      LinearLayout emptyListLayout, RecyclerView messagesRv) {
    this.rootView = rootView;
    this.contentInfoWidget = contentInfoWidget;
    this.emptyListLayout = emptyListLayout;
    this.messagesRv = messagesRv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent with attachToRoot set to false gives the root the parent's layout params
    // without attaching it yet.
    View root = inflater.inflate(R.layout.fragment_main_messages, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMessagesBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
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

      id = R.id.messagesRv;
      RecyclerView messagesRv = ViewBindings.findChildViewById(rootView, id);
      if (messagesRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new MainMessagesBinding((LinearLayout) rootView, contentInfoWidget, emptyListLayout,
          messagesRv);
    }
    // Names the first id that could not be found, as a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
