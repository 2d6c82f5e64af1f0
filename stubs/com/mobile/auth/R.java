// Stand-in for the R class of the one-click login SDK (com.mobile.auth), which is not served: only the field the
// app reads, pointing at the app's own resource.
package com.mobile.auth;

public final class R {
    public static final class color {
        public static final int colorPrimary = com.ixtatia.kongdui.R.color.colorPrimary;
    }
}
