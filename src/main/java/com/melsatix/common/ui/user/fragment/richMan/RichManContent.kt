package com.melsatix.common.ui.user.fragment.richMan

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.ixtatia.kongdui.R
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import io.solbevel.compose.common.WTopBar

/** The rich-man page: its bar over the scrolling body of [fgt]. */
@Composable
fun RichManContent(fgt: FgtRichMan) = Column(Modifier.fillMaxSize().background(Color(0xFF2B2620)).statusBarsPadding()) {
    WTopBar("富豪认证", navIconRes = R.drawable.btn_back_white, onNavClick = { fgt.backPress() }, backgroundColor = Color.Transparent)
    Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
        with(fgt) { NewBody() }
    }
}

/** The user's certifications, one per way and asset. */
suspend fun richInfoRequest() = InjectorFactory.provideApi().getRichInfo()

/** The rich-man status with the recharge amount that certifies. */
suspend fun richStatusRequest() = InjectorFactory.provideApi().getRichStatus()

/** Certifies [fgt]'s user by the recharge total, then reloads the status. */
suspend fun switchAuthWay(fgt: FgtRichMan) {
    val result = fgt.lifecycleScope.catch { InjectorFactory.provideApi().richRechargeAuth() }
    Toast.makeText(fgt.requireContext(), result.msg, Toast.LENGTH_SHORT).show()
    fgt.getStatus()
}

/** The bar under the status card: [switchTitle] toggles the way, [assetTitle] goes on to the car proof. */
fun richStatusClick(title: String, switchTitle: String, canGotoVerify: Boolean, fgt: FgtRichMan, assetTitle: String) {
    when (title) {
        switchTitle -> fgt.changeVerifyType()
        assetTitle -> if (!canGotoVerify) onFirstAssetAuthClick(fgt)
    }
}

/** The car proof. */
fun onFirstAssetAuthClick(fgt: FgtRichMan) = fgt.start(FgtRichManStep3.newInstance(true))

/** The house proof. */
fun onSecondAssetAuthClick(fgt: FgtRichMan) = fgt.start(FgtRichManStep3.newInstance(false))
