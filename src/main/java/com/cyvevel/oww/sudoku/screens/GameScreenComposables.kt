/*
 * Stores the game screen's composable pieces as lambda values on one object, so each is created
 * once and can be passed wherever a slot is expected. Two lambdas draw the TimeText clock. The
 * rest take a BoxScope receiver and draw short Chinese Text labels.
 */
package com.cyvevel.oww.sudoku.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material.Text
import androidx.wear.compose.material.TimeText

internal object GameScreenComposables {
    internal val mainHubTimeText: @Composable () -> Unit = {
        TimeText()
    }
    /**
     * Same content as mainHubTimeText but a separate instance, so each use can change
     * independently.
     */
    internal val boardPlayTimeText: @Composable () -> Unit = {
        TimeText()
    }
    /**
     * The action labels use 14.sp bold; the clear-cell and close labels below shrink to 12.sp.
     */
    internal val fillButtonLabel: @Composable BoxScope.() -> Unit = {
        Text(text = "填数", fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
    internal val hintButtonLabel: @Composable BoxScope.() -> Unit = {
        Text(text = "提示", fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
    internal val clearBoardButtonLabel: @Composable BoxScope.() -> Unit = {
        Text(text = "清盘", fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
    internal val clearCellButtonLabel: @Composable BoxScope.() -> Unit = {
        Text(text = "清除", fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
    /**
     * This is the only label drawn without bold weight.
     */
    internal val closeButtonLabel: @Composable BoxScope.() -> Unit = {
        Text(text = "关闭", fontSize = 12.sp)
    }
}
