package com.melsatix.common.compose.composeTheme

/** Assets a chess theme supplies; each has a default, so a theme overrides only what it changes. */
interface AppAssets

/** The theme read where none is provided. */
val localChessAssetsDefault: AppAssets = LightChess
