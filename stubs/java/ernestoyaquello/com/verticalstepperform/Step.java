package ernestoyaquello.com.verticalstepperform;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for VerticalStepperForm's Step (the library is not served by the registry; see
 * VerticalStepperFormView): one step of a form, with its own content view and data, which it
 * validates to mark itself completed or not.
 */
public abstract class Step<T> {

    private final String title;
    VerticalStepperFormView formView;
    private boolean completed;
    private String errorMessage = "";

    protected Step(String title) {
        this.title = title;
    }

    public abstract View createStepContentLayout();

    public abstract T getStepData();

    public abstract String getStepDataAsHumanReadableString();

    public abstract IsDataValid isStepDataValid(T stepData);

    public abstract void onStepOpened(boolean animated);

    public abstract void onStepClosed(boolean animated);

    public abstract void onStepMarkedAsCompleted(boolean animated);

    public abstract void onStepMarkedAsUncompleted(boolean animated);

    public String getTitle() {
        return title;
    }

    /** The context of the form the step is in; there is none before the form is set up. */
    public Context getContext() {
        return formView.getContext();
    }

    public boolean isCompleted() {
        return completed;
    }

    String getErrorMessage() {
        return errorMessage;
    }

    /** Validates the step's data and marks the step completed or not; returns whether it is completed. */
    public boolean markAsCompletedOrUncompleted(boolean useAnimations) {
        IsDataValid validity = isStepDataValid(getStepData());
        boolean wasCompleted = completed;
        completed = validity.isValid();
        errorMessage = validity.getErrorMessage() == null ? "" : validity.getErrorMessage();
        if (completed && !wasCompleted) {
            onStepMarkedAsCompleted(useAnimations);
        } else if (!completed && wasCompleted) {
            onStepMarkedAsUncompleted(useAnimations);
        }
        if (formView != null) {
            formView.refresh();
        }
        return completed;
    }

    public static class IsDataValid {
        private final boolean isValid;
        private final String errorMessage;

        public IsDataValid(boolean isValid, String errorMessage) {
            this.isValid = isValid;
            this.errorMessage = errorMessage;
        }

        public boolean isValid() {
            return isValid;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
