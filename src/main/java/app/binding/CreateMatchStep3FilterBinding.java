/*
 * Wraps the create-match step 3 filter layout, a FrameLayout root holding a button and a
 * PlayersFilterWidget, and gives typed access to both. inflate builds the view tree and hands it
 * to bind. bind looks up each child by id and either returns a binding or throws an exception
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.match.PlayersFilterWidget;

public final class CreateMatchStep3FilterBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton nextBtn;

  @NonNull
  public final PlayersFilterWidget playersFilterWidget;

  private CreateMatchStep3FilterBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton nextBtn, @NonNull PlayersFilterWidget playersFilterWidget) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.playersFilterWidget = playersFilterWidget;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateMatchStep3FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the new root rather than parent, while
    // parent still supplies layout parameters; adding the view by hand afterwards keeps that root
    // as the one bound.
    View root = inflater.inflate(R.layout.fragment_create_match_step_3_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateMatchStep3FilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Views are checked in field order, so if both are missing the message names nextBtn.
    missingId: {
      id = R.id.nextBtn;
      AppCompatButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.playersFilterWidget;
      PlayersFilterWidget playersFilterWidget = ViewBindings.findChildViewById(rootView, id);
      if (playersFilterWidget == null) {
        break missingId;
      }

      return new CreateMatchStep3FilterBinding((FrameLayout) rootView, nextBtn, playersFilterWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
