package com.melsatix.common.compose.composeTheme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/** Assets a chess theme supplies; each has a default, so a theme overrides only what it changes. */
interface AppAssets

/** The theme read where none is provided. */
val localChessAssetsDefault: AppAssets = LightChess

/**
 * Reads fall back to localChessAssetsDefault when no provider is present.
 */
var LocalChessAssets = compositionLocalOf<AppAssets> { localChessAssetsDefault }


val MaterialTheme.appAssets: AppAssets
    @Composable
    get() = LocalChessAssets.current

/**
 * Always the same AppTxtSize object, whatever the theme.
 */
val MaterialTheme.appTxtSize: AppTxtSize
    @Composable
    get() = com.melsatix.common.compose.composeTheme.AppTxtSize
