/*
 * Binds the three views of the widget_bottom_navigation_tab layout. Unlike the other inflate
 * methods here, inflate always attaches the layout's views to the given parent and then binds
 * against that parent. The parent, not an inflated root, becomes the binding's root. bind throws
 * on the first of the three ids it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

public final class WidgetBottomNavigationTabBinding {
    public final TextView badgeText;
    public final ImageView iconImage;
    private final View rootView;
    public final TextView navTabTitleText;

    private WidgetBottomNavigationTabBinding(View rootView, TextView badgeText, ImageView iconImage, TextView navTabTitleText) {
        this.rootView = rootView;
        this.badgeText = badgeText;
        this.iconImage = iconImage;
        this.navTabTitleText = navTabTitleText;
    }

    /**
     * LayoutInflater.inflate(resource, root) with a non-null root attaches the inflated views to
     * that root. Passing viewGroup to bind therefore finds the new children beneath the parent.
     */
    public static WidgetBottomNavigationTabBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.widget_bottom_navigation_tab, viewGroup);
            return bind(viewGroup);
        }
        // A null parent is rejected before inflation, with "parent" as the message.
        throw new NullPointerException("parent");
    }

    public static WidgetBottomNavigationTabBinding bind(View view) {
        int id = R.id.badgeTv;
        TextView badgeText = (TextView) ViewBindings.findChildViewById(view, id);
        if (badgeText != null) {
            id = R.id.iconIv;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.navTabtitleTv;
                TextView navTabTitleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (navTabTitleText != null) {
                    // The view passed to bind is stored as the root as-is, with no cast, so any
                    // view that contains the three children is accepted.
                    return new WidgetBottomNavigationTabBinding(view, badgeText, imageView, navTabTitleText);
                }
            }
        }
        // id is the id whose lookup failed. For example, if iconIv is missing, the message names
        // iconIv and navTabtitleTv is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
