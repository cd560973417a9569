/*
 * Builds and shows app-styled AlertDialogs from custom layouts: a three-button picker for the
 * avatar source, and a generic alert with an optional title, an HTML message and up to three
 * buttons. Each public method inflates a layout, creates and shows the dialog, then configures its
 * views. Every button is wired to a private handler that dismisses the dialog first and then calls
 * the caller's OnClickListener, if any. showMessage, showConfirm, showChoice, showDialog and
 * showDialogSwapped all funnel into buildAlert with different null names and listeners, and each
 * method returns the dialog already showing.
 */
package app.ui.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import app.data.PreferencesProvider;
import com.quadevik.domain.entities.user.User;
import com.quadevik.presentation.R;

@SuppressWarnings("WeakerAccess")
public class DialogUtils {

    /**
     * Dismissal comes before the callback, so the listener sees a closed dialog and can open
     * another without stacking them. The which argument passed here and in every other handler is
     * 0, not one of the DialogInterface button constants, so listeners cannot tell buttons apart
     * by it.
     */
    private static void onTakeClick(AlertDialog dialog, DialogInterface.OnClickListener takeListener, View view) {
        dialog.dismiss();
        if (takeListener != null) {
            takeListener.onClick(dialog, 0);
        }
    }
    private static void onChooseClick(AlertDialog dialog, DialogInterface.OnClickListener takeListener, View view) {
        dialog.dismiss();
        if (takeListener != null) {
            takeListener.onClick(dialog, 0);
        }
    }
    private static void onDeleteClick(AlertDialog dialog, DialogInterface.OnClickListener takeListener, View view) {
        dialog.dismiss();
        if (takeListener != null) {
            takeListener.onClick(dialog, 0);
        }
    }

    /**
     * Any listener may be null, in which case its button only dismisses the dialog.
     */
    public static AlertDialog createAvatarSourceDialog(Context context,
                                                      DialogInterface.OnClickListener takeListener,
                                                      DialogInterface.OnClickListener chooseListener,
                                                      DialogInterface.OnClickListener deleteListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_avatar_source, null);

        AppCompatButton takeBtn = dialogView.findViewById(R.id.take_btn);
        AppCompatButton chooseBtn = dialogView.findViewById(R.id.choose_btn);
        AppCompatButton deleteBtn = dialogView.findViewById(R.id.deleteBtn);

        // Reads the stored user's profile; the delete button is shown only when the avatar URL is
        // non-null and non-empty. INVISIBLE rather than GONE keeps the button's space, so the
        // layout has the same size either way.
        User app = PreferencesProvider.INSTANCE.getPreferencesStore().getUser(context);
        if(app.profile().getAvatarUrl()!=null && !app.profile().getAvatarUrl().isEmpty()){
            deleteBtn.setVisibility(View.VISIBLE);
        }else{
            deleteBtn.setVisibility(View.INVISIBLE);
        }

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        takeBtn.setOnClickListener(v -> onTakeClick(dialog, takeListener, v));
        chooseBtn.setOnClickListener(v -> onChooseClick(dialog, chooseListener, v));
        deleteBtn.setOnClickListener(v -> onDeleteClick(dialog, deleteListener, v));

        return dialog;
    }

    private static void onPositiveClick(AlertDialog dialog, DialogInterface.OnClickListener positiveListener, View view) {
        dialog.dismiss();
        if (positiveListener != null) {
            positiveListener.onClick(dialog, 0);
        }
    }

    private static void onNegativeClick(AlertDialog dialog, DialogInterface.OnClickListener negativeListener, View view) {
        dialog.dismiss();
        if (negativeListener != null) {
            negativeListener.onClick(dialog, 0);
        }
    }

    private static void onNeutralClick(AlertDialog dialog, DialogInterface.OnClickListener neutralListener, View view) {
        dialog.dismiss();
        if (neutralListener != null) {
            neutralListener.onClick(dialog, 0);
        }
    }

    /**
     * Shows only an OK button with a null listener, so tapping it just dismisses the dialog.
     */
    public static AlertDialog showMessage(Context context, String title, String message) {
        String okStr = context.getResources().getString(R.string.action_ok);
        return showConfirm(context, title, message, okStr, null);
    }

    public static AlertDialog showConfirm(Context context, String title, String message, String positiveName, DialogInterface.OnClickListener positiveListener) {
        return buildAlert(context, title, message, positiveName, positiveListener, null, null, null, null, true);
    }

    public static AlertDialog showChoice(Context context, String title, String message, String positiveName, DialogInterface.OnClickListener positiveListener, String neutralName, DialogInterface.OnClickListener neutralListener) {
        return buildAlert(context, title, message, positiveName, positiveListener, neutralName, neutralListener, null, null, true);
    }

    /**
     * A null or empty title, message or button name hides that view, and null names and listeners
     * are allowed throughout. canCancel controls both back-button cancel and touch-outside cancel.
     * No cancel listener is set, so a cancel invokes none of the button listeners.
     */
    public static AlertDialog buildAlert(Context context, String title, String message, String positiveName, DialogInterface.OnClickListener positiveListener, String neutralName, DialogInterface.OnClickListener neutralListener, String negativeName, DialogInterface.OnClickListener negativeListener, boolean canCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);

        TextView titleTv = dialogView.findViewById(R.id.title_tv);
        TextView messageTv = dialogView.findViewById(R.id.message_tv);
        TextView neutralBtn = dialogView.findViewById(R.id.neutral_btn);
        AppCompatButton negativeBtn = dialogView.findViewById(R.id.negative_btn);
        AppCompatButton positiveBtn = dialogView.findViewById(R.id.positive_btn);

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(canCancel);
        dialog.show();

        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleTv.setText(title);
        messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // The message is parsed as HTML in legacy mode, and LinkMovementMethod makes links in it
        // tappable. A null message becomes empty text.
        messageTv.setText(message == null ? "" : Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());

        positiveBtn.setText(positiveName);
        positiveBtn.setVisibility(TextUtils.isEmpty(positiveName) ? View.GONE : View.VISIBLE);
        positiveBtn.setOnClickListener(v -> onPositiveClick(dialog, positiveListener, v));

        negativeBtn.setText(negativeName);
        negativeBtn.setVisibility(TextUtils.isEmpty(negativeName) ? View.GONE : View.VISIBLE);
        negativeBtn.setOnClickListener(v -> onNegativeClick(dialog, negativeListener, v));

        neutralBtn.setText(neutralName);
        neutralBtn.setVisibility(TextUtils.isEmpty(neutralName) ? View.GONE : View.VISIBLE);
        neutralBtn.setOnClickListener(v -> onNeutralClick(dialog, neutralListener, v));

        // Whichever single button remains when the other two are hidden is widened to 140 dp. For
        // example, showMessage hides neutral and negative, so the first branch fixes the OK button
        // at 140 dp. When two or three buttons are visible, their widths stay as inflated.
        if (neutralBtn.getVisibility() == View.GONE && negativeBtn.getVisibility() == View.GONE) {
            positiveBtn.getLayoutParams().width = (int) DisplayUtils.dpToPx(context, 140);
        } else if (negativeBtn.getVisibility() == View.GONE && positiveBtn.getVisibility() == View.GONE) {
            neutralBtn.getLayoutParams().width = (int) DisplayUtils.dpToPx(context, 140);
        } else if (neutralBtn.getVisibility() == View.GONE && positiveBtn.getVisibility() == View.GONE) {
            negativeBtn.getLayoutParams().width = (int) DisplayUtils.dpToPx(context, 140);
        }

        return dialog;
    }

    /**
     * Positive and neutral buttons only, with caller-chosen cancelability.
     */
    public static AlertDialog showDialog(Context context, String title, String message, String positiveName, DialogInterface.OnClickListener positiveListener, String neutralName, DialogInterface.OnClickListener neutralListener, boolean canCancel) {
        return buildAlert(context, title, message, positiveName, positiveListener, neutralName, neutralListener, null, null, canCancel);
    }

    /**
     * Hides the positive button and shows the negative button alongside the neutral one.
     */
    public static AlertDialog showDialogSwapped(Context context, String title, String message, String negativeName, DialogInterface.OnClickListener negativeListener, String neutralName, DialogInterface.OnClickListener neutralListener, boolean canCancel) {
        return buildAlert(context, title, message, null, null, neutralName, neutralListener, negativeName, negativeListener, canCancel);
    }

}
