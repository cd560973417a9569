/*
 * Loads remote images into ImageViews with Glide, always backed by a drawable placeholder. A
 * non-empty URL is fetched with the placeholder shown while it loads; an empty or null URL loads
 * the placeholder drawable itself. The public load methods differ only in which placeholder they
 * pick.
 */
package app.ui.support;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.quadevik.domain.entities.Gender;
import com.quadevik.presentation.R;


public class ImageLoader {

    private static RequestOptions createRequestOptions(@DrawableRes int placeholder) {
        // Caches both source and transformed images on disk, requests top priority and turns off
        // animation, so the image appears without a transition.
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.IMMEDIATE)
                .placeholder(placeholder)
                .dontAnimate();
    }

    private static void loadImageOrPlaceholder(ImageView imageView, String imgUrl, @DrawableRes int placeholder) {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the placeholder.
        if (!TextUtils.isEmpty(imgUrl)) {
            RequestOptions requestOptions = createRequestOptions(placeholder);
            Glide.with(imageView.getContext())
                    .load(imgUrl)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            loadPlaceholder(imageView, placeholder);
        }
    }

    public static void loadPlaceholder(ImageView imageView, @DrawableRes int placeholder) {
        // Only the decoded resource is cached on disk, since a local drawable needs no source
        // copy.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.IMMEDIATE)
                .dontAnimate();
        // Going through Glide, rather than setting the drawable directly, also replaces any
        // request still pending on this view.
        Glide.with(imageView.getContext())
                .load(placeholder)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadLeagueImage(String imgURL, ImageView imageView) {
        loadImageOrPlaceholder(imageView, imgURL, R.drawable.plaseholder_league);
    }

    public static void loadGenderImage(String imgURL, ImageView imageView, Gender gender) {
        // Only "female", in any case, gets the female placeholder; "male", any other value and a
        // null gender all use the male one.
        if (gender != null && gender.value().equalsIgnoreCase("female")) {
            loadImageOrPlaceholder(imageView, imgURL, R.drawable.gender_female_placeholder);
        } else if (gender != null && gender.value().equalsIgnoreCase("male")) {
            loadImageOrPlaceholder(imageView, imgURL, R.drawable.gender_male_placeholder);
        } else {
            loadImageOrPlaceholder(imageView, imgURL, R.drawable.gender_male_placeholder);
        }
    }

    public static void loadImage(String imgURL, ImageView imageView, @DrawableRes int placeholder) {
        loadImageOrPlaceholder(imageView, imgURL, placeholder);
    }
}
