/*
 * Holds the integer resource id of the app name string; never instantiated.
 */
package com.gardevo.library.debug;

public final class R$string {
    public static final int app_name = 2131886213;

    private R$string() {
    }
}
