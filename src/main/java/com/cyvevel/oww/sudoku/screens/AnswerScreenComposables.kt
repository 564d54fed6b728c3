/*
 * Supplies one stored composable lambda that draws the Wear TimeText clock.
 */
package com.cyvevel.oww.sudoku.screens

import androidx.compose.runtime.Composable
import androidx.wear.compose.material.TimeText

internal object AnswerScreenComposables {
    internal val timeText: @Composable () -> Unit = {
        TimeText()
    }
}
