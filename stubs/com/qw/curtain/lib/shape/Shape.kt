// Stand-in for Curtain's hollow shapes (com.qw.curtain.lib.shape), which is not served: how the hole over a
// highlighted view is cut out of the guide's mask.
package com.qw.curtain.lib.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

interface Shape {
    /** Draws the hole for a view whose bounds are [rect], in the guide's coordinates. */
    fun drawShape(canvas: Canvas, paint: Paint, rect: RectF)
}

/** A circle around the view, reaching its farther edges. */
class CircleShape : Shape {
    override fun drawShape(canvas: Canvas, paint: Paint, rect: RectF) {
        canvas.drawCircle(rect.centerX(), rect.centerY(), maxOf(rect.width(), rect.height()) / 2f, paint)
    }
}
