/*
 * Wraps content in the Wear MaterialTheme with the app's colors, typography and corner shapes.
 * Composables placed inside read these values through MaterialTheme.
 */
package com.cyvevel.oww.sudoku.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Shapes

val WatchShapes = Shapes(
    small = RoundedCornerShape(12.dp),
    medium = RoundedCornerShape(24.dp),
    large = RoundedCornerShape(28.dp)
)

@Composable
fun OppoWatchTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = ColorKt.getWatchWearColors(),
        typography = TypeKt.getWatchTypography(),
        shapes = WatchShapes,
        content = content
    )
}
