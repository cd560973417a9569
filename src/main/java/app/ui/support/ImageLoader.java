package app.ui.support;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import c1.c_2;
import c1.g_2;

import com.quadevik.domain.entities.Gender;
import com.quadevik.presentation.R;

import z1.e_2;

public class ImageLoader {

    /**
     * Shared request options for remote images, with the given drawable as placeholder.
     */
    private static e_2 createRequestOptions(@DrawableRes int placeholder) {
        return new e_2()
                .h(i1.a_2.a)
                .V(g_2.IMMEDIATE)
                .l(placeholder)
                .j();
    }

    private static void loadImageOrPlaceholder(ImageView imageView, String imgUrl, @DrawableRes int placeholder) {
        // A null or empty URL skips the network request and shows the placeholder directly.
        if (!TextUtils.isEmpty(imgUrl)) {
            e_2 requestOptions = createRequestOptions(placeholder);
            c_2.t(imageView.getContext())
                    .p(imgUrl)
                    .a(requestOptions)
                    .m(imageView);
        } else {
            loadPlaceholder(imageView, placeholder);
        }
    }

    /**
     * Loads a local drawable resource using different request options from those for remote
     * images.
     */
    public static void loadPlaceholder(ImageView imageView, @DrawableRes int placeholder) {
        e_2 requestOptions = new e_2()
                .h(i1.a_2.d)
                .V(g_2.IMMEDIATE)
                .j();
        c_2.t(imageView.getContext())
                .o(placeholder)
                .a(requestOptions)
                .m(imageView);
    }

    public static void loadLeagueImage(String imgURL, ImageView imageView) {
        loadImageOrPlaceholder(imageView, imgURL, R.drawable.plaseholder_league);
    }

    /**
     * The gender value is compared case-insensitively. A null or unrecognised gender falls back to
     * the male placeholder.
     */
    public static void loadGenderImage(String imgURL, ImageView imageView, Gender gender) {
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
