/*
 * Supplies default display data for page states and draws the default loading, empty and error
 * screens on top of ComposeStateLayout. Callers first turn a PageState into a PageStateData with
 * bindData, then pass that into DefaultStateLayout, which routes each state to a slot composable.
 * Each default slot reads its texts, image and colors back from pageStateData.tag as a StateData
 * and draws nothing when the tag is missing or of another type. The error screen's button text
 * calls stateLayoutData.retry with the same PageStateData it was drawn from.
 */
package com.melsatix.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixtatia.kongdui.R
import io.solbevel.compose.custom.ComposeStateLayout
import io.solbevel.compose.custom.PageState
import io.solbevel.compose.custom.PageStateData
import io.solbevel.compose.custom.PageState_Empty
import io.solbevel.compose.custom.PageState_Error
import io.solbevel.compose.custom.PageState_Loading
import io.solbevel.compose.custom.StateLayoutData

/**
 * Wraps the receiver state and its display data in an anonymous PageStateData. A non-null
 * stateData always wins over the built-in defaults because of the elvis operator. For example,
 * PageState_Empty.bindData(null) gets the empty text and R.drawable.empty, while passing any
 * StateData replaces all of those defaults. States not matched below get stateData as it is,
 * including null.
 */
fun PageState.bindData(
    stateData: StateData? = null,
): PageStateData {
    return when (this) {
        PageState_Loading -> {
            // The empty object body only subclasses PageStateData, which the language allows just
            // for an open or abstract class.
            object : PageStateData(
                this,
                stateData
                    ?: StateData(tipTex = "玩命加载中")
            ) {

            }
        }
        // The empty default adds an image but no button text.
        PageState_Empty -> {
            object : PageStateData(
                this,
                stateData
                    ?: StateData(tipTex = "这里空空的", tipImgRes = R.drawable.empty)
            ) {

            }
        }
        // Only this default sets btnText, which DefaultErrorLayout draws as the tappable retry
        // text.
        PageState_Error -> {
            object : PageStateData(
                this,
                stateData
                    ?: StateData(tipTex = "页面走丢了", tipImgRes = R.drawable.location_err, btnText = "重试")
            ) {

            }
        }
        else -> {
            object : PageStateData(this, stateData) {

            }
        }
    }
}

/**
 * A thin adapter over ComposeStateLayout. Any slot can be replaced per call, and the defaults come
 * from DefaultStateSlots.
 */
@Composable
fun DefaultStateLayout(
    modifier: Modifier = Modifier,
    pageStateData: PageStateData,
    onRetry: (PageStateData) -> Unit = {},
    loading: @Composable (StateLayoutData) -> Unit = DefaultStateSlots.loading,
    empty: @Composable (StateLayoutData) -> Unit = DefaultStateSlots.empty,
    error: @Composable (StateLayoutData) -> Unit = DefaultStateSlots.error,
    content: @Composable () -> Unit,
) {

    // Each slot is wrapped in a lambda that passes the StateLayoutData it receives straight
    // through. onRetry is forwarded unchanged.
    ComposeStateLayout(

        modifier = modifier,
        stateData = pageStateData,
        onRetry = onRetry,
        loading = { loading(it) },
        empty = { empty(it) },
        error = { error(it) },
        content = content
    )

}

/**
 * Draws a spinner with the tip text under it, centered in the full available area.
 */
@Composable
fun DefaultLoadingLayout(stateLayoutData: StateLayoutData) {

    // The as? cast yields null both for a null tag and for a tag of another type, so a
    // PageStateData without a StateData shows a blank screen instead of throwing.
    val  data = stateLayoutData.pageStateData.tag as? StateData

    if (data != null) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // align(Center) on the wrap-sized Column is what centers the content. The Box's
            // TopStart alignment only applies to children without their own align.
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
                // A null tipTex still produces an empty Text that takes up its 16dp padding.
                Text(
                    text = data.tipTex ?: "",
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.body1.copy(
                        color = data.tipTextColor,
                    )
                )
            }
        }
    }
}

/**
 * Same structure as the loading screen, but with an optional image in place of the spinner.
 */
@Composable
fun DefaultEmptyLayout(stateLayoutData: StateLayoutData) {


    val  data = stateLayoutData.pageStateData.tag as? StateData
    if (data != null) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is drawn only when tipImgRes is set, at a fixed 200dp square with an
                // empty content description.
                data.tipImgRes?.let { imgRes ->
                    Image(
                        modifier = Modifier.size(200.dp),
                        painter = painterResource(id = imgRes),
                        contentDescription = ""
                    )
                }
                Text(
                    text = data.tipTex ?: "",
                    modifier =   Modifier.padding(16.dp),
                    style = MaterialTheme.typography.body1.copy(
                        color = data.tipTextColor,
                    )
                )
            }
        }
    }
}


/**
 * Keeps pageStateData in a local so the retry click can hand that exact object back to the layout.
 */
@Composable
fun DefaultErrorLayout(stateLayoutData: StateLayoutData) {

    val pageStateData  = stateLayoutData.pageStateData
    val  data = pageStateData.tag  as? StateData
    if (data != null) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                data.tipImgRes?.let { imgRes ->
                    Image(
                        painter = painterResource(id = imgRes),
                        modifier = Modifier.size(200.dp),
                        contentDescription = ""
                    )
                }
                // offset moves the text up 20dp when drawn without changing its measured size. The
                // following retry text therefore keeps its position, and the gap between the two
                // grows by 20dp.
                Text(
                    text = data.tipTex ?: "",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)
                        .offset(y = (-20).dp),
                    style = MaterialTheme.typography.body1.copy(
                        color = data.tipTextColor
                    )
                )
                // The retry control is plain text whose width and height follow its content, with
                // 16dp outer horizontal padding and a 5dp/10dp inner padding.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(10.dp))
                        .padding(horizontal = 5.dp, vertical = 10.dp)
                        .let {
                            // click without ripple indication
                            it.composed {
                                // composed gives each use of this modifier its own composition
                                // scope, so remember keeps one interaction source across
                                // recompositions instead of creating a new one each time.
                                val interactionSource = remember { MutableInteractionSource() }
                                clickable(interactionSource = interactionSource, indication = null, onClick = {
                                    stateLayoutData.retry(pageStateData)
                                })
                            }
                        },
                    text = data.btnText ?: "",
                    textAlign = TextAlign.Center,
                    color = data.btnTextColor,
                    style = MaterialTheme.typography.body1,
                )
            }
        }
    }
}
