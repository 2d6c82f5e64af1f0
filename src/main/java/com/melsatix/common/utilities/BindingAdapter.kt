package com.melsatix.common.utilities

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** The app's binding adapters; the binding classes call them statically. */
object BindingAdapter {

    /** Shown when true, gone otherwise. */
    @JvmStatic
    @androidx.databinding.BindingAdapter("show")
    fun show(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Visible when true, invisible (keeping its space) otherwise. */
    @JvmStatic
    @androidx.databinding.BindingAdapter("visible")
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** A colour string such as "#FFFFFF"; null leaves the colour as it is. */
    @JvmStatic
    @androidx.databinding.BindingAdapter("textColorStr")
    fun setTextColor(view: TextView, color: String?) {
        if (!color.isNullOrEmpty()) view.setTextColor(Color.parseColor(color))
    }

    /** Text size in sp. */
    @JvmStatic
    @androidx.databinding.BindingAdapter("textSizeSp")
    fun setTextSize(view: TextView, size: Int) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

    /** Adds paint flags, e.g. Paint.STRIKE_THRU_TEXT_FLAG (16). */
    @JvmStatic
    @androidx.databinding.BindingAdapter("textFlag")
    fun setTextFlag(view: TextView, flag: Int) {
        view.paintFlags = view.paintFlags or flag or Paint.ANTI_ALIAS_FLAG
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("src")
    fun setSrc(view: ImageView, res: Int) {
        if (res != 0) view.setImageResource(res)
    }

    /** A rounded background: radius in dp, fill colour, and an optional stroke (width in dp, colour). */
    @JvmStatic
    @androidx.databinding.BindingAdapter(value = ["roundRadius", "roundColor", "roundStrokeWidth", "roundStrokeColor"], requireAll = false)
    fun setRoundBg(view: View, radius: Int, color: Int, strokeWidth: Int?, strokeColor: Int?) {
        val density = view.resources.displayMetrics.density
        view.background = GradientDrawable().apply {
            cornerRadius = radius * density
            setColor(color)
            if (strokeWidth != null && strokeColor != null) setStroke((strokeWidth * density).toInt(), strokeColor)
        }
    }

    /** Loads a network image, optionally cropped to a circle. */
    @JvmStatic
    @androidx.databinding.BindingAdapter(value = ["netSrc", "placeSrc", "errorSrc", "circle"], requireAll = false)
    fun setNetSrc(view: ImageView, url: String?, place: Drawable?, error: Drawable?, circle: Boolean) {
        var options = RequestOptions().placeholder(place).error(error)
        if (circle) options = options.circleCrop()
        Glide.with(view).load(url).apply(options).into(view)
    }

    /** Loads a network image with a placeholder and an error image. */
    @JvmStatic
    @androidx.databinding.BindingAdapter(value = ["netSrc2", "placeSrc2", "errorSrc2"])
    fun setNetSrc2(view: ImageView, url: String?, place: Drawable?, error: Drawable?) {
        Glide.with(view).load(url).placeholder(place).error(error).into(view)
    }
}
