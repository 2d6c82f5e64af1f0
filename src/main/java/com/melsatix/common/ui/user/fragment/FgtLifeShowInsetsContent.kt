/*
 * Root composable of the fragment, wrapping the scaffold in ProvideWindowInsets so nested content
 * can read window insets.
 */
package com.melsatix.common.ui.user.fragment

import androidx.compose.runtime.Composable

import com.google.accompanist.insets.ProvideWindowInsets

internal class FgtLifeShowInsetsContent(private val lifeShow: FgtLifeShow) {
  @Composable
  public operator fun invoke() {
    ProvideWindowInsets {
      FgtLifeShowScaffoldContent(lifeShow)()
    }
  }
}
