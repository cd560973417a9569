/*
 * Inflates or binds the create-club dialog layout and holds its buttons, close icon, title and
 * value texts, loading widget and map view as typed fields. inflate builds the view tree without
 * attaching it, optionally adds it to the parent, then calls bind. bind finds ten children by id
 * in a fixed order, stops at the first one missing, and only then casts the root to
 * ConstraintLayout. getRoot returns that cast root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.DialogLoadingWidget;

public final class CreateClubDialogBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type after every child is found;
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id addToScalaBtn, not from an id matching the field name, so the layout must
   * be searched under that id.
   */
  @NonNull
  public final AppCompatButton addToAppBtn;

  @NonNull
  public final TextView addressTitleTv;

  @NonNull
  public final TextView addressValueTv;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView createClubTitleTv;

  @NonNull
  public final DialogLoadingWidget dialogLoadingWidget;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView nameTitleTv;

  @NonNull
  public final TextView nameValueTv;

  private CreateClubDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addToAppBtn, @NonNull TextView addressTitleTv,
      @NonNull TextView addressValueTv, @NonNull AppCompatButton cancelBtn,
      @NonNull ImageView closeIv, @NonNull TextView createClubTitleTv,
      @NonNull DialogLoadingWidget dialogLoadingWidget, @NonNull MapView mapView,
      @NonNull TextView nameTitleTv, @NonNull TextView nameValueTv) {
    this.rootView = rootView;
    this.addToAppBtn = addToAppBtn;
    this.addressTitleTv = addressTitleTv;
    this.addressValueTv = addressValueTv;
    this.cancelBtn = cancelBtn;
    this.closeIv = closeIv;
    this.createClubTitleTv = createClubTitleTv;
    this.dialogLoadingWidget = dialogLoadingWidget;
    this.mapView = mapView;
    this.nameTitleTv = nameTitleTv;
    this.nameValueTv = nameValueTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateClubDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params for the root without
    // adding the view; adding is left to the next step.
    View root = inflater.inflate(R.layout.dialog_create_club, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateClubDialogBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field order; id is set before each search, so a break carries the id of
    // the first view not found. If the first six are present and dialogLoadingWidget is missing,
    // the exception names dialogLoadingWidget and the remaining three are never searched.
    missingId: {
      id = R.id.addToScalaBtn;
      AppCompatButton addToAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToAppBtn == null) {
        break missingId;
      }

      id = R.id.addressTitleTv;
      TextView addressTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleTv == null) {
        break missingId;
      }

      id = R.id.addressValueTv;
      TextView addressValueTv = ViewBindings.findChildViewById(rootView, id);
      if (addressValueTv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.createClubTitleTv;
      TextView createClubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (createClubTitleTv == null) {
        break missingId;
      }

      id = R.id.dialogLoadingWidget;
      DialogLoadingWidget dialogLoadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingWidget == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nameTitleTv;
      TextView nameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTitleTv == null) {
        break missingId;
      }

      id = R.id.nameValueTv;
      TextView nameValueTv = ViewBindings.findChildViewById(rootView, id);
      if (nameValueTv == null) {
        break missingId;
      }

      // The cast runs only after all ten children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view exception.
      return new CreateClubDialogBinding((ConstraintLayout) rootView, addToAppBtn, addressTitleTv,
          addressValueTv, cancelBtn, closeIv, createClubTitleTv, dialogLoadingWidget, mapView,
          nameTitleTv, nameValueTv);
    }
    // Reached only by a break, so id names the missing view; getResourceName turns it into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
