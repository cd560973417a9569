/*
 * Holds the views of the activity_splash layout: a ProgressBar and an ImageView under a
 * FrameLayout root. inflate produces the tree and bind checks both children by id, in order,
 * before building the binding. A missing child throws an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding {
    private final FrameLayout rootLayout;
    public final ProgressBar progressBar;
    public final ImageView ustaLogoImageView;

    private ActivitySplashBinding(FrameLayout rootLayout, ProgressBar progressBar, ImageView ustaLogoImageView) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.ustaLogoImageView = ustaLogoImageView;
    }

    public FrameLayout getRootLayout() {
        return this.rootLayout;
    }

    public static ActivitySplashBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching so the parent only shapes layout parameters, then attaches
     * manually if asked. This needs a non-null viewGroup whenever attachToParent is true.
     */
    public static ActivitySplashBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(View view) {
        int id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.ustaLogoImageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // The FrameLayout cast is applied only after both children were found. A root of
                // another type fails here with ClassCastException.
                return new ActivitySplashBinding((FrameLayout) view, progressBar, imageView);
            }
        }
        // id is the one whose lookup returned null, e.g. R.id.ustaLogoImageView when the progress
        // bar exists but the image does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
