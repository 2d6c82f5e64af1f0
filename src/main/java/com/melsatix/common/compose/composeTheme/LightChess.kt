/*
 * Singleton AppAssets implementation with an empty body, overriding no interface members.
 */
package com.melsatix.common.compose.composeTheme

object LightChess : AppAssets {
}
