/*
 * Small stateless Compose pieces shared across screens. Text sizes come from TextStyleAssets.
 * Callers own every value and click handler: the text field only shows what it is given, and
 * clicks on the image come from the caller's modifier. Row-wide pieces fill the available width,
 * and the title bar picks its own text colour from the background it is given.
 */
package io.solbevel.compose.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import io.solbevel.compose.composeTheme.TextStyleAssets

/** A drawable; clicks come from the modifier. */
@Composable
fun ImgButton(@DrawableRes res: Int, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    // contentDescription is null, so accessibility services treat the image as decorative.
    Image(painterResource(res), contentDescription = null, modifier = modifier, contentScale = contentScale)
}

/** One-line text field that shows hintString while empty. */
@Composable
fun InputEditText(
    value: String,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    contentTextStyle: TextStyle = TextStyleAssets.sp15,
    hintTextStyle: TextStyle = TextStyleAssets.sp15,
    hintString: String = "",
) {
    // The caller must feed onValueChange back into value, because the field only ever shows what
    // value holds.
    BasicTextField(value, onValueChange, modifier.fillMaxWidth(), textStyle = contentTextStyle, singleLine = true,
        decorationBox = { field ->
            Box(contentAlignment = Alignment.CenterStart) {
                // The hint sits in the same box under the field, so it disappears with the first
                // typed character.
                if (value.isEmpty()) Text(hintString, style = hintTextStyle)
                field()
            }
        })
}

@Composable
fun LoadingFooter() {
    // Meant as the last item of a list while the next page loads; its spinner and text are centred
    // in the row.
    Row(Modifier.fillMaxWidth().padding(12.dp), Arrangement.Center, Alignment.CenterVertically) {
        CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
        Text("加载中…", Modifier.padding(start = 8.dp), style = TextStyleAssets.sp13)
    }
}

@Composable
fun NoMoreFooter() {
    Box(Modifier.fillMaxWidth().padding(12.dp), Alignment.Center) {
        // Shown in place of the loading footer once a list has nothing more to load.
        Text("没有更多了", style = TextStyleAssets.sp13)
    }
}

/**
 * Title bar: a back icon on the left when navIconRes is set, the title in the middle, an action
 * text on the right when given. Text is white on a dark or transparent background.
 */
@Composable
fun WTopBar(
    title: String,
    showDivider: Boolean = false,
    @DrawableRes navIconRes: Int = 0,
    onNavClick: () -> Unit = {},
    backgroundColor: Color = Color.White,
    actionText: String? = null,
    onActionClick: () -> Unit = {},
) {
    // Backgrounds that are mostly transparent (alpha under 0.5) count as dark. Color.White has
    // alpha 1 and luminance 1, so it gets black text, while Color.Transparent gets white text.
    val textColor = if (backgroundColor.alpha < 0.5f || backgroundColor.luminance() < 0.5f) Color.White else Color.Black
    Box(Modifier.fillMaxWidth().height(48.dp).background(backgroundColor)) {
        // A navIconRes of 0 hides the whole back row, the "返回" label included.
        if (navIconRes != 0) {
            Row(Modifier.align(Alignment.CenterStart).clickable(onClick = onNavClick).padding(12.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(navIconRes), "back", Modifier.size(24.dp))
                Text("返回", Modifier.padding(start = 4.dp), style = TextStyleAssets.sp14.copy(color = textColor))
            }
        }
        // The title is centred in the whole bar, not between the side items, so a long title can
        // run under them.
        Text(title, Modifier.align(Alignment.Center), style = TextStyleAssets.sp17.copy(color = textColor))
        if (actionText != null) {
            Text(actionText, Modifier.align(Alignment.CenterEnd).clickable(onClick = onActionClick).padding(horizontal = 15.dp),
                style = TextStyleAssets.sp14.copy(color = textColor))
        }
        // The divider is drawn last, so it lies over the bar's bottom edge.
        if (showDivider) Divider(Modifier.align(Alignment.BottomCenter))
    }
}
