/*
 * Top bar composable with a fixed title and a white back icon. Tapping back finishes the hosting
 * activity.
 */
package com.melsatix.common.ui.user.fragment

import androidx.compose.runtime.Composable

import com.ixtatia.kongdui.R

import io.solbevel.compose.common.WTopBar

internal class FgtLifeShowTopBarContent(private val lifeShow: FgtLifeShow) {
  @Composable
  public operator fun invoke() {
    WTopBar("生活展示", false, R.drawable.btn_back_white, {
      lifeShow.requireActivity().finish()
    })
  }
}
