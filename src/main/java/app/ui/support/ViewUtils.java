/*
 * Small static helpers for views: a thread-safe id generator, hiding views by collapsing scale and
 * alpha, and setting visibility or z elevation on several views at once.
 */
package app.ui.support;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.quadevik.presentation.R;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {

    private static final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * A compare-and-set loop hands out each value once across threads, returning the current value
     * and storing the next. The counter wraps to 1 after 0x00FFFFFF, so ids repeat only after that
     * many calls.
     */
    public static int generateId() {
        while (true) {
            final int res = nextId.get();
            int newValue = res + 1;
            if (newValue > 0x00ffffff) {
                newValue = 1;    //Id's allowed are between 1 and 0x00FFFFFF
            }
            if (nextId.compareAndSet(res, newValue)) {
                return res;
            }
        }
    }

    public static void hide(View view) {
        hideScaled(view, 0, 0);
    }

    /**
     * A view hidden this way keeps the given scale and alpha when made visible again, so callers
     * must restore them or animate back.
     */
    public static void hideScaled(View view, float scale, float alpha) {
        view.setVisibility(View.GONE);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(alpha);
    }

    public static void hideAll(View... views) {
        for (View view : views) {
            hide(view);
        }
    }

    public static void setVisibility(int totalVisibility, View view) {
        view.setVisibility(totalVisibility);
    }

    public static void setVisibilityAll(int totalVisibility, View... views) {
        for (View view : views) {
            setVisibility(totalVisibility, view);
        }
    }

    /**
     * value is converted from the given TypedValue unit into pixels and applied as z.
     */
    public static void setElevation(Context context, float value, int type, View... views) {
        for (View view : views) {
            view.setZ(TypedValue.applyDimension(type, value, context.getResources().getDisplayMetrics()));
        }
    }

    public static void setElevationDp(Context context, int value, View... views) {
        setElevation(context, value, TypedValue.COMPLEX_UNIT_DIP, views);
    }

    /**
     * The dimension resource is already in pixels, hence COMPLEX_UNIT_PX.
     */
    public static void setDefaultElevation(Context context, View... views) {
        float elevation = context.getResources().getDimension(R.dimen.app_view_elevation);
        setElevation(context, elevation, TypedValue.COMPLEX_UNIT_PX, views);
    }


}
