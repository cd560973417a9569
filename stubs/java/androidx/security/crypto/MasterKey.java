package androidx.security.crypto;

import android.content.Context;

/**
 * Stand-in for androidx.security's MasterKey. security-crypto 1.1.0 is served, but its key lives in
 * the AndroidKeyStore, which does not exist here ("AndroidKeyStore not found"). With no key store
 * there is no key to make: the stand-in only names the scheme asked for.
 */
public final class MasterKey {

    public enum KeyScheme { AES256_GCM }

    private final KeyScheme keyScheme;

    private MasterKey(KeyScheme keyScheme) {
        this.keyScheme = keyScheme;
    }

    public static final class Builder {
        private KeyScheme keyScheme;

        public Builder(Context context) {
        }

        public Builder setKeyScheme(KeyScheme keyScheme) {
            this.keyScheme = keyScheme;
            return this;
        }

        public MasterKey build() {
            if (keyScheme == null) {
                throw new IllegalArgumentException("build() called before setKeyGenParameterSpec or setKeyScheme.");
            }
            return new MasterKey(keyScheme);
        }
    }
}
