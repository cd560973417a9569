/*
 * Gives typed access to the seven child views of the dialog_match_info layout. inflate builds the
 * view tree, optionally attaches it to a parent, and passes the new root to bind. bind looks up
 * every required child in a fixed order and either builds the holder or throws. Because the
 * private constructor is called only from bind, an instance exists only when all seven views were
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;
import androidx.viewbinding.ViewBindings;

public final class DialogMatchInfoBinding {
  /**
   * This is the inflated root that getRoot returns. bind casts the view it receives to
   * ConstraintLayout, so binding a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LoadingWidget loadingWidget;

  @NonNull
  public final TextView matchInfoTitle;

  @NonNull
  public final RecyclerView matchRecyclerView;

  @NonNull
  public final TextView notFoundText;

  private DialogMatchInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull ConstraintLayout buttonsLayout,
      @NonNull ImageView closeIcon, @NonNull LoadingWidget loadingWidget,
      @NonNull TextView matchInfoTitle, @NonNull RecyclerView matchRecyclerView,
      @NonNull TextView notFoundText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.buttonsLayout = buttonsLayout;
    this.closeIcon = closeIcon;
    this.loadingWidget = loadingWidget;
    this.matchInfoTitle = matchInfoTitle;
    this.matchRecyclerView = matchRecyclerView;
    this.notFoundText = notFoundText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent with attachToParent set to false. The parent can
    // then supply the root's layout params, while the inflater still returns the inflated root
    // instead of the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.dialog_match_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Only the
    // return inside the block avoids the throw.
    missingId: {
      TextView actionButton = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.actionBtn);
      if (actionButton == null) {
        break missingId;
      }

      ConstraintLayout buttonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.buttonsLayout);
      if (buttonsLayout == null) {
        break missingId;
      }

      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.closeIv);
      if (closeIcon == null) {
        break missingId;
      }

      LoadingWidget loadingWidget = (LoadingWidget) ViewBindings.findChildViewById(rootView, id = R.id.loadingWidget);
      if (loadingWidget == null) {
        break missingId;
      }

      TextView matchInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.matchInfoTitleTv);
      if (matchInfoTitle == null) {
        break missingId;
      }

      RecyclerView matchRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id = R.id.matchRecyclerView);
      if (matchRecyclerView == null) {
        break missingId;
      }

      TextView notFoundText = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.notFoundTv);
      if (notFoundText == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new DialogMatchInfoBinding((ConstraintLayout) rootView, actionButton, buttonsLayout,
          closeIcon, loadingWidget, matchInfoTitle, matchRecyclerView, notFoundText);
    }
    // id still holds the value from the lookup that broke out, so the first missing view in lookup
    // order is the one reported. For example, if actionBtn and buttonsLayout exist but closeIv
    // does not, the message names closeIv and the later four views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
