/*
 * Inflates the invite step layout, or wraps one that already exists, and exposes its connections
 * list, content info widget, empty-list layout and next button as typed final fields. inflate
 * always hands its new root to bind, so both paths share the same lookups and the same exception
 * when a child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ContentInfoWidget;

public final class CreateMatchInviteBinding {
  private final ConstraintLayout rootLayout;

  public final RecyclerView connectionsRv;

  public final ContentInfoWidget contentInfo;

  public final LinearLayout emptyListLayout;

  public final AppCompatButton nextBtn;

  private CreateMatchInviteBinding(ConstraintLayout rootLayout, RecyclerView connectionsRv,
      ContentInfoWidget contentInfo, LinearLayout emptyListLayout, AppCompatButton nextBtn) {
    this.rootLayout = rootLayout;
    this.connectionsRv = connectionsRv;
    this.contentInfo = contentInfo;
    this.emptyListLayout = emptyListLayout;
    this.nextBtn = nextBtn;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static CreateMatchInviteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters from the
    // parent without attaching; the attach is done by hand below, so the view returned here is the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_create_match_step_3_invite, parent, false);
    if (attachToParent) {
      // A null parent is accepted while attachToParent is false, but with true this call throws a
      // NullPointerException. bind runs only after the view is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all four children exist below rootView. The root is then cast to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException after the
   * lookups have passed.
   */
  public static CreateMatchInviteBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.connectionsRv;
      RecyclerView connectionsRv = ViewBindings.findChildViewById(rootView, id);
      if (connectionsRv == null) {
        break missingId;
      }

      id = R.id.contentInfoWidget;
      ContentInfoWidget contentInfo = ViewBindings.findChildViewById(rootView, id);
      if (contentInfo == null) {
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

      return new CreateMatchInviteBinding((ConstraintLayout) rootView, connectionsRv, contentInfo,
          emptyListLayout, nextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
