package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Dynamic Links' link and its builders (see FirebaseDynamicLinks for why). The
 * long link carries the parts under the query parameter names of the dynamic link format: link,
 * amv and afl (Android), ibi, isi, imv and ifl (iOS), st and sd (social meta tags).
 */
public class DynamicLink {

    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static class Builder {
        private final FirebaseDynamicLinks links;
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;
        private IosParameters iosParameters;
        private SocialMetaTagParameters socialMetaTagParameters;

        Builder(FirebaseDynamicLinks links) {
            this.links = links;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        /** A prefix without a scheme is taken as https. */
        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix.contains("://") ? domainUriPrefix : "https://" + domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            this.iosParameters = iosParameters;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            this.socialMetaTagParameters = socialMetaTagParameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (domainUriPrefix == null || link == null) {
                throw new IllegalArgumentException("A dynamic link needs a domain URI prefix and a link.");
            }
            Uri.Builder uri = Uri.parse(domainUriPrefix + "/").buildUpon().appendQueryParameter("link", link.toString());
            if (androidParameters != null) {
                put(uri, "amv", androidParameters.minimumVersion > 0 ? String.valueOf(androidParameters.minimumVersion) : null);
                put(uri, "afl", androidParameters.fallbackUrl);
            }
            if (iosParameters != null) {
                put(uri, "ibi", iosParameters.bundleId);
                put(uri, "isi", iosParameters.appStoreId);
                put(uri, "imv", iosParameters.minimumVersion);
                put(uri, "ifl", iosParameters.fallbackUrl);
            }
            if (socialMetaTagParameters != null) {
                put(uri, "st", socialMetaTagParameters.title);
                put(uri, "sd", socialMetaTagParameters.description);
            }
            return new DynamicLink(uri.build());
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            try {
                // Unlike the SDK, which gets the short link from Google's servers, this makes it
                // in this process through FirebaseDynamicLinks.shorten, so only this process can
                // resolve it, and the returned task is already finished.
                Uri shortLink = links.shorten(buildDynamicLink().getUri(), domainUriPrefix);
                // The result gives only the short link, with none of the SDK's preview link or
                // warnings.
                return Tasks.forResult(() -> shortLink);
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
        }

        private static void put(Uri.Builder uri, String name, Object value) {
            if (value != null) {
                uri.appendQueryParameter(name, value.toString());
            }
        }
    }

    public static class AndroidParameters {
        final int minimumVersion;
        final Uri fallbackUrl;

        AndroidParameters(Builder builder) {
            minimumVersion = builder.minimumVersion;
            fallbackUrl = builder.fallbackUrl;
        }

        /**
         * Unlike the SDK's builder, this one takes no package name, so the long link never carries
         * apn.
         */
        public static class Builder {
            private int minimumVersion;
            private Uri fallbackUrl;

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                this.fallbackUrl = fallbackUrl;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(this);
            }
        }
    }

    public static class IosParameters {
        final String bundleId;
        final String appStoreId;
        final String minimumVersion;
        final Uri fallbackUrl;

        IosParameters(Builder builder) {
            bundleId = builder.bundleId;
            appStoreId = builder.appStoreId;
            minimumVersion = builder.minimumVersion;
            fallbackUrl = builder.fallbackUrl;
        }

        public static class Builder {
            private final String bundleId;
            private String appStoreId;
            private String minimumVersion;
            private Uri fallbackUrl;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public Builder setAppStoreId(String appStoreId) {
                this.appStoreId = appStoreId;
                return this;
            }

            public Builder setMinimumVersion(String minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                this.fallbackUrl = fallbackUrl;
                return this;
            }

            public IosParameters build() {
                return new IosParameters(this);
            }
        }
    }

    public static class SocialMetaTagParameters {
        final String title;
        final String description;

        SocialMetaTagParameters(Builder builder) {
            title = builder.title;
            description = builder.description;
        }

        /**
         * Unlike the SDK's builder, there is no image URL, so the long link never carries si.
         */
        public static class Builder {
            private String title;
            private String description;

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(this);
            }
        }
    }
}
