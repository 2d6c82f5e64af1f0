/*
 * Defines the app's colours and text sizes as objects, exposes them through MaterialTheme
 * extension properties, and wraps content in a light Material theme built from those colours. The
 * style lambdas call copy, so they return a new TextStyle and leave the one they are given as it
 * was.
 */
package io.solbevel.compose.composeTheme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Colours used by AppTheme's palette and read through MaterialTheme.colorAssets; each value is
 * ARGB with full alpha.
 */
object ColorAssets {
    val white = Color.White
    val black = Color(0xFF111111)
    val bgGray = Color(0xFFF5F5F5)
    val txtGold = Color(0xFFE3C07A)
}

/** Text sizes; each is regular weight in the default text colour. */
object TextStyleAssets {
    /**
     * Every size shares this colour and weight, so sp11 to sp18 differ only in font size; all are
     * built once, when the object is first used.
     */
    private fun size(sp: Int) = TextStyle(color = Color(0xFF333333), fontSize = sp.sp, fontWeight = FontWeight.Normal)
    val sp11 = size(11)
    val sp12 = size(12)
    val sp13 = size(13)
    val sp14 = size(14)
    val sp15 = size(15)
    val sp16 = size(16)
    val sp17 = size(17)
    val sp18 = size(18)
}

/**
 * Ignores the receiver and returns the same object, so MaterialTheme.colorAssets gives the same
 * values whatever theme is active.
 */
val MaterialTheme.colorAssets: ColorAssets get() = ColorAssets

val MaterialTheme.textStyle: TextStyleAssets get() = TextStyleAssets

/* Each works both as style.black() and as black(style). */
val black: TextStyle.() -> TextStyle = { copy(color = Color.Black) }
val white: TextStyle.() -> TextStyle = { copy(color = Color.White) }
val gray: TextStyle.() -> TextStyle = { copy(color = Color(0xFF999999)) }
val bold: TextStyle.() -> TextStyle = { copy(fontWeight = FontWeight.Bold) }

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Only these four slots come from ColorAssets; every other palette slot keeps the lightColors
    // default.
    MaterialTheme(
        colors = lightColors(
            primary = ColorAssets.black,
            secondary = ColorAssets.txtGold,
            background = ColorAssets.white,
            surface = ColorAssets.white
        ),
        content = content
    )
}
