// Stand-in for the RichAuth one-click login SDK com.rich.oauth (not served here; a sign-in service):
// AuthConstants, the option values of UIConfigBuild.
package com.rich.oauth.util;

public final class AuthConstants {
    /** setUnCheckWay: a login tap while unticked opens the app's consent dialog. */
    public static final int AUTHUNCHECKWAY_SECONDAUTHDIALOG = 1;

    private AuthConstants() {
    }
}
