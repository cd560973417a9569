/*
 * Binds the city-pick screen, whose LinearLayout root holds a toolbar and a city-picker view.
 * Callers either inflate the layout, optionally adding it to a parent, or bind an existing view.
 * In both cases bind checks the two required children. The root is returned by getRoot and is also
 * exposed as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.feature.city.PickCityView;
import com.quadevik.presentation.widgets.toolbar.ToolbarView;

public final class CityPickBinding {
    private final LinearLayout rootView;

    public final PickCityView pickCityView;

    public final LinearLayout contentLayout;

    public final ToolbarView toolbar;

    private CityPickBinding(LinearLayout rootView, PickCityView pickCityView,
            LinearLayout contentLayout, ToolbarView toolbar) {
        this.rootView = rootView;
        this.pickCityView = pickCityView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        // This is the same object as contentLayout, because bind fills both from rootView.
        return rootView;
    }

    @NonNull
    public static CityPickBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityPickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout's own top view,
        // so bind always receives that root rather than the parent. Layout params are still taken
        // from parent when it is non-null.
        View root = inflater.inflate(R.layout.activity_city_pick, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityPickBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pickCityView;
            PickCityView pickCityView = ViewBindings.findChildViewById(rootView, id);
            if (pickCityView == null) {
                break missingId;
            }

            // contentLayout is the root itself, not a looked-up child, so this step never breaks
            // out and leaves id unchanged. A root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.toolbarView;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new CityPickBinding((LinearLayout) rootView, pickCityView, contentLayout,
                    toolbar);
        }
        // Reached only by a break, with id set to whichever of pickCityView or toolbarView failed.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

}
