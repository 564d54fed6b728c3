/*
 * Holds one Sudoku game: the editable board, given puzzle, solution, difficulty and timing.
 */
package com.cyvevel.oww.sudoku.game

data class GameState(
    var board: Array<IntArray>,
    val puzzle: Array<IntArray>,
    val solution: Array<IntArray>,
    var difficulty: Int,
    var startTime: Long,
    var isSolved: Boolean,
    var elapsedMillis: Long = 0L
)
