/*
 * Builds a typed holder for the connection-requests screen's views. inflate turns the layout
 * resource into a view tree, and bind finds each required child by resource id and passes them to
 * the private constructor. Callers then use the public final fields and attach getRoot() where
 * they need it. Each field is set once in bind and never reassigned, so a binding either holds all
 * seven views or is never created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class ActivityConnectionRequestsBinding {
  private final ConstraintLayout rootView;

  public final TextView connectionRequestTitleTv;

  public final LinearLayout emptyListLayout;

  public final TextView emptyMsg;

  public final ImageView logoutIv;

  public final RecyclerView profileRv;

  public final ImageView settingsIv;

  public final ConstraintLayout toolbarLayout;

  private ActivityConnectionRequestsBinding(ConstraintLayout rootView,
      TextView connectionRequestTitleTv, LinearLayout emptyListLayout,
      TextView emptyMsg, ImageView logoutIv, RecyclerView profileRv,
      ImageView settingsIv, ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.connectionRequestTitleTv = connectionRequestTitleTv;
    this.emptyListLayout = emptyListLayout;
    this.emptyMsg = emptyMsg;
    this.logoutIv = logoutIv;
    this.profileRv = profileRv;
    this.settingsIv = settingsIv;
    this.toolbarLayout = toolbarLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This form uses no parent, so the inflated root gets no layout params from a container and
   * nothing is attached.
   */
  public static ActivityConnectionRequestsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityConnectionRequestsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, while parent, if given, still supplies layout params; any attaching happens
    // below through addView.
    View root = inflater.inflate(R.layout.activity_connection_requests, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because a true flag with a null parent makes addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityConnectionRequestsBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores its id in id before searching, so after a break id still names the absent
    // view. For example, if emptyMsg is absent, the first two checks pass, id holds R.id.emptyMsg,
    // and the message ends with "id/emptyMsg". Only one view is reported even when several are
    // absent.
    missingId: {
      id = R.id.connectionRequestTitleTv;
      TextView connectionRequestTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (connectionRequestTitleTv == null) {
        break missingId;
      }

      id = R.id.emptyListLayout;
      LinearLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.emptyMsg;
      TextView emptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyMsg == null) {
        break missingId;
      }

      id = R.id.logoutIv;
      ImageView logoutIv = ViewBindings.findChildViewById(rootView, id);
      if (logoutIv == null) {
        break missingId;
      }

      id = R.id.profileRv;
      RecyclerView profileRv = ViewBindings.findChildViewById(rootView, id);
      if (profileRv == null) {
        break missingId;
      }

      id = R.id.settingsIv;
      ImageView settingsIv = ViewBindings.findChildViewById(rootView, id);
      if (settingsIv == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityConnectionRequestsBinding((ConstraintLayout) rootView,
          connectionRequestTitleTv, emptyListLayout, emptyMsg, logoutIv, profileRv, settingsIv,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
