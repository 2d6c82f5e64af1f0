/*
 * Supplies shared Compose TextStyle constants as properties of one object. A base style leaves
 * color and size unspecified and fixes normal weight and the default font family; the gold and
 * numbered styles are copies of it with concrete values. The bold, black and white styles each set
 * one attribute only, so merging one onto another style changes just that attribute; for example
 * sp14.merge(bold) yields a 14sp, half-transparent black, bold style.
 */
package com.melsatix.common.compose.composeTheme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object AppTxtSize {
    /**
     * Color.Unspecified and TextUnit.Unspecified let a merge or a parent style supply color and
     * size, while the explicit weight and family override whatever this style is merged onto.
     */
    val default = TextStyle(
        color = Color.Unspecified,
        fontSize = TextUnit.Unspecified,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )

    /**
     * Built from the TextStyle constructor rather than from default, so every other attribute
     * stays unspecified and merging it onto sp16 only turns that text bold.
     */
    val bold = TextStyle(fontWeight = FontWeight.Bold)

    val black = TextStyle(color = Color.Black)
    val white = TextStyle(color = Color.White)
    val gold = default.copy(
        color = Color(0xFFE3C07A),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )

    /**
     * Every numbered style from sp10 to sp22 follows this pattern: black at 50% alpha, normal
     * weight, default family, and a font size in sp equal to the number in its name.
     */
    val sp10 = default.copy(
        color = Color.Black.copy(alpha = 0.5f),
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )

    val sp11 = default.copy(
        color = Color.Black.copy(alpha = 0.5f),
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )
    val sp12 = default.copy(
        color = Color.Black.copy(alpha = 0.5f),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )
    val sp13 = default.copy(
        color = Color.Black.copy(alpha = 0.5f),
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )
    val sp14 = default.copy(
        color = Color.Black.copy(alpha = 0.5f),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )
    val sp15 = default.copy(
        color = Color.Black.copy(alpha = 0.5f),
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )
    val sp16 = default.copy(
        color = Color.Black.copy(alpha = 0.5f),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )
    val sp17 = default.copy(
        color = Color.Black.copy(alpha = 0.5f),
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )
    val sp18 = default.copy(
        color = Color.Black.copy(alpha = 0.5f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )

    val sp19 = default.copy(
        color = Color.Black.copy(alpha = 0.5f),
        fontSize = 19.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )

    val sp20 = default.copy(
        color = Color.Black.copy(alpha = 0.5f),
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )

    val sp21 = default.copy(
        color = Color.Black.copy(alpha = 0.5f),
        fontSize = 21.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )

    val sp22 = default.copy(
        color = Color.Black.copy(alpha = 0.5f),
        fontSize = 22.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )
}
