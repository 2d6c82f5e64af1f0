/*
 * Decides, as one step in a dialog chain, whether to send the current user to the lady screen.
 * tryToShow reads a per-user flag from the kv store. When the user's sex is not 1 and the flag is
 * still unset, it cancels the remaining chained dialogs, starts FgtLady and stores false so later
 * runs skip it; otherwise it hands control to the next dialog. showBecomeLady offers a prompt
 * instead, hosting the Compose content of BecomeLadyDlgContent in an AnyLayer dialog and clearing
 * the same flag. The layer is kept in a field so the content's click handlers can dismiss it.
 */
package com.melsatix.common.ui.see.window

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity

import com.melsatix.common.data.db.User
import com.melsatix.common.ui.user.fragment.lady.FgtLady
import com.ixtatia.kongdui.R

import io.solbevel.compose.composeTheme.AppTheme
import io.solbevel.compose.composeTheme.textStyle

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

import solbevel.solution.dialog.chain.DialogInterceptorImpl
import solbevel.solution.util.LogCat
import solbevel.solution.util.MMKVOwner

/**
 * 成为女神弹窗
 */
class BecomeLadyWindow(private val userInfo: User) : DialogInterceptorImpl(),
    MMKVOwner {

    /**
     * Includes the user id, so each account on the device gets its own one-time flag; user 42, for
     * example, uses "BecomeLadyWindow_42". The getter rebuilds the string on every access.
     */
    private val cacheKey get() = "BecomeLadyWindow_${userInfo.userId}"


    /**
     * Assigned only in showBecomeLady and null until then; the safe calls in the click handlers do
     * nothing while it is null.
     */
    private var becomeLadyLayer: Layer? = null

    override fun tryToShow() {

        // A user with sex 1 goes straight to the next dialog. Every other value, 0 included, goes
        // on to the flag check.
        if (userInfo.sex != 1) {

            // A missing key decodes as the default true, so a user never seen before is due for
            // the redirect.
            if (kv.decodeBool(cacheKey, true)) {

                // If aty() yields null, this branch does nothing. Neither the redirect nor
                // dealNextDialog runs, and the flag stays true, so a later call can still fire it.
                aty()?.let { act ->

                    // 取消剩余的弹窗
                    cancelAllLeftDialog()

                    LogCat.d("${cacheKey}，出来吧，皮卡丘")

                    FgtLady.start(act)

                    // Written after FgtLady.start, so the redirect happens at most once per user
                    // id for as long as the stored value lasts.
                    kv.encode(cacheKey, false)
                }

            } else {
                dealNextDialog()
            }
        } else {
            dealNextDialog()
        }
    }


    /**
     * Touching outside the layer does not close it, so only the close row or the confirm button
     * can dismiss it.
     */
    private fun showBecomeLady(aty: FragmentActivity) {

        becomeLadyLayer = AnyLayer.dialog(aty)
            .contentView(
                ComposeView(aty).apply {
                    setContent {
                        AppTheme {
                            BecomeLadyDlgContent(aty = aty)
                        }
                    }
                }
            )
            .backgroundColorRes(R.color.transBlack)
            .cancelableOnTouchOutside(false)

        becomeLadyLayer?.show()

        // Cleared as soon as the dialog is shown, so the flag is false even if the user closes it
        // without confirming.
        kv.encode(cacheKey, false)
    }

    /**
     * Builds a white rounded card: a 182 dp banner with a close control at its top end, a caption,
     * and a dark pill-shaped button. Its handlers read becomeLadyLayer when clicked, so they only
     * close a layer made by showBecomeLady.
     */
    @Composable
    fun BecomeLadyDlgContent(aty: FragmentActivity) {

        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .fillMaxWidth()
                .background(color = Color.White, shape = RoundedCornerShape(15.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(182.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painterResource(id = R.drawable.icon_bg_dialog_become_lady),
                    contentDescription = null,
                    // 图片拉伸填满容器边界，比例不符时会变形
                    contentScale = ContentScale.FillBounds,
                )

                // composed lets each element remember its own interaction source, and the null
                // indication removes the ripple.
                Row(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(20.dp)
                        .composed {
                            // 无点击效果的点击
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                becomeLadyLayer?.dismiss()
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("关闭", Modifier.padding(end = 4.dp), style = MaterialTheme.textStyle.sp13)
                    Image(
                        painterResource(id = R.drawable.icon_close_dialog_drak_gray),
                        contentDescription = null,
                        modifier = Modifier.size(13.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(25.dp))

            Text(
                text = "认证女神成功后可享更多特权",
                style = MaterialTheme.textStyle.sp18.copy(color = Color.Black),
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
            )

            Spacer(modifier = Modifier.height(25.dp))

            Box(
                modifier = Modifier
                    .padding(horizontal = 53.dp)
                    .fillMaxWidth()
                    .height(43.dp)
                    .background(
                        color = Color(0xFF333333),
                        shape = RoundedCornerShape(21.dp)
                    ).composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The layer is dismissed first, and then FgtLady is started on the
                            // same activity the content was built with.
                            becomeLadyLayer?.dismiss()
                            FgtLady.start(aty)
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "立即认证",
                    style = MaterialTheme.textStyle.sp17.copy(color = Color(0xFFCDA877)),
                )
            }

            Spacer(modifier = Modifier.height(35.dp))
        }
    }
}
