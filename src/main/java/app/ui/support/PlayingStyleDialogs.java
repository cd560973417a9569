/*
 * Shows a dialog where the user picks a playing style of left, right or unknown and confirms it
 * with a save button. The pending choice lives in a StyleHolder shared by two kinds of handler:
 * the radio-button click handlers overwrite it, and the save handler reads it after dismissing the
 * dialog and passes it to the listener. Cancel, back and touch-outside all dismiss without any
 * callback.
 */
package app.ui.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import app.common.StyleHolder;
import com.quadevik.presentation.R;

@SuppressWarnings("WeakerAccess")
public class PlayingStyleDialogs {

    private static void selectLeft(StyleHolder<String> styleHolder, View view) {
        styleHolder.setValue("left");
    }

    private static void selectRight(StyleHolder<String> styleHolder, View view) {
        styleHolder.setValue("right");
    }

    private static void selectUnknown(StyleHolder<String> styleHolder, View view) {
        styleHolder.setValue("unknown");
    }

    private static void dismissDialog(AlertDialog aDialog, View view) {
        aDialog.dismiss();
    }

    /**
     * Delivers the holder's value at save time, which is still the style passed in if no radio
     * button was clicked. The listener may be null.
     */
    private static void confirmSelection(AlertDialog aDialog, StyleSelectListener listener, StyleHolder<String> style, View view) {
        aDialog.dismiss();
        if (listener != null) {
            listener.onStyleSelected(style.getValue());
        }
    }

    public static AlertDialog createPlayingStyleDialog(Context context, String style, StyleSelectListener listener) {
        // A holder is needed because the lambdas below can capture only effectively final locals,
        // yet the selection must change after they are created.
        StyleHolder<String> styleHolder = new StyleHolder<>(style);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater internalInflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View dialogView = internalInflater.inflate(R.layout.dialog_choose_playing_style, null, false);

        // State lists are matched in order, so an unchecked button takes colorText and a checked
        // one colorPrimaryDark.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        ContextCompat.getColor(context, R.color.colorText),
                        ContextCompat.getColor(context, R.color.colorPrimaryDark)
                }
        );

        RadioButton leftRb = dialogView.findViewById(R.id.style_left_rb);
        leftRb.setButtonTintList(colorStateList);
        leftRb.setOnClickListener(view -> selectLeft(styleHolder, view));

        RadioButton rightRb = dialogView.findViewById(R.id.style_right_rb);
        rightRb.setButtonTintList(colorStateList);
        rightRb.setOnClickListener(view -> selectRight(styleHolder, view));

        RadioButton unknownRb = dialogView.findViewById(R.id.style_unknown_rb);
        unknownRb.setButtonTintList(colorStateList);
        unknownRb.setOnClickListener(view -> selectUnknown(styleHolder, view));

        // Pre-checks the button matching the incoming style. A null, empty or unrecognised value
        // leaves all three unchecked, while the holder still keeps that value.
        if (!TextUtils.isEmpty(style)) {
            switch (style) {
                case "left":
                    leftRb.setChecked(true);
                    break;
                case "right":
                    rightRb.setChecked(true);
                    break;
                case "unknown":
                    unknownRb.setChecked(true);
                    break;
            }
        }

        TextView cancelBtn = dialogView.findViewById(R.id.cancel_btn);
        AppCompatButton saveBtn = dialogView.findViewById(R.id.save_btn);

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        cancelBtn.setOnClickListener(view -> dismissDialog(dialog, view));
        saveBtn.setOnClickListener(v -> confirmSelection(dialog, listener, styleHolder, v));

        return dialog;
    }

    public interface StyleSelectListener {
        void onStyleSelected(String style);
    }
}
