/*
 * Builds the dialog_cities_clubs layout and exposes its close image, list, OK text and title as
 * typed fields. inflate creates the view without attaching it, adds it to the parent only on
 * request, and passes it to bind. bind finds each child by id and requires the root to be a
 * ConstraintLayout.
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
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class CitiesClubsDialogBinding {
  private final ConstraintLayout rootView;

  public final ImageView closeIv;

  public final RecyclerView listRv;

  public final TextView okBtn;

  public final TextView titleTv;

  private CitiesClubsDialogBinding(ConstraintLayout rootView, ImageView closeIv,
      RecyclerView listRv, TextView okBtn, TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.listRv = listRv;
    this.okBtn = okBtn;
    this.titleTv = titleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiesClubsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater size the root from the
    // parent's layout params without attaching it. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_cities_clubs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiesClubsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.listRv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // titleTv is looked up by the id titleTxtView, not by an id matching the field name.
      id = R.id.titleTxtView;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CitiesClubsDialogBinding((ConstraintLayout) rootView, closeIv, listRv, okBtn,
          titleTv);
    }
    // Turns the id of the first view not found into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
