/*
 * Small helpers that read display metrics from a Context's resources and show or hide the soft
 * keyboard for an Activity's window. Keyboard calls are skipped when the input method service or
 * the window token is unavailable, so they do nothing before the window is attached.
 */
package app.ui.support;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DisplayUtils {

    public static float dpToPx(Context context, float dp) {
        float density = getDisplayMetrics2(context).density;
        // The 0.5 offset makes a later int cast round to nearest: density 2.0 and 10.3dp give
        // 21.1, which truncates to 21.
        return dp * density + 0.5f;
    }

    public static float getDensity(Context context) {
        return getDisplayMetrics2(context).density;
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics2(context).widthPixels;
    }

    public static void hideKeyboard(Activity activity) {
        // Each link in the window chain is checked first, so a null activity or a window not yet
        // attached does nothing.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && activity.getWindow().getDecorView().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && activity.getWindow() != null && activity.getWindow().getDecorView().getWindowToken() != null) {
            View focus = activity.getCurrentFocus();
            // Requests the keyboard for the focused view, or for the decor view when nothing has
            // focus; flag 1 is InputMethodManager.SHOW_IMPLICIT.
            imm.showSoftInput(focus != null ? focus : activity.getWindow().getDecorView(), 1);
        }
    }

    public static void showKeyboardFor(Activity activity, View viewForFocus) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Unlike showKeyboard, this makes no window-token check; the request depends only on
            // the given view.
            imm.showSoftInput(viewForFocus, 1);
        }
    }
}
