/*
 * Stand-in for the sign-in library's Scope, which cannot be had here: it only keeps the version
 * code and the scope string that ScopeCreator reads from a parcel.
 */
package com.google.android.gms.common.api;

public final class Scope {
    public final int versionCode;
    public final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }
}
