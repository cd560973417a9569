package ernestoyaquello.com.verticalstepperform.listener;

/**
 * Stand-in for VerticalStepperForm's form listener (the library is not served by the registry; see
 * ernestoyaquello.com.verticalstepperform.VerticalStepperFormView).
 */
public interface StepperFormListener {

    void onCompletedForm();

    void onCancelledForm();
}
