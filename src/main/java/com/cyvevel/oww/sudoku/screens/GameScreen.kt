/*
 * Builds the watch Sudoku screens: a scrolling hub menu, the board play screen with its timer, and
 * a pop-up number pad. The play screen never mutates GameState in place. Each hint, undo or digit
 * entry copies the board rows, builds a new state with copy, and passes it to onGameStateChange,
 * and the caller owns the current state. Cell selection and pad visibility live in local
 * remembered state on the play screen. A move runs in this order: tap a cell, the pad opens, pick
 * a digit, the board is replaced, the old board is pushed on the undo stack, the redo stack is
 * emptied, the solved flag is recomputed, and the pad closes.
 */
package com.cyvevel.oww.sudoku.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Casino
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Security
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material.Button
import androidx.wear.compose.material.ButtonDefaults
import androidx.wear.compose.material.Icon
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Scaffold
import androidx.wear.compose.material.Text

import com.cyvevel.oww.sudoku.components.WatchGradientTileCard
import com.cyvevel.oww.sudoku.components.WatchStandardCard
import com.cyvevel.oww.sudoku.game.GameState
import com.cyvevel.oww.sudoku.game.SudokuEngine
import com.cyvevel.oww.sudoku.theme.WatchColorPalette

import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Hub menu in which every card just invokes its navigation callback. gameState is read for the
 * difficulty label and for isSolved, which switches the play card between a new-game and a
 * continue wording and sets the difficulty card's status text.
 */
@Composable
fun MainHubScreen(
    gameState: GameState,
    onNavigateToGame: () -> Unit,
    onNavigateToDifficulty: () -> Unit,
    onNavigateToAnswer: () -> Unit,
    onNavigateToHistory: () -> Unit,
    onNavigateToPrivacy: () -> Unit
) {
    val diffLabel = remember(gameState.difficulty) {
        // coerceIn keeps the label index between easy (0) and hell (2), so a difficulty of 5
        // shows the index-2 label and -1 shows the index-0 label. Keyed on difficulty, the lookup
        // reruns only when it changes.
        SudokuEngine.DIFFICULTY_LABELS[gameState.difficulty.coerceIn(SudokuEngine.DIFFICULTY_EASY, SudokuEngine.DIFFICULTY_HELL)]
    }

    Scaffold(
        timeText = { WatchTimeText() }
    ) {
        // The top padding comes before verticalScroll, so it insets the scrolling viewport and
        // does not scroll away. The start, end and bottom padding come after it, so they belong to
        // the scrolled content and the bottom gap is reached only at the end of the list.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(WatchColorPalette.pureBlack)
                .padding(top = 22.dp)
                .verticalScroll(rememberScrollState())
                .padding(start = 8.dp, end = 8.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 标题区
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 2.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "方格数独",
                    color = WatchColorPalette.textPrimary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.title3
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = "QQ交流群 123456789",
                    color = WatchColorPalette.oppoGreen,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.caption2
                )
            }

            WatchGradientTileCard(
                title = if (gameState.isSolved) "新局挑战" else "继续对局",
                subtitle = if (gameState.isSolved) "当前题盘已完成" else "点击快速进入棋盘",
                icon = Icons.Rounded.PlayArrow,
                backgroundColor = Color(0xFF14271E),
                accentColor = WatchColorPalette.oppoGreen,
                onClick = onNavigateToGame
            )

            WatchStandardCard(
                title = "难度选择",
                subtitle = "当前难度：$diffLabel",
                statusText = if (gameState.isSolved) "已通关" else "进行中",
                icon = Icons.Rounded.Casino,
                accentColor = WatchColorPalette.accentCyan,
                onClick = onNavigateToDifficulty
            )

            WatchGradientTileCard(
                title = "查看解盘答案",
                subtitle = "当前局终盘解法对照",
                icon = Icons.Rounded.Visibility,
                backgroundColor = Color(0xFF161E2C),
                accentColor = WatchColorPalette.accentCyan,
                onClick = onNavigateToAnswer
            )

            WatchGradientTileCard(
                title = "通关历史记录",
                subtitle = "最近 30 次战绩与用时",
                icon = Icons.Rounded.History,
                backgroundColor = Color(0xFF261D14),
                accentColor = WatchColorPalette.accentOrange,
                onClick = onNavigateToHistory
            )

            WatchGradientTileCard(
                title = "用户隐私声明",
                subtitle = "单机离线与数据合规",
                icon = Icons.Rounded.Security,
                backgroundColor = Color(0xFF1E1A2C),
                accentColor = WatchColorPalette.accentPurple,
                onClick = onNavigateToPrivacy
            )

            // Together with the 24dp bottom content padding, this leaves 48dp of blank space after
            // the last card when scrolled to the end.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Play screen for the current GameState. Board edits, hints and undo go out through
 * onGameStateChange, and the home button only calls onNavigateHome without changing state.
 */
@Composable
fun BoardPlayScreen(
    gameState: GameState,
    onGameStateChange: (GameState) -> Unit,
    onNavigateHome: () -> Unit
) {
    val context = LocalContext.current
    // Selection is local remembered state and is not seeded from gameState's selection fields, so
    // a fresh composition starts at cell (0,0) with no highlight. The (0,0) start keeps the
    // fixedCellMask lookup for the number pad in range before any tap.
    var selectedRow by remember { mutableIntStateOf(0) }
    var selectedCol by remember { mutableIntStateOf(0) }
    // A value of -1 means no row or column highlight.
    var highlightRow by remember { mutableIntStateOf(-1) }
    var highlightCol by remember { mutableIntStateOf(-1) }
    var showNumberPad by remember { mutableStateOf(false) }

    // Same clamped label lookup as the hub screen, shown in the header's left corner.
    val diffLabel = remember(gameState.difficulty) {
        SudokuEngine.DIFFICULTY_LABELS[gameState.difficulty.coerceIn(SudokuEngine.DIFFICULTY_EASY, SudokuEngine.DIFFICULTY_HELL)]
    }

    Scaffold(
        timeText = { WatchTimeText() }
    ) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(WatchColorPalette.pureBlack)
                .padding(horizontal = 4.dp)
        ) {
            // The board takes the smaller side of the padded box so that it stays square.
            val boardSize = minOf(maxWidth, maxHeight)
            // Nine cells share the side after eight 0.6dp inner gaps and two 0.6dp outer borders
            // are taken off. For example, a 180dp side gives (180 − 4.8 − 1.2) / 9 ≈ 19.33dp per
            // cell.
            val cellSize = (boardSize - (8 * 0.6.dp) - (2 * 0.6.dp)) / 9
            // Rebuilds the full board size from the cell size. With the numbers above this is
            // 19.33 × 9 + 4.8 + 1.2 ≈ 180dp, which is the side the board started from.
            val boardBlockSize = cellSize * 9 + 0.6.dp * 8 + 0.6.dp * 2

            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(14.dp))
                // 标题和计时器
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = diffLabel,
                        fontSize = 11.sp,
                        color = WatchColorPalette.textSecondary
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The hint counter appears only after the first hint has been used.
                        if (gameState.hintsUsed > 0) {
                            Text(
                                text = "提示×${gameState.hintsUsed}",
                                fontSize = 10.sp,
                                color = WatchColorPalette.accentOrange,
                                modifier = Modifier.padding(end = 4.dp)
                            )
                        }
                        GameTimerText(
                            startTime = gameState.startTime,
                            isSolved = gameState.isSolved,
                            color = WatchColorPalette.oppoGreen
                        )
                    }
                }

                // Below, a cell tap stores the selection locally and opens the pad. It sets a row
                // and column highlight only when that cell's validBoard entry is non-zero,
                // otherwise -1. The updated values are then written into a copied GameState; the
                // locals are read after they are assigned, so the copy receives the new highlight.
                Spacer(modifier = Modifier.height(4.dp))

                // 小九宫格战盘
                SudokuBoard(
                    board = gameState.board,
                    fixedCellMask = gameState.fixedCellMask,
                    validBoard = gameState.validBoard,
                    sourceBoard = gameState.generatedSolution,
                    conflictCells = gameState.conflictCells,
                    selectedRow = selectedRow,
                    selectedCol = selectedCol,
                    highlightRow = highlightRow,
                    highlightCol = highlightCol,
                    onCellClick = { r, c ->
                        selectedRow = r
                        selectedCol = c
                        highlightRow = if (gameState.validBoard.getOrNull(r)?.getOrNull(c) != 0) r else -1
                        highlightCol = if (gameState.validBoard.getOrNull(r)?.getOrNull(c) != 0) c else -1
                        showNumberPad = true
                        onGameStateChange(
                            gameState.copy(
                                selectedRow = r,
                                selectedCol = c,
                                highlightRow = highlightRow,
                                highlightCol = highlightCol
                            )
                        )
                    },
                    modifier = Modifier.size(boardBlockSize)
                )

                // The weighted spacer takes all leftover height, which pins the button row to the
                // bottom of the column.
                Spacer(modifier = Modifier.weight(1f))

                // 底部操作区：提示、撤销、返回首页
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Hint button. It is enabled only while hints remain, and the click handler
                    // also refuses to act once the game is solved.
                    Button(
                        onClick = {
                            if (gameState.hintsUsed < SudokuEngine.MAX_HINTS && !gameState.isSolved) {
                                // 自动查找第一个空格并填入答案
                                for (r in 0 until 9) {
                                    // Scans in row-major order, so the first eligible cell in the
                                    // top row wins. If no validBoard entry is 0, the loops finish
                                    // with no state change and no hint is counted.
                                    for (c in 0 until 9) {
                                        // The target cell is picked from validBoard, not from
                                        // board, and the digit comes from generatedSolution.
                                        if (gameState.validBoard[r][c] == 0) {
                                            val answer = gameState.generatedSolution[r][c]
                                            // Each row is copied so that the previous board object
                                            // is left intact for the undo stack.
                                            val newBoard = gameState.board.map { it.toMutableList() }
                                            newBoard[r][c] = answer
                                            // The pre-hint board is pushed onto the undo stack, so
                                            // undo can take a hint back. The redo stack is passed
                                            // through unchanged.
                                            val newUndo = gameState.undoStack.toMutableList()
                                            newUndo.add(gameState.board.map { it.toMutableList() })
                                            // A hint that fills the last cell solves the game.
                                            val solved = (0 until 9).all { row ->
                                                (0 until 9).all { col ->
                                                    newBoard[row][col] == gameState.generatedSolution[row][col]
                                                }
                                            }
                                            // Saves the filled board, the undo entry and the
                                            // incremented hint count in a single state update.
                                            onGameStateChange(
                                                gameState.copy(
                                                    board = newBoard,
                                                    undoStack = newUndo,
                                                    hintsUsed = gameState.hintsUsed + 1,
                                                    isSolved = solved
                                                )
                                            )
                                            // Leaves the onClick lambda, not only the inner loop,
                                            // so each press fills exactly one cell.
                                            return@Button
                                        }
                                    }
                                }
                            }
                        },
                        modifier = Modifier.size(30.dp),
                        enabled = gameState.hintsUsed < SudokuEngine.MAX_HINTS,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = WatchColorPalette.cardBackground,
                            contentColor = WatchColorPalette.accentOrange
                        ),
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.Star,
                            contentDescription = "提示",
                            modifier = Modifier.size(16.dp)
                        )
                    }

                    // Undo button. It is enabled whenever the undo stack has entries, and the
                    // click handler also refuses to act once the game is solved.
                    Button(
                        onClick = {
                            if (gameState.undoStack.isNotEmpty() && !gameState.isSolved) {
                                // The undo stack grows at its end, so last() is the most recent
                                // earlier board.
                                val previousBoard = gameState.undoStack.last()
                                // dropLast returns a new list, so the old state's stack is not
                                // changed.
                                val newUndo = gameState.undoStack.dropLast(1)
                                val newRedo = gameState.redoStack.toMutableList()
                                // The current board is inserted at index 0, so the most recently
                                // undone board sits at the front of the redo list.
                                newRedo.add(0, gameState.board.map { it.toMutableList() })
                                onGameStateChange(
                                    gameState.copy(
                                        board = previousBoard,
                                        undoStack = newUndo,
                                        redoStack = newRedo
                                    )
                                )
                            }
                        },
                        modifier = Modifier.size(30.dp),
                        enabled = gameState.undoStack.isNotEmpty(),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = WatchColorPalette.cardBackground,
                            contentColor = WatchColorPalette.textPrimary
                        ),
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                            contentDescription = "撤销",
                            modifier = Modifier.size(16.dp)
                        )
                    }

                    // Navigation only: it does not stop the timer or touch GameState.
                    Button(
                        onClick = onNavigateHome,
                        modifier = Modifier.size(30.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = WatchColorPalette.cardBackground,
                            contentColor = WatchColorPalette.textSecondary
                        ),
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.Home,
                            contentDescription = "返回首页",
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }

                Spacer(modifier = Modifier.height(6.dp))
            }

            // 底部半透明数字输入软键盘弹窗
            AnimatedVisibility(
                visible = showNumberPad && !gameState.isSolved,
                enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
                exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
                modifier = Modifier.fillMaxSize()
            ) {
                // The pad shows only while it has been opened and the game is unsolved, so a
                // solving move hides it even though showNumberPad is also reset below.
                NumberPadOverlay(
                    row = selectedRow,
                    col = selectedCol,
                    isFixed = gameState.fixedCellMask[selectedRow][selectedCol],
                    onNumberSelected = { num ->
                        if (!gameState.fixedCellMask[selectedRow][selectedCol]) {
                            // Picking the digit a cell already holds changes nothing, so it adds
                            // no undo entry and leaves the redo list intact.
                            val currentVal = gameState.board[selectedRow][selectedCol]
                            if (currentVal != num) {
                                val newBoard = gameState.board.map { it.toMutableList() }
                                newBoard[selectedRow][selectedCol] = num
                                // Each real edit pushes a deep copy of the board it replaces,
                                // giving one undo step per changed cell.
                                val newUndo = gameState.undoStack.toMutableList()
                                newUndo.add(gameState.board.map { it.toMutableList() })
                                // A new edit empties the redo list, because the boards in it came
                                // from a branch of history that no longer continues from here.
                                val newRedo = gameState.redoStack.toMutableList()
                                newRedo.clear()

                                // 实时检测棋盘是否与答案一致
                                val isComplete = (0 until 9).all { row ->
                                    (0 until 9).all { col ->
                                        newBoard[row][col] == gameState.generatedSolution[row][col]
                                    }
                                }

                                // A board counts as solved only when every cell holds its solution
                                // digit, so a full board with a wrong or conflicting digit, or a
                                // cell cleared with 0, does not finish the game.
                                onGameStateChange(
                                    gameState.copy(
                                        board = newBoard,
                                        undoStack = newUndo,
                                        redoStack = newRedo,
                                        isSolved = isComplete
                                    )
                                )
                            }
                        }
                        showNumberPad = false
                    },
                    onDismiss = { showNumberPad = false }
                )
            }
        }
    }
}

/**
 * Shows elapsed play time as minutes and zero-padded seconds. For example, 125 seconds displays as
 * "2:05". Minutes do not roll into hours, so 3725 seconds displays as "62:05".
 */
@Composable
private fun GameTimerText(
    startTime: Long,
    isSolved: Boolean,
    color: Color
) {
    // Keyed on both inputs, so the first frame after a key change already shows a value computed
    // from the wall clock. When isSolved turns true, this recomputation freezes the display at the
    // time of that recomposition. maxOf clamps a startTime later than now to 0.
    var elapsedSeconds by remember(startTime, isSolved) {
        mutableLongStateOf(maxOf(0L, (System.currentTimeMillis() - startTime) / 1000))
    }

    // Restarts whenever startTime or isSolved changes, and is cancelled when the timer leaves
    // composition.
    LaunchedEffect(startTime, isSolved) {
        // Once the game is solved the loop never starts, so the value set by the remember above
        // stays on screen.
        if (isSolved) return@LaunchedEffect
        while (isActive) {
            // Elapsed time is recomputed from startTime on every tick instead of adding one per
            // second, so late or skipped ticks do not build up drift.
            val elapsedMs = System.currentTimeMillis() - startTime
            elapsedSeconds = maxOf(0L, elapsedMs / 1000)
            delay(1000)
        }
    }

    // Integer division and remainder split the total seconds. For example, 61 seconds gives 1
    // minute and 1 second.
    val mins = elapsedSeconds / 60
    val secs = elapsedSeconds % 60
    // Locale.US keeps the digits and colon in ASCII whatever the device locale.
    Text(
        text = String.format(Locale.US, "%d:%02d", mins, secs),
        color = color,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.caption2
    )
}

// ---------------------------------------------------------
// 手表极简底部数字弹出输入键盘
// ---------------------------------------------------------
@Composable
fun NumberPadOverlay(
    row: Int,
    col: Int,
    isFixed: Boolean,
    onNumberSelected: (Int) -> Unit,
    onDismiss: () -> Unit
) {
    // Full-screen number pad overlay. The dark scrim at 0xCC alpha covers the board, and a tap
    // anywhere on it calls onDismiss. The panel itself sits at the bottom center.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xCC000000))
            .pointerInput(Unit) {
                // This handler receives only taps that nothing inside it has consumed, so taps on
                // the panel or its buttons do not close the pad.
                detectTapGestures {
                    onDismiss()
                }
            },
        contentAlignment = Alignment.BottomCenter
    ) {
        // Fixed 160dp wide panel. Its corners are clipped before the background is drawn, so the
        // fill follows the rounded shape.
        Column(
            modifier = Modifier
                .width(160.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(WatchColorPalette.cardBackgroundElevated)
                .padding(10.dp)
                .pointerInput(Unit) {
                    // The empty tap handler consumes taps on the panel's gaps and padding, so
                    // those taps never reach the scrim and never dismiss it.
                    detectTapGestures {
                        // 阻止点击面板触发遮罩关闭
                    }
                },
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Row and column are shown 1-based. For example, selecting index (0,4) reads as row 1,
            // column 5.
            Text(
                text = if (isFixed) "固定题目不可修改" else "填入第 ${row + 1}行 ${col + 1}列",
                color = WatchColorPalette.oppoGreen,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.caption1
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(5.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                // 三排数字键 1-9
                for (rowIndex in 0 until 3) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(5.dp)
                    ) {
                        for (colIndex in 1..3) {
                            // Lays out the digits as a 3×3 keypad. Row 0 gives 1, 2 and 3; row 2
                            // gives 7, 8 and 9.
                            val num = rowIndex * 3 + colIndex
                            Button(
                                onClick = { onNumberSelected(num) },
                                modifier = Modifier.weight(1f).height(38.dp),
                                enabled = !isFixed,
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = WatchColorPalette.cardBackground,
                                    contentColor = WatchColorPalette.textPrimary
                                ),
                                shape = RoundedCornerShape(10.dp)
                            ) {
                                Text(text = num.toString(), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                }

                // 底部清除键与关闭键
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(5.dp)
                ) {
                    // The clear key sends 0 through the same callback as the digits. On the play
                    // screen that clears the cell, and a board with a 0 cell never matches the
                    // solution.
                    Button(
                        onClick = { onNumberSelected(0) },
                        modifier = Modifier
                            .weight(1f)
                            .height(34.dp),
                        enabled = !isFixed,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFF38181E),
                            contentColor = WatchColorPalette.accentRed
                        ),
                        shape = RoundedCornerShape(10.dp)
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                            Icon(
                                imageVector = Icons.Rounded.Clear,
                                contentDescription = "clear",
                                modifier = Modifier.size(12.dp)
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(text = "清空填数", fontSize = 10.sp, fontWeight = FontWeight.Bold)
                        }
                    }

                    // The close key stays enabled even for a fixed cell, so the pad can always be
                    // dismissed from inside the panel.
                    Button(
                        onClick = onDismiss,
                        modifier = Modifier
                            .weight(1f)
                            .height(34.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = WatchColorPalette.cardBackground,
                            contentColor = WatchColorPalette.textSecondary
                        ),
                        shape = RoundedCornerShape(10.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.Close,
                            contentDescription = "close",
                            modifier = Modifier.size(14.dp)
                        )
                    }
                }
            }
        }
    }
}
