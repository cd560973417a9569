/*
 * Binds a loading widget and a stepper view that inflate places directly inside a caller-supplied
 * parent, so that parent becomes the binding's root. A fresh parent must go through inflate before
 * its children can be found. bind alone works on a parent that already holds both children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.StepperView;
import com.quadevik.presentation.widgets.loading.LoadingWidget;

public final class CreateAccountBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadingWidget loadingWidget;

  @NonNull
  public final StepperView stepperView;

  private CreateAccountBinding(@NonNull final View rootView,
      @NonNull final LoadingWidget loadingWidget, @NonNull final StepperView stepperView) {
    this.rootView = rootView;
    this.loadingWidget = loadingWidget;
    this.stepperView = stepperView;
  }

  @NonNull
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check turns a null parent into
    // an exception labelled parent before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent itself,
    // and not a new child view, is handed to bind.
    inflater.inflate(R.layout.view_create_account, parent);
    return bind(parent);
  }

  @NonNull
  public static CreateAccountBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.loadingWidget;
      LoadingWidget loadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      id = R.id.stepperView;
      StepperView stepperView = ViewBindings.findChildViewById(rootView, id);
      if (stepperView == null) {
        break missingId;
      }

      // Reached only after both widgets are found. The order, loadingWidget and then stepperView,
      // decides which id the exception names when both are absent.
      return new CreateAccountBinding(rootView, loadingWidget, stepperView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
