/*
 * Lists three difficulty options and a back button in a scrolling column. Each capsule compares
 * currentDifficulty with one SudokuEngine constant, which sets both its check icon and its
 * selected state, and it sends that constant to onSelectDifficulty. The screen keeps no state of
 * its own, so the check moves only when the caller passes the new value back in. A value that
 * matches none of the three constants leaves every option unmarked. Starting a new game, as the
 * subtitle promises, is left to the caller.
 */
package com.cyvevel.oww.sudoku.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.wear.compose.material.Scaffold
import androidx.wear.compose.material.TimeText
import com.cyvevel.oww.sudoku.components.WatchCapsuleButton
import com.cyvevel.oww.sudoku.components.WatchCircularIconButton
import com.cyvevel.oww.sudoku.components.WatchListHeader
import com.cyvevel.oww.sudoku.game.SudokuEngine
import com.cyvevel.oww.sudoku.theme.WatchColorPalette

/**
 * currentDifficulty only picks which option is marked. onSelectDifficulty and onBack are passed
 * through without changes.
 */
@Composable
fun DifficultyScreen(
    currentDifficulty: Int,
    onSelectDifficulty: (Int) -> Unit,
    onBack: () -> Unit
) {
    // TimeText shows the clock at the top. The column's 22dp top padding keeps the list below it.
    Scaffold(
        timeText = { TimeText() }
    ) {
        // Modifier order matters here. The top padding comes before verticalScroll, so the scroll
        // viewport starts 22dp down and content scrolls out of sight under that band. The start,
        // end and bottom padding come after it, so they belong to the scrolled content, and the
        // 24dp bottom gap appears only once the list is scrolled to its end.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(WatchColorPalette.pureBlack)
                .padding(top = 22.dp)
                .verticalScroll(rememberScrollState())
                .padding(start = 8.dp, end = 8.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header and both of its strings are fixed. The subtitle tells the user that
            // picking any option resets the game.
            WatchListHeader(
                title = "选择游戏难度",
                subtitle = "切换难度将开始全新一局"
            )

            // 难度列表选项（使用胶囊选项按钮）
            WatchCapsuleButton(
                label = "简单难度 (挖空 34格)",
                icon = if (currentDifficulty == SudokuEngine.DIFFICULTY_EASY) Icons.Filled.Check else null,
                selected = currentDifficulty == SudokuEngine.DIFFICULTY_EASY,
                onClick = { onSelectDifficulty(SudokuEngine.DIFFICULTY_EASY) }
            )
            // This follows the same pattern as the easy option, using DIFFICULTY_HARD for the
            // check icon, the selected flag and the callback value.
            WatchCapsuleButton(
                label = "困难难度 (挖空 50格)",
                icon = if (currentDifficulty == SudokuEngine.DIFFICULTY_HARD) Icons.Filled.Check else null,
                selected = currentDifficulty == SudokuEngine.DIFFICULTY_HARD,
                onClick = { onSelectDifficulty(SudokuEngine.DIFFICULTY_HARD) }
            )
            // The label says no hints for this level. Nothing on this screen enforces that, since
            // the option only reports DIFFICULTY_HELL.
            WatchCapsuleButton(
                label = "骨灰难度 (挖空 56格/无提示)",
                icon = if (currentDifficulty == SudokuEngine.DIFFICULTY_HELL) Icons.Filled.Check else null,
                selected = currentDifficulty == SudokuEngine.DIFFICULTY_HELL,
                onClick = { onSelectDifficulty(SudokuEngine.DIFFICULTY_HELL) }
            )

            // The 6dp spacer separates the option list from the back button, which uses the
            // button's default size because none is given here.
            Spacer(modifier = Modifier.height(6.dp))

            // 返回按钮
            WatchCircularIconButton(
                icon = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                backgroundColor = WatchColorPalette.cardBackgroundElevated,
                contentColor = WatchColorPalette.textPrimary,
                onClick = onBack
            )
        }
    }
}
