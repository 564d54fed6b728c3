/*
 * Holds the history screen's composable pieces as lambdas: a TimeText clock plus two LazyItemScope
 * items, a header and an empty-state message, for use as items inside a lazy list.
 */
package com.cyvevel.oww.sudoku.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Text
import androidx.wear.compose.material.TimeText
import com.cyvevel.oww.sudoku.components.WatchListHeader
import com.cyvevel.oww.sudoku.theme.WatchColorPalette

internal object HistoryScreenComposables {
    internal val timeText: @Composable () -> Unit = {
        TimeText()
    }
    /**
     * The subtitle text mentions the latest 30 completions; nothing here limits the list to that
     * count.
     */
    internal val historyHeader: @Composable LazyItemScope.() -> Unit = {
        WatchListHeader(title = "历史完成记录", subtitle = "最近 30 次通关记录")
    }
    /**
     * The newline splits the message into two centred lines, with 20.dp of vertical padding around
     * them.
     */
    internal val emptyHistoryText: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "暂无已完成记录\n去完成一局数独吧！",
            modifier = Modifier.padding(vertical = 20.dp),
            color = WatchColorPalette.textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2,
        )
    }
}
