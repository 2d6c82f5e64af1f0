/*
 * Builds one GradientDrawable: each setter changes it at once and build returns that same
 * instance, so setters called after build still change the drawable already handed out.
 */
package solbevel.solution.dsl.drawable

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

enum class Shape(val value: Int) {
    RECTANGLE(GradientDrawable.RECTANGLE),
    OVAL(GradientDrawable.OVAL)
}

/** Builds a GradientDrawable; sizes are in dip. */
class ShapeBuilder {
    private val drawable = GradientDrawable()

    /**
     * Uses the system density, not a context's; e.g. 4 dip at density 2.75 gives 11 px.
     */
    private fun px(dp: Float) = dp * Resources.getSystem().displayMetrics.density

    /**
     * A non-blank hex wins and must parse as a colour string such as #RRGGBB, or parseColor
     * throws; otherwise the resource is read through the app context.
     */
    private fun color(hex: String?, @ColorRes res: Int) =
        if (!hex.isNullOrBlank()) Color.parseColor(hex) else ContextCompat.getColor(Utils.getApp(), res)

    fun shape(shape: Shape) {
        drawable.shape = shape.value
    }

    fun corner(radius: Float) {
        drawable.cornerRadius = px(radius)
    }

    /** Fills with hex, or with the colour resource when hex is empty. */
    fun solid(hex: String? = null, @ColorRes resColor: Int = 0) {
        drawable.setColor(color(hex, resColor))
    }

    fun stroke(hex: String, width: Float) {
        // Width is cut to whole pixels, e.g. 0.5 dip at density 3 gives 1.
        drawable.setStroke(px(width).toInt(), Color.parseColor(hex))
    }

    fun build(): Drawable = drawable
}
