package solbevel.solution.ext

import android.content.Context
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import solbevel.solution.delegate.fragmentArgument

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true

/** Dip to whole pixels, rounded. */
fun Context.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/** A property kept in the fragment's arguments under its own name. */
fun <T> argument(): ReadWriteProperty<Fragment, T> = fragmentArgument()
