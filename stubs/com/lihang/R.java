// Stand-in for the R class of ShadowLayout (com.lihang), which is not served: only the field the app reads,
// pointing at the app's own resource.
package com.lihang;

public final class R {
    public static final class string {
        public static final int app_name = com.ixtatia.kongdui.R.string.app_name;
    }
}
