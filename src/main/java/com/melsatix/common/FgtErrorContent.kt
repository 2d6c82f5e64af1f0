/*
 * Displays the stored error text, padded and filling the screen.
 */
package com.melsatix.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FgtErrorContent() {
    // The text scrolls vertically, so a long stack trace stays readable. FgtError.msg is a plain
    // var, so changing it later does not recompose.
    Text(
        text = FgtError.msg,
        modifier = Modifier
            .padding(50.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    )
}
