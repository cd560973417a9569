package ernestoyaquello.com.verticalstepperform;

/**
 * Stand-in for VerticalStepperForm's form builder (see VerticalStepperFormView): the form's options,
 * then init() to show it.
 */
public class FormBuilder {

    private final VerticalStepperFormView form;

    FormBuilder(VerticalStepperFormView form) {
        this.form = form;
    }

    public FormBuilder showBackButton(boolean show) {
        form.showBackButton = show;
        return this;
    }

    public FormBuilder showStepCounter(boolean show) {
        form.showStepCounter = show;
        return this;
    }

    public FormBuilder nextButtonText(String text) {
        form.nextButtonText = text;
        return this;
    }

    public FormBuilder completeButtonText(String text) {
        form.completeButtonText = text;
        return this;
    }

    public void init() {
        form.initForm();
    }
}
