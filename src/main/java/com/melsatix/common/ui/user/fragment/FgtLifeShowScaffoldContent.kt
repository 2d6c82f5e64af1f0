/*
 * Lays out the fragment screen as a Material scaffold with a white background. The top bar sits
 * above, and the body content receives the scaffold's inner padding.
 */
package com.melsatix.common.ui.user.fragment

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

import io.solbevel.compose.composeTheme.colorAssets

internal class FgtLifeShowScaffoldContent(private val lifeShow: FgtLifeShow) {
  @Composable
  public operator fun invoke() {
    Scaffold(
      topBar = { FgtLifeShowTopBarContent(lifeShow)() },
      backgroundColor = MaterialTheme.colorAssets.white,
    ) {
      FgtLifeShowBodyContent(lifeShow)(it)
    }
  }
}
