/*
 * Builds the activity_user_profile layout and exposes its toolbar, back arrow, chat image, action
 * button, title, profile list and loading widget as typed fields. Both inflate overloads end in
 * bind, which looks up each child by id in a fixed order. The root must be a FrameLayout and is
 * stored both as the private root and as containerLayout. The first id not found stops binding
 * with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;

public final class UserProfileBinding {
  private final FrameLayout rootView;

  public final AppCompatButton actionBtn;

  public final ImageView backArrowIv;

  public final ImageView chatIv;

  public final LoadingWidget loadingWidget;

  public final RecyclerView profileRv;

  public final TextView profileTitleTv;

  /**
   * Refers to the same object as rootView.
   */
  public final FrameLayout containerLayout;

  public final ConstraintLayout toolbarLayout;

  private UserProfileBinding(FrameLayout rootView, AppCompatButton actionBtn,
      ImageView backArrowIv, ImageView chatIv, LoadingWidget loadingWidget,
      RecyclerView profileRv, TextView profileTitleTv, FrameLayout containerLayout,
      ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.backArrowIv = backArrowIv;
    this.chatIv = chatIv;
    this.loadingWidget = loadingWidget;
    this.profileRv = profileRv;
    this.profileTitleTv = profileTitleTv;
    this.containerLayout = containerLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no parent layout params, so the caller
    // must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built detached, with the parent used only for layout params. Attaching happens
    // below, and only on request.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.actionBtn;
      AppCompatButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.backArrowIv;
      ImageView backArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (backArrowIv == null) {
        break missingId;
      }

      id = R.id.chatIv;
      ImageView chatIv = ViewBindings.findChildViewById(rootView, id);
      if (chatIv == null) {
        break missingId;
      }

      id = R.id.loadingWidget;
      LoadingWidget loadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      id = R.id.profileRv;
      RecyclerView profileRv = ViewBindings.findChildViewById(rootView, id);
      if (profileRv == null) {
        break missingId;
      }

      id = R.id.profileTitleTv;
      TextView profileTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (profileTitleTv == null) {
        break missingId;
      }

      // Read from rootView directly because findChildViewById never checks the root itself. The
      // cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new UserProfileBinding((FrameLayout) rootView, actionBtn, backArrowIv, chatIv,
          loadingWidget, profileRv, profileTitleTv, containerLayout, toolbarLayout);
    }
    // Converts the failing id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
