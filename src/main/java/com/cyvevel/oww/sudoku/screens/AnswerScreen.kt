/*
 * Shows the solved grid of a game on a watch screen, with a back button below it. A
 * SudokuBoardView is wrapped in AndroidView. Each update passes the same solution array as both
 * the board values and the fixed-cell grid, along with four -1 arguments, false, and the cyan
 * accent color as an ARGB int. The result is a read-only board drawn in one color. The screen
 * holds no state, and navigation stays with the caller through onBack.
 */
package com.cyvevel.oww.sudoku.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Scaffold
import androidx.wear.compose.material.Text
import androidx.wear.compose.material.TimeText
import com.cyvevel.oww.sudoku.components.SudokuBoardView
import com.cyvevel.oww.sudoku.components.WatchCircularIconButton
import com.cyvevel.oww.sudoku.theme.WatchColorPalette

/**
 * solution is read only inside the AndroidView update block, which reruns on recomposition. To
 * redraw, a caller passes a new array. Compose does not observe in-place edits to the same array.
 */
@Composable
fun AnswerScreen(
    solution: Array<IntArray>,
    onBack: () -> Unit
) {
    // Scaffold draws the clock through TimeText. The column's 20dp vertical padding leaves space
    // above the title and below the button.
    Scaffold(
        timeText = { TimeText() }
    ) {
        // The Box paints the whole screen pure black. Its child also fills the screen, so the
        // column's own arrangement decides where things sit.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(WatchColorPalette.pureBlack),
            contentAlignment = Alignment.Center
        ) {
            // SpaceEvenly puts equal gaps between the title, the 116dp board and the 46dp button.
            // Changing any of these sizes shifts every gap.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 20.dp, horizontal = 8.dp),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title uses the same accent cyan that the board receives as its digit color.
                // Changing one without the other breaks the match.
                Text(
                    text = "完整解盘答案",
                    style = MaterialTheme.typography.caption1,
                    color = WatchColorPalette.accentCyan,
                    modifier = Modifier.padding(top = 2.dp)
                )

                // 答案棋盘区域
                AndroidView(
                    factory = { ctx -> SudokuBoardView(ctx) },
                    modifier = Modifier.size(116.dp),
                    update = { view ->
                        // 将终盘解作为不可变状态渲染，不需要标记任何高亮点或冲突点
                        view.updateState(
                            solution,
                            solution, // 显示所有非 0 格子，覆盖原初盘同等不可修改样式
                            -1,
                            -1,
                            -1,
                            -1,
                            false,
                            WatchColorPalette.accentCyan.toArgb()
                        )
                    }
                )

                // 返回按钮
                WatchCircularIconButton(
                    icon = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "返回",
                    backgroundColor = WatchColorPalette.cardBackgroundElevated,
                    contentColor = WatchColorPalette.textPrimary,
                    size = 46.dp,
                    onClick = onBack
                )
            }
        }
    }
}
