/*
 * Shows a fixed list of goddess privileges in Compose, topped by the certification message from
 * the server. The screen reads one piece of state, status, which starts as a default LadyStatus.
 * lazyInit fetches the real status once and replaces it, and the Compose tree redraws because it
 * reads status.value. Until that reply arrives, or when the request fails, the default status
 * stays in place.
 */
package com.melsatix.common.ui.user.fragment.lady

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.ixtatia.kongdui.R
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import io.solbevel.compose.common.WTopBar
import io.solbevel.compose.composeTheme.AppTheme
import io.solbevel.compose.composeTheme.bold
import io.solbevel.compose.composeTheme.colorAssets
import io.solbevel.compose.composeTheme.textStyle
import kotlinx.coroutines.launch

/** What a certified goddess may do, with her certification's state as the server tells it. */
class FgtLadyPrivilege : BaseFragment() {

    /**
     * mutableStateOf rather than a plain field, so that assigning a new status recomposes the
     * view.
     */
    private val status = mutableStateOf(FgtLady.LadyStatus())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Column(Modifier.fillMaxSize().background(MaterialTheme.colorAssets.bgGray)) {
                        WTopBar("女神特权", navIconRes = R.drawable.btn_toolbar_back, onNavClick = { backPress() })
                        // A blank message hides the line, so an empty reply leaves no gap above
                        // the list.
                        if (status.value.msg.isNotBlank()) Text(status.value.msg, Modifier.padding(20.dp), style = MaterialTheme.textStyle.sp14)
                        privileges.forEach { (title, des) ->
                            Column(Modifier.padding(15.dp, 8.dp).fillMaxWidth().background(Color.White, RoundedCornerShape(10.dp)).padding(15.dp)) {
                                Text(title, style = MaterialTheme.textStyle.sp16.bold())
                                Text(des, Modifier.padding(top = 5.dp), style = MaterialTheme.textStyle.sp14)
                            }
                        }
                    }
                }
            }
        }

    override fun lazyInit() {
        super.lazyInit()
        lifecycleScope.launch {
            // Only a successful reply that carries data replaces the state; anything else keeps
            // what is already shown.
            val res = catch { InjectorFactory.provideCommonRepository().getLadyStatus() }
            if (res.getSuccess()) res.data?.let { status.value = it }
        }
    }

    /**
     * Title and description pairs, drawn in this order. The price ranges are display text only and
     * are not checked here.
     */
    private val privileges = listOf(
        "女神标识" to "主页与列表中展示女神认证标识",
        "付费相册" to "相册可设置付费查看（150-500糖果/次）",
        "付费微信" to "微信可设置付费查看（500-2500糖果/次）",
        "优先推荐" to "在遇见列表中优先展示给富豪用户",
    )
}
