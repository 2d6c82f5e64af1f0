/*
 * Scaffold body slot that ignores the given padding values and simply draws the fragment's Body.
 */
package com.melsatix.common.ui.user.fragment

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal class FgtLifeShowBodyContent(private val lifeShow: FgtLifeShow) {
  @Composable
  public operator fun invoke(paddingValues: PaddingValues) {
    lifeShow.Body()
  }
}
