/*
 * Wraps the dialog_create_city layout, whose root is a ConstraintLayout, in an object with one
 * final field per required child: two buttons, a close image, seven text views, a loading widget
 * and a map view. inflate builds the layout detached from any parent and, only when asked, adds it
 * afterwards. bind then resolves each child by ID in a fixed order. A missing child stops the
 * lookup and raises a NullPointerException naming that ID, so an instance only exists when all
 * twelve views were found.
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

import com.google.android.gms.maps.MapView;
import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.DialogLoadingWidget;

import androidx.viewbinding.ViewBindings;

public final class CreateCityDialogBinding {
  /**
   * Root of the inflated layout, typed ConstraintLayout because bind casts the supplied view to
   * that class when it builds the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addToScalaBtn;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView countryTitleTv;

  @NonNull
  public final TextView countryValueTv;

  @NonNull
  public final TextView createCityTitleTv;

  @NonNull
  public final DialogLoadingWidget dialogLoadingWidget;

  /**
   * The binding only holds the MapView. Like any maps MapView, it draws nothing until its host
   * forwards lifecycle calls such as onCreate and onResume to it, and nothing in this class does
   * that.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView nameTitleTv;

  @NonNull
  public final TextView nameValueTv;

  @NonNull
  public final TextView regionTitleTv;

  @NonNull
  public final TextView regionValueTv;

  /**
   * Private, so instances come only from bind. The arguments are positional and seven share the
   * TextView type, so swapping two of them in bind's final call still compiles but binds the wrong
   * views.
   */
  private CreateCityDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addToScalaBtn, @NonNull AppCompatButton cancelBtn,
      @NonNull ImageView closeIv, @NonNull TextView countryTitleTv,
      @NonNull TextView countryValueTv, @NonNull TextView createCityTitleTv,
      @NonNull DialogLoadingWidget dialogLoadingWidget, @NonNull MapView mapView,
      @NonNull TextView nameTitleTv, @NonNull TextView nameValueTv,
      @NonNull TextView regionTitleTv, @NonNull TextView regionValueTv) {
    this.rootView = rootView;
    this.addToScalaBtn = addToScalaBtn;
    this.cancelBtn = cancelBtn;
    this.closeIv = closeIv;
    this.countryTitleTv = countryTitleTv;
    this.countryValueTv = countryValueTv;
    this.createCityTitleTv = createCityTitleTv;
    this.dialogLoadingWidget = dialogLoadingWidget;
    this.mapView = mapView;
    this.nameTitleTv = nameTitleTv;
    this.nameValueTv = nameValueTv;
    this.regionTitleTv = regionTitleTv;
    this.regionValueTv = regionValueTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout parameters from parent
   * while the view stays detached. attachToParent true requires a non-null parent, because addView
   * is called on it directly.
   */
  @NonNull
  public static CreateCityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup fails the exception is thrown while the view is
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static CreateCityDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.addToScalaBtn;
      AppCompatButton addToScalaBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (addToScalaBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatButton cancelBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.countryTitleTv;
      TextView countryTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryTitleTv == null) {
        break missingId;
      }

      id = R.id.countryValueTv;
      TextView countryValueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryValueTv == null) {
        break missingId;
      }

      id = R.id.createCityTitleTv;
      TextView createCityTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createCityTitleTv == null) {
        break missingId;
      }

      id = R.id.dialogLoadingWidget;
      DialogLoadingWidget dialogLoadingWidget = (DialogLoadingWidget) ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingWidget == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nameTitleTv;
      TextView nameTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTitleTv == null) {
        break missingId;
      }

      id = R.id.nameValueTv;
      TextView nameValueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameValueTv == null) {
        break missingId;
      }

      id = R.id.regionTitleTv;
      TextView regionTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (regionTitleTv == null) {
        break missingId;
      }

      id = R.id.regionValueTv;
      TextView regionValueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (regionValueTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve lookups succeed. A root of
      // another type therefore surfaces as a ClassCastException here, not as a missing-ID error.
      return new CreateCityDialogBinding((ConstraintLayout) rootView, addToScalaBtn, cancelBtn,
          closeIv, countryTitleTv, countryValueTv, createCityTitleTv, dialogLoadingWidget, mapView,
          nameTitleTv, nameValueTv, regionTitleTv, regionValueTv);
    }
    // Example: if closeIv is absent, the addToScalaBtn and cancelBtn lookups have already passed.
    // id then equals R.id.closeIv, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
