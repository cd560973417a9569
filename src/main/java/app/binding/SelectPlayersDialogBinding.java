/*
 * Binds the select-players dialog under a ConstraintLayout root returned by getRoot: title,
 * connections list, empty-list layout, content info widget, and the cancel and next buttons.
 * inflate creates the layout against parent for layout params, adds it only when attachToParent is
 * true, and then binds. bind resolves the six ids in order and throws, naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ContentInfoWidget;

public final class SelectPlayersDialogBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton cancelBtn;

  public final RecyclerView connectionsRv;

  public final ContentInfoWidget contentInfoWidget;

  /**
   * Bound as a required view, so the layout must always include this container whether or not the
   * list has items.
   */
  public final LinearLayout emptyListLayout;

  public final AppCompatButton nextBtn;

  public final TextView selectPlayersTitleTv;

  private SelectPlayersDialogBinding(ConstraintLayout rootView, AppCompatButton cancelBtn,
      RecyclerView connectionsRv, ContentInfoWidget contentInfoWidget, LinearLayout emptyListLayout,
      AppCompatButton nextBtn, TextView selectPlayersTitleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.connectionsRv = connectionsRv;
    this.contentInfoWidget = contentInfoWidget;
    this.emptyListLayout = emptyListLayout;
    this.nextBtn = nextBtn;
    this.selectPlayersTitleTv = selectPlayersTitleTv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelectPlayersDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps a single attach point. A null
    // parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_select_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectPlayersDialogBinding bind(View rootView) {
    // Each lookup overwrites id first, so after a break it names the view that was absent. For
    // example, a missing nextBtn, with the first four found, puts nextBtn's resource name into the
    // exception.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.connectionsRv;
      RecyclerView connectionsRv = ViewBindings.findChildViewById(rootView, id);
      if (connectionsRv == null) {
        break missingId;
      }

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

      id = R.id.nextBtn;
      AppCompatButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.selectPlayersTitleTv;
      TextView selectPlayersTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selectPlayersTitleTv == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast then requires the root to be a
      // ConstraintLayout.
      return new SelectPlayersDialogBinding((ConstraintLayout) rootView, cancelBtn, connectionsRv,
          contentInfoWidget, emptyListLayout, nextBtn, selectPlayersTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
