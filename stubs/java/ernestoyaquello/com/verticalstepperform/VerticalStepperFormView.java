package ernestoyaquello.com.verticalstepperform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ernestoyaquello.com.verticalstepperform.listener.StepperFormListener;

/**
 * Stand-in for VerticalStepperForm (com.ernestoyaquello.stepperform:vertical-stepper-form), which the
 * registry does not serve. The steps are shown one under another, each with its title; only the open
 * step shows its content and its buttons, and a closed completed step shows its data as a summary.
 * Next validates the open step: a valid step closes and the following one opens; on the last step
 * the form is completed and the listener told, and the form then waits (its buttons disabled) until
 * cancelFormCompletionOrCancellationAttempt(). A step opens only when the steps before it are
 * completed. Each step's buttons come from getStepLayoutResourceId (its first Button is "next"), or
 * are a plain button when that is 0.
 */
public class VerticalStepperFormView extends LinearLayout {

    boolean showBackButton = true;
    boolean showStepCounter = true;
    String nextButtonText = "Next";
    String completeButtonText = "Complete";

    private StepperFormListener listener;
    private final List<Step<?>> steps = new ArrayList<>();
    private final List<StepViews> stepViews = new ArrayList<>();
    private int openStep = -1;
    private boolean completing;

    /**
     * Only this three-argument constructor is here; Android's layout inflater calls a (Context,
     * AttributeSet) constructor, which the library's view has, so this stub can't be declared in a
     * layout XML file.
     */
    public VerticalStepperFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public FormBuilder setup(StepperFormListener listener, Step<?>... steps) {
        this.listener = listener;
        this.steps.clear();
        this.steps.addAll(Arrays.asList(steps));
        return new FormBuilder(this);
    }

    /** The layout holding a step's buttons, or 0 for a plain button. */
    public int getStepLayoutResourceId(int position, boolean isLast) {
        return 0;
    }

    public boolean goToNextStep(boolean useAnimations) {
        if (completing || openStep < 0 || !steps.get(openStep).markAsCompletedOrUncompleted(useAnimations)) {
            return false;
        }
        if (openStep < steps.size() - 1) {
            return goToStep(openStep + 1, useAnimations);
        }
        for (Step<?> step : steps) {
            if (!step.isCompleted()) {
                return false;
            }
        }
        completing = true;
        refresh();
        listener.onCompletedForm();
        return true;
    }

    public boolean goToStep(int stepPosition, boolean useAnimations) {
        if (completing || stepPosition < 0 || stepPosition >= steps.size() || stepPosition == openStep) {
            return false;
        }
        for (int i = 0; i < stepPosition; i++) {
            if (!steps.get(i).isCompleted()) {
                return false;
            }
        }
        if (openStep >= 0) {
            steps.get(openStep).onStepClosed(useAnimations);
        }
        openStep = stepPosition;
        steps.get(openStep).onStepOpened(useAnimations);
        refresh();
        return true;
    }

    public void cancelFormCompletionOrCancellationAttempt() {
        completing = false;
        refresh();
    }

    void initForm() {
        for (int i = 0; i < steps.size(); i++) {
            Step<?> step = steps.get(i);
            step.formView = this;
            boolean isLast = i == steps.size() - 1;
            StepViews views = new StepViews();
            LinearLayout container = new LinearLayout(getContext());
            container.setOrientation(VERTICAL);
            views.title = new TextView(getContext());
            views.title.setText(showStepCounter ? (i + 1) + ". " + step.getTitle() : step.getTitle());
            views.summary = new TextView(getContext());
            views.content = step.createStepContentLayout();
            int layout = getStepLayoutResourceId(i, isLast);
            views.buttons = layout != 0 ? LayoutInflater.from(getContext()).inflate(layout, container, false) : new Button(getContext());
            views.next = firstButton(views.buttons);
            if (views.next == null) {
                throw new IllegalStateException("The layout of step " + i + " has no button.");
            }
            views.next.setText(isLast ? completeButtonText : nextButtonText);
            views.next.setOnClickListener(v -> goToNextStep(true));
            container.addView(views.title);
            container.addView(views.summary);
            container.addView(views.content);
            container.addView(views.buttons);
            if (showBackButton && i > 0) {
                int previous = i - 1;
                views.back = new Button(getContext());
                views.back.setText("Back");
                views.back.setOnClickListener(v -> goToStep(previous, true));
                container.addView(views.back);
            }
            addView(container);
            stepViews.add(views);
        }
        openStep = -1;
        goToStep(0, false);
    }

    void refresh() {
        for (int i = 0; i < stepViews.size(); i++) {
            Step<?> step = steps.get(i);
            StepViews views = stepViews.get(i);
            boolean open = i == openStep;
            String summary = !open && step.isCompleted() ? step.getStepDataAsHumanReadableString()
                    : open && !step.isCompleted() ? step.getErrorMessage() : "";
            views.summary.setText(summary);
            views.summary.setVisibility(summary.isEmpty() ? GONE : VISIBLE);
            views.content.setVisibility(open ? VISIBLE : GONE);
            views.buttons.setVisibility(open ? VISIBLE : GONE);
            views.next.setEnabled(!completing);
            if (views.back != null) {
                views.back.setVisibility(open ? VISIBLE : GONE);
                views.back.setEnabled(!completing);
            }
        }
    }

    private static Button firstButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = firstButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    private static final class StepViews {
        TextView title;
        TextView summary;
        View content;
        View buttons;
        Button next;
        Button back;
    }
}
