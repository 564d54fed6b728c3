/*
 * Holds the privacy screen's composable pieces as lambdas: a TimeText clock and two ColumnScope
 * Text paragraphs in secondary colour and caption2 style, meant to sit in a column. The first
 * paragraph describes offline, on-device-only data storage. The second covers permissions and
 * contact details.
 */
package com.cyvevel.oww.sudoku.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Text
import androidx.wear.compose.material.TimeText
import com.cyvevel.oww.sudoku.theme.WatchColorPalette

internal object PrivacyScreenComposables {
    /**
     * This is the same clock as the other screens' timeText, kept as its own instance.
     */
    internal val timeText: @Composable () -> Unit = {
        TimeText()
    }
    /**
     * Top padding of 4.dp separates this paragraph from whatever comes before it in the column.
     */
    internal val dataStorageText: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "本应用为单机离线数独工具，所有题盘进度、历史记录均仅保存在手表本地私有存储，不申请联网权限，不向任何远程服务器传输数据。",
            modifier = Modifier.padding(top = 4.dp),
            color = WatchColorPalette.textSecondary,
            style = MaterialTheme.typography.caption2,
        )
    }
    /**
     * Each newline puts one statement on its own line. The padding and style match
     * dataStorageText, so both paragraphs read as one block.
     */
    internal val permissionText: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "本应用不申请定位、通讯录、存储等敏感权限。\n运营者：王五\n删除数据或投诉建议：contact@sudoku.example",
            modifier = Modifier.padding(top = 4.dp),
            color = WatchColorPalette.textSecondary,
            style = MaterialTheme.typography.caption2,
        )
    }
}
