package com.cyvevel.oww.sudoku.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material.Text
import androidx.wear.compose.material.TimeText

internal object GameScreenComposables {
    internal val lambda_1: @Composable () -> Unit = {
        TimeText()
    }
    /**
     * Same content as lambda_1 but a separate instance, so each use can change independently.
     */
    internal val lambda_2: @Composable () -> Unit = {
        TimeText()
    }
    /**
     * The three main action labels share 14sp bold, so they read as one button row.
     */
    internal val lambda_3: @Composable BoxScope.() -> Unit = {
        Text(text = "填数", fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
    internal val lambda_4: @Composable BoxScope.() -> Unit = {
        Text(text = "提示", fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
    internal val lambda_5: @Composable BoxScope.() -> Unit = {
        Text(text = "清盘", fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
    /**
     * The smaller labels use 12sp. Only this one is bold, which sets clearing apart from closing.
     */
    internal val lambda_6: @Composable BoxScope.() -> Unit = {
        Text(text = "清除", fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
    internal val lambda_7: @Composable BoxScope.() -> Unit = {
        Text(text = "关闭", fontSize = 12.sp)
    }
}
