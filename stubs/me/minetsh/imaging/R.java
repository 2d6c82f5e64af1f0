// Stand-in for the R class of the image editor (me.minetsh.imaging), which is not served: only the field the app
// reads, pointing at the app's own resource.
package me.minetsh.imaging;

public final class R {
    public static final class mipmap {
        public static final int ic_launcher = com.ixtatia.kongdui.R.mipmap.ic_launcher;
    }
}
