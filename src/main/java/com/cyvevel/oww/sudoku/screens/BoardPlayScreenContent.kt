/*
 * Renders the watch Sudoku play screen from a GameState and Compose state holders that the caller
 * owns. Tapping a board cell stores the selection and opens the number pad. Pad entries, hints and
 * restarts change gameState in place, check whether the puzzle is solved, save the game and then
 * pass a copy to onGameStateChange. The selection and conflict holders are shared by the board
 * view, the header and the pad handler. A conflict value of -1 means no cell is marked.
 */
package com.cyvevel.oww.sudoku.screens

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.wear.compose.material.Button
import androidx.wear.compose.material.ButtonDefaults
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Text

import com.cyvevel.oww.sudoku.components.SudokuBoardView
import com.cyvevel.oww.sudoku.game.GameState
import com.cyvevel.oww.sudoku.game.SudokuEngine
import com.cyvevel.oww.sudoku.theme.WatchColorPalette

/**
 * 数独对局主体内容：难度标签 + 计时器 + 位置显示 + 棋盘 + 按钮，以及数字键盘浮层。
 */
internal class BoardPlayScreenContent(
    private val gameState: GameState,
    private val context: Context,
    private val onGameStateChange: (GameState) -> Unit,
    private val diffLabel: String,
    private val selectedRow: MutableIntState,
    private val selectedCol: MutableIntState,
    private val showNumberPad: MutableState<Boolean>,
    private val conflictRow: MutableIntState,
    private val conflictCol: MutableIntState
) {
    /**
     * The operator lets an instance be called like a composable, as content(). Because it reads
     * the MutableState holders, a change to any of them recomposes the screen.
     */
    @Composable
    operator fun invoke() {
        // The Box stacks its children, so the number pad overlay, declared after the Column, is
        // drawn over the board and the buttons.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(WatchColorPalette.pureBlack),
            contentAlignment = Alignment.Center,
        ) {
            // SpaceEvenly spreads the header, the fixed-size board and the button row over the
            // padded height of the round screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 8.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // 顶部：难度 + 计时 + 位置
                Row(
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 2.dp, end = 16.dp),
                ) {
                    // The label turns from cyan to green once the game is solved, matching the
                    // timer colour set just below.
                    Text(
                        text = "$diffLabel ·",
                        color = if (gameState.isSolved) WatchColorPalette.oppoGreen else WatchColorPalette.accentCyan,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.caption2,
                    )
                    // The solved flag is passed along with the start time, and the timer colour
                    // follows the same solved rule as the label.
                    GameTimerText(
                        gameState.startTime,
                        gameState.isSolved,
                        if (gameState.isSolved) WatchColorPalette.oppoGreen else WatchColorPalette.accentCyan,
                    )
                    // Selection indices are 0-based, so the text adds one: row 0, column 4 is
                    // shown as "1,5".
                    Text(
                        text = if (gameState.isSolved) "完成" else "${selectedRow.intValue + 1},${selectedCol.intValue + 1}",
                        style = MaterialTheme.typography.caption2,
                        color = WatchColorPalette.textTertiary,
                    )
                }

                // 数独棋盘（AndroidView 自定义 View）
                val size = 116.dp
                // The factory runs once, but update runs on every recomposition. Each time it
                // reattaches the selection callback and pushes the current board, puzzle,
                // selection and conflict cell into the view.
                AndroidView(
                    factory = { viewContext -> SudokuBoardView(viewContext) },
                    modifier = Modifier.size(size),
                    update = { boardView ->
                        boardView.onCellSelected = { row, col ->
                            selectedRow.intValue = row
                            selectedCol.intValue = col
                            showNumberPad.value = true
                        }
                        boardView.updateState(
                            gameState.board,
                            gameState.puzzle,
                            selectedRow.intValue,
                            selectedCol.intValue,
                            conflictRow.intValue,
                            conflictCol.intValue,
                            true,
                            WatchColorPalette.oppoGreen.toArgb()
                        )
                    }
                )

                // 底部按钮：输入 + 提示 + 重来
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 14.dp, end = 14.dp, bottom = 4.dp),
                ) {
                    // 输入：打开数字键盘
                    Button(
                        onClick = { showNumberPad.value = true },
                        modifier = Modifier
                            .weight(1f)
                            .height(44.dp),
                        shape = RoundedCornerShape(50.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = WatchColorPalette.oppoGreen,
                            contentColor = WatchColorPalette.pureBlack,
                        ),
                        content = { Text("输入") }
                    )

                    // 提示：填入选中格的答案
                    Button(
                        onClick = {
                            if (gameState.difficulty != SudokuEngine.DIFFICULTY_HELL) {
                                // The hint applies to the current selection. Difficulty
                                // DIFFICULTY_HELL skips this whole block, so the button does
                                // nothing at that level.
                                val row = selectedRow.intValue
                                val col = selectedCol.intValue
                                // A puzzle value of 0 marks a cell the player fills. Given clues
                                // are never overwritten by a hint.
                                if (gameState.puzzle[row][col] == 0) {
                                    // The solution value replaces whatever the player entered,
                                    // even a wrong or conflicting number.
                                    gameState.board[row][col] = gameState.solution[row][col]
                                    // Solving through the last hint counts like a manual solve and
                                    // records a history entry, once per game.
                                    if (!gameState.isSolved && SudokuEngine.isSolved(gameState.board, gameState.solution)) {
                                        gameState.isSolved = true
                                        // The history entry records the difficulty and the start
                                        // time of this game.
                                        SudokuEngine.addHistory(context, gameState.difficulty, gameState.startTime)
                                    }
                                    // Saved after the solved check, so the isSolved flag is stored too.
                                    SudokuEngine.saveGame(context, gameState)
                                    // A new GameState instance is passed rather than gameState itself,
                                    // because board and isSolved were changed in place on the
                                    // existing object.
                                    onGameStateChange(gameState.copy())
                                }
                            }
                        },
                        modifier = Modifier
                            .weight(1f)
                            .height(44.dp),
                        shape = RoundedCornerShape(50.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = WatchColorPalette.cardBackgroundElevated,
                            contentColor = WatchColorPalette.accentGold,
                        ),
                        content = { Text("提示") }
                    )

                    // 重来：棋盘恢复为初始题面
                    Button(
                        onClick = {
                            gameState.board = SudokuEngine.copy(gameState.puzzle)
                            gameState.isSolved = false
                            SudokuEngine.saveGame(context, gameState)
                            onGameStateChange(gameState.copy())
                        },
                        modifier = Modifier
                            .weight(1f)
                            .height(44.dp),
                        shape = RoundedCornerShape(50.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = WatchColorPalette.cardBackgroundElevated,
                            contentColor = WatchColorPalette.textPrimary,
                        ),
                        content = { Text("重来") }
                    )
                }
            }

            // 数字键盘浮层
            if (showNumberPad.value) {
                // These copies hold the selection as it was when the pad opened and are passed for
                // display. The entry callback below reads the live state instead.
                val localRow = selectedRow.intValue
                val localCol = selectedCol.intValue
                // True when the selected cell is a given clue. The overlay receives it alongside
                // the cell position.
                val isPuzzle = gameState.puzzle[selectedRow.intValue][selectedCol.intValue] != 0

                // The pad is shown only while showNumberPad is true. Both the entry callback and
                // the dismiss callback set it to false, which removes the overlay on the next
                // recomposition.
                NumberPadOverlay(
                    localRow,
                    localCol,
                    isPuzzle,
                    { num ->
                        showNumberPad.value = false
                        // The pad closes before this check, so picking a number on a given clue
                        // just dismisses it and leaves the board, the save and the state
                        // unchanged.
                        if (gameState.puzzle[selectedRow.intValue][selectedCol.intValue] == 0) {
                            // The number is written before validation and kept even if it clashes.
                            // A conflict only marks the cell; it never rejects the entry.
                            gameState.board[selectedRow.intValue][selectedCol.intValue] = num
                            // An entry of 0 erases the cell and always clears the conflict mark,
                            // so clearing a conflicting cell removes its highlight.
                            if (SudokuEngine.isValidMove(
                                    gameState.board,
                                    selectedRow.intValue,
                                    selectedCol.intValue,
                                    num
                                ) || num == 0
                            ) {
                                // -1 in both holders means no conflict cell, and the board view
                                // receives these values on its next update.
                                conflictRow.intValue = -1
                                conflictCol.intValue = -1
                            } else {
                                // Only one conflict cell is tracked. A new conflicting entry
                                // replaces the previous mark, and any valid entry elsewhere clears
                                // it.
                                conflictRow.intValue = selectedRow.intValue
                                conflictCol.intValue = selectedCol.intValue
                            }
                            // Every accepted entry is checked against the solution, so filling the
                            // last cell ends the game. A game already solved records no
                            // second entry.
                            if (!gameState.isSolved && SudokuEngine.isSolved(gameState.board, gameState.solution)) {
                                // The flag is set before saveGame, so the stored game keeps its
                                // solved status.
                                gameState.isSolved = true
                                SudokuEngine.addHistory(context, gameState.difficulty, gameState.startTime)
                            }
                            // Every accepted entry is persisted, including erasures and
                            // conflicting numbers, so the saved board always matches the screen.
                            SudokuEngine.saveGame(context, gameState)
                            // The copy is a new object, so the caller sees a changed state even
                            // though the board array itself was changed in place.
                            onGameStateChange(gameState.copy())
                        }
                    },
                    { showNumberPad.value = false },
                )
            }
        }
    }
}
