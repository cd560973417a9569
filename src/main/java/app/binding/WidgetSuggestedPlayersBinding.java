/*
 * Inflates the widget_suggested_players layout into a parent and binds its single required
 * RecyclerView. inflate adds the views to the parent and then binds the parent itself. bind throws
 * a NullPointerException naming the id when the RecyclerView is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevik.presentation.R;
import androidx.viewbinding.ViewBindings;

public final class WidgetSuggestedPlayersBinding {
  /**
   * After inflate, this is the parent container that received the layout, not a view created by
   * it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView suggestedPlayersRecyclerView;

  private WidgetSuggestedPlayersBinding(@NonNull View rootView,
      @NonNull RecyclerView suggestedPlayersRecyclerView) {
    this.rootView = rootView;
    this.suggestedPlayersRecyclerView = suggestedPlayersRecyclerView;
  }

  @NonNull
  public static WidgetSuggestedPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation and then binding the parent means the RecyclerView is searched
    // for among all of the parent's children.
    inflater.inflate(R.layout.widget_suggested_players, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetSuggestedPlayersBinding bind(@NonNull View rootView) {
    // The lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      RecyclerView suggestedPlayersRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id = R.id.suggestedPlayersRv);
      if (suggestedPlayersRecyclerView == null) {
        break missingId;
      }

      return new WidgetSuggestedPlayersBinding(rootView, suggestedPlayersRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With a single lookup, the only id that can be reported is suggestedPlayersRv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
