/*
 * Collects five bottom-navigation tab widgets (feed, find, home, messages, profile) from a layout
 * that is inflated straight into a parent container. inflate attaches the layout's children to
 * parent and then binds against parent, so the parent view becomes the root held here. bind looks
 * the tabs up in a fixed order and stops at the first id it cannot find, throwing an exception
 * that names it. An instance therefore never holds a null tab.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.navigation.BottomNavigationTabWidget;

public final class BottomNavigationBinding {
    private final View rootView;

    /**
     * All five tab fields are assigned once in the constructor, and callers work with the tab
     * widgets through them directly.
     */
    public final BottomNavigationTabWidget feedTab;

    public final BottomNavigationTabWidget findTab;

    public final BottomNavigationTabWidget homeTab;

    public final BottomNavigationTabWidget messagesTab;

    public final BottomNavigationTabWidget profileTab;

    private BottomNavigationBinding(View rootView, BottomNavigationTabWidget feedTab,
            BottomNavigationTabWidget findTab, BottomNavigationTabWidget homeTab,
            BottomNavigationTabWidget messagesTab, BottomNavigationTabWidget profileTab) {
        this.rootView = rootView;
        this.feedTab = feedTab;
        this.findTab = findTab;
        this.homeTab = homeTab;
        this.messagesTab = messagesTab;
        this.profileTab = profileTab;
    }

    @NonNull
    public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The null check runs before inflation, so a null parent fails with the plain message
        // "parent" rather than somewhere inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent. This is why bind receives parent
        // and not the inflater's return value.
        inflater.inflate(R.layout.widget_bottom_navigation, parent);
        return bind(parent);
    }

    @NonNull
    public static BottomNavigationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run feed, find, home, messages, profile. If both the find and messages tabs were
        // absent, only the find id would be reported, because the block breaks on the first
        // failure.
        missingId: {
            id = R.id.feedTabWidget;
            BottomNavigationTabWidget feedTab = ViewBindings.findChildViewById(rootView, id);
            if (feedTab == null) {
                break missingId;
            }

            id = R.id.findTabWidget;
            BottomNavigationTabWidget findTab = ViewBindings.findChildViewById(rootView, id);
            if (findTab == null) {
                break missingId;
            }

            id = R.id.homeTabWidget;
            BottomNavigationTabWidget homeTab = ViewBindings.findChildViewById(rootView, id);
            if (homeTab == null) {
                break missingId;
            }

            id = R.id.messagesTabWidget;
            BottomNavigationTabWidget messagesTab = ViewBindings.findChildViewById(rootView, id);
            if (messagesTab == null) {
                break missingId;
            }

            id = R.id.profileTabWidget;
            BottomNavigationTabWidget profileTab = ViewBindings.findChildViewById(rootView, id);
            if (profileTab == null) {
                break missingId;
            }

            // This is reached only after all five lookups succeed. rootView is kept uncast, so any
            // View type can serve as the root.
            return new BottomNavigationBinding(rootView, feedTab, findTab, homeTab, messagesTab,
                    profileTab);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

}
