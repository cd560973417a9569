/*
 * Binds the choose-date dialog's views under a ConstraintLayout root: a cancel TextView, a
 * ChooseDateWidget, a close icon, a title, a loading widget and a set-date button. Callers either
 * inflate the layout with the three-argument inflate or wrap an existing tree with bind. Both
 * paths reach the private constructor only after all six children have been found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.DialogLoadingWidget;
import com.quadevik.presentation.widgets.match.choosedate.ChooseDateWidget;

public final class DialogChooseDateBinding {
  private final ConstraintLayout rootView;

  /**
   * The view with R.id.cancelBtn must be a TextView or a subclass of it; otherwise the assignment
   * in bind throws ClassCastException.
   */
  public final TextView cancelBtn;

  /**
   * Both the field and the id use the spelling choseDateWidget, while the class is
   * ChooseDateWidget.
   */
  public final ChooseDateWidget choseDateWidget;

  public final ImageView closeIv;

  public final TextView dialogChooseDateTitleTv;

  public final DialogLoadingWidget loadingWidget;

  public final AppCompatButton setDateBtn;

  private DialogChooseDateBinding(ConstraintLayout rootView, TextView cancelBtn,
      ChooseDateWidget choseDateWidget, ImageView closeIv,
      TextView dialogChooseDateTitleTv, DialogLoadingWidget loadingWidget,
      AppCompatButton setDateBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.choseDateWidget = choseDateWidget;
    this.closeIv = closeIv;
    this.dialogChooseDateTitleTv = dialogChooseDateTitleTv;
    this.loadingWidget = loadingWidget;
    this.setDateBtn = setDateBtn;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogChooseDateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the returned root the dialog layout itself; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_choose_date, parent, false);
    // A true flag with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogChooseDateBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The checks run in alphabetical id order (cancelBtn, choseDateWidget, closeIv,
    // dialogChooseDateTitleTv, loadingWidget, setDateBtn). If both cancelBtn and setDateBtn are
    // absent, only cancelBtn is named in the exception.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.choseDateWidget;
      ChooseDateWidget choseDateWidget = ViewBindings.findChildViewById(rootView, id);
      if (choseDateWidget == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.dialogChooseDateTitleTv;
      TextView dialogChooseDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseDateTitleTv == null) {
        break missingId;
      }

      id = R.id.loadingWidget;
      DialogLoadingWidget loadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      id = R.id.setDateBtn;
      AppCompatButton setDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (setDateBtn == null) {
        break missingId;
      }

      return new DialogChooseDateBinding((ConstraintLayout) rootView, cancelBtn, choseDateWidget,
          closeIv, dialogChooseDateTitleTv, loadingWidget, setDateBtn);
    }
    // The id left set at the break becomes its full resource name in the message; for example, an
    // absent loadingWidget gives a message ending in "id/loadingWidget".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
