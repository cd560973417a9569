/*
 * Binds the select-date-time dialog under a ConstraintLayout root returned by getRoot: title,
 * close icon, date picker widget, loading widget, and the cancel and set-date buttons. inflate
 * creates the layout using parent only for layout params, attaches it only on request, then binds.
 * bind checks the six ids in order and throws, naming the first one missing.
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

public final class SelectDateTimeDialogBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton cancelBtn;

  public final ChooseDateWidget choseDateWidget;

  public final ImageView closeIv;

  public final DialogLoadingWidget loadingWidget;

  public final TextView selectDateTimeTitleTv;

  public final AppCompatButton setDateBtn;

  private SelectDateTimeDialogBinding(ConstraintLayout rootView, AppCompatButton cancelBtn,
      ChooseDateWidget choseDateWidget, ImageView closeIv, DialogLoadingWidget loadingWidget,
      TextView selectDateTimeTitleTv, AppCompatButton setDateBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.choseDateWidget = choseDateWidget;
    this.closeIv = closeIv;
    this.loadingWidget = loadingWidget;
    this.selectDateTimeTitleTv = selectDateTimeTitleTv;
    this.setDateBtn = setDateBtn;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelectDateTimeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true, the root is added by addView,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_select_datetime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectDateTimeDialogBinding bind(View rootView) {
    // id follows the current lookup, so after a break it identifies the absent view. For example,
    // a missing loadingWidget after the first three were found puts loadingWidget's resource name
    // in the message.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.choseDateWidget;
      // Custom widgets are found like any view. The lookup's generic return type lets the result
      // be assigned to ChooseDateWidget directly, and a view of another class under this id would
      // fail with ClassCastException.
      ChooseDateWidget choseDateWidget = ViewBindings.findChildViewById(rootView, id);
      if (choseDateWidget == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.loadingWidget;
      DialogLoadingWidget loadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      id = R.id.selectDateTimeTitleTv;
      TextView selectDateTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selectDateTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.setDateBtn;
      AppCompatButton setDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (setDateBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, which getRoot then returns typed as such.
      return new SelectDateTimeDialogBinding((ConstraintLayout) rootView, cancelBtn,
          choseDateWidget, closeIv, loadingWidget, selectDateTimeTitleTv, setDateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
