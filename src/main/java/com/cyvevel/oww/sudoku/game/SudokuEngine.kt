/*
 * Generates, saves and checks Sudoku games, and also stores a privacy flag and a list of recent
 * results. createGame builds a solved grid, blanks cells to form the puzzle and saves the game at
 * once. saveGame and loadGame store the three grids as 81-character digit strings, using encode
 * and decode, in one SharedPreferences file. isValidMove checks a placement against its row,
 * column and box, and isSolved compares a board with the stored solution. History is kept newest
 * first as newline-joined "label|m:ss" entries, capped at 30.
 */
package com.cyvevel.oww.sudoku.game

import android.content.Context

import java.util.Collections
import java.util.Locale
import java.util.Random

object SudokuEngine {
    /**
     * Every read and write in this object uses this one preferences file, so game, privacy and
     * history keys share it.
     */
    private const val PREFS = "oww_sudoku_preferences"

    const val SIZE = 9

    const val DIFFICULTY_EASY = 0
    const val DIFFICULTY_HARD = 1
    const val DIFFICULTY_HELL = 2

    /**
     * Indexed by the difficulty constants; callers clamp the index before using it.
     */
    val DIFFICULTY_LABELS = arrayOf("简单", "困难", "骨灰")

    fun createGame(context: Context, difficulty: Int): GameState {
        val level = difficulty.coerceIn(DIFFICULTY_EASY, DIFFICULTY_HELL)
        val random = Random(System.currentTimeMillis() xor (level * 7919L))
        // Valid base grid built from shifted rows, then relabeled with shuffled digits
        val pattern = Array(SIZE) { IntArray(SIZE) }
        for (row in 0 until SIZE) {
            for (column in 0 until SIZE) {
                // Each row is shifted 3 from the row above within a band, and 1 more at each new
                // band: row 0 gives 1..9, row 1 starts at 4, and row 3 gives (10+c)%9+1, starting
                // at 2. So every row, column and box holds each digit once.
                pattern[row][column] = (row / 3 + row * 3 + column) % 9 + 1
            }
        }
        val digits = (1..9).toMutableList()
        // Relabeling through a permutation of 1..9 keeps the grid valid while varying the layout.
        Collections.shuffle(digits, random)
        val solution = Array(SIZE) { IntArray(SIZE) }
        for (row in 0 until SIZE) {
            for (column in 0 until SIZE) {
                solution[row][column] = digits[pattern[row][column] - 1]
            }
        }
        val puzzle = copy(solution)
        val cells = (0 until SIZE * SIZE).toMutableList()
        Collections.shuffle(cells, random)
        // Cells cleared out of 81, leaving 47 givens on easy, 31 on hard and 25 otherwise.
        val removed = when (level) {
            DIFFICULTY_EASY -> 34
            DIFFICULTY_HARD -> 50
            else -> 56
        }
        // Taking a prefix of the shuffled list clears distinct random cells; for example, cell 40
        // maps to row 4, column 4.
        for (index in 0 until removed) {
            val cell = cells[index]
            puzzle[cell / SIZE][cell % SIZE] = 0
        }
        // The board is a separate copy, so player edits never change the puzzle, which still marks
        // the given cells.
        val board = copy(puzzle)
        val state = GameState(board, puzzle, solution, level, System.currentTimeMillis(), false, 0L)
        saveGame(context, state)
        return state
    }

    fun saveGame(context: Context, state: GameState) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putString("board", encode(state.board))
            .putString("puzzle", encode(state.puzzle))
            .putString("solution", encode(state.solution))
            .putInt("difficulty", state.difficulty)
            .putLong("start_time", state.startTime)
            .putLong("elapsed_millis", state.elapsedMillis.coerceAtLeast(0L))
            .apply()
    }

    fun loadGame(context: Context): GameState? {
        val preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val board = preferences.getString("board", "").orEmpty()
        val puzzle = preferences.getString("puzzle", "").orEmpty()
        val solution = preferences.getString("solution", "").orEmpty()
        // A missing or wrong-length grid, including the empty defaults on first run, means there
        // is no saved game.
        if (board.length != SIZE * SIZE || puzzle.length != SIZE * SIZE || solution.length != SIZE * SIZE) {
            return null
        }
        val loadedBoard = decode(board)
        val loadedPuzzle = decode(puzzle)
        val loadedSolution = decode(solution)
        // Solved status is recomputed rather than read back. A missing difficulty falls back to
        // hard, and a missing start time falls back to now.
        return GameState(
            board = loadedBoard,
            puzzle = loadedPuzzle,
            solution = loadedSolution,
            difficulty = preferences.getInt("difficulty", DIFFICULTY_HARD),
            startTime = preferences.getLong("start_time", System.currentTimeMillis()),
            isSolved = isSolved(loadedBoard, loadedSolution),
            elapsedMillis = preferences.getLong("elapsed_millis", 0L).coerceAtLeast(0L)
        )
    }

    fun setPrivacyAgreed(context: Context, agreed: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean("privacy_agreed", agreed)
            .apply()
    }

    fun isPrivacyAgreed(context: Context): Boolean {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean("privacy_agreed", false)
    }

    fun loadHistory(context: Context): List<String> {
        val raw = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString("history", "")
            .orEmpty()
        if (raw.isEmpty()) return emptyList()
        // Blank pieces are dropped, so a stray newline adds no empty entry.
        return raw.split("\n").filter { it.isNotEmpty() }
    }

    fun addHistory(context: Context, difficulty: Int, startMillis: Long) {
        val preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val existing = loadHistory(context).toMutableList()
        // Measured against the wall clock in whole seconds: 125000 ms gives 125 s, formatted as
        // 2:05.
        val elapsedSeconds = ((System.currentTimeMillis() - startMillis) / 1000).coerceAtLeast(0)
        val timeText = String.format(Locale.US, "%d:%02d", elapsedSeconds / 60, elapsedSeconds % 60)
        existing.add(
            0,
            "${DIFFICULTY_LABELS[difficulty.coerceIn(DIFFICULTY_EASY, DIFFICULTY_HELL)]}|$timeText"
        )
        // Only the newest 30 entries survive.
        val trimmed = if (existing.size > 30) existing.subList(0, 30) else existing
        preferences.edit()
            .putString("history", trimmed.joinToString("\n"))
            .apply()
    }

    /**
     * Writes the same entry format as addHistory, but from a given duration instead of the current
     * clock.
     */
    fun addHistoryForElapsed(context: Context, difficulty: Int, elapsedMillis: Long) {
        val preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val existing = loadHistory(context).toMutableList()
        val elapsedSeconds = (elapsedMillis / 1000).coerceAtLeast(0)
        val timeText = String.format(Locale.US, "%d:%02d", elapsedSeconds / 60, elapsedSeconds % 60)
        existing.add(0, "${DIFFICULTY_LABELS[difficulty.coerceIn(DIFFICULTY_EASY, DIFFICULTY_HELL)]}|$timeText")
        val trimmed = if (existing.size > 30) existing.subList(0, 30) else existing
        preferences.edit().putString("history", trimmed.joinToString("\n")).apply()
    }

    fun isValidMove(board: Array<IntArray>, row: Int, column: Int, value: Int): Boolean {
        // Zero clears a cell and is always allowed.
        if (value == 0) return true
        // The target cell itself is skipped, so a value already there does not conflict with
        // itself.
        for (index in 0 until SIZE) {
            if (index != column && board[row][index] == value) return false
            if (index != row && board[index][column] == value) return false
        }
        // Integer division rounds down to the box origin, so row 5 gives 3.
        val startRow = row / 3 * 3
        val startColumn = column / 3 * 3
        for (currentRow in startRow until startRow + 3) {
            for (currentColumn in startColumn until startColumn + 3) {
                if ((currentRow != row || currentColumn != column) && board[currentRow][currentColumn] == value) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Counts as solved only when every cell equals the stored solution, so any empty cell fails.
     */
    fun isSolved(candidate: Array<IntArray>, answer: Array<IntArray>): Boolean {
        for (row in 0 until SIZE) {
            for (column in 0 until SIZE) {
                if (candidate[row][column] != answer[row][column]) return false
            }
        }
        return true
    }

    /**
     * Each row is cloned, so the result shares no row arrays with the source.
     */
    fun copy(source: Array<IntArray>): Array<IntArray> = Array(SIZE) { row -> source[row].clone() }

    /**
     * Writes one character per cell in row order, which keeps the string at 81 characters only
     * when every value is a single digit.
     */
    fun encode(values: Array<IntArray>): String {
        val builder = StringBuilder(SIZE * SIZE)
        for (row in 0 until SIZE) {
            for (col in 0 until SIZE) {
                builder.append(values[row][col])
            }
        }
        return builder.toString()
    }

    fun decode(text: String): Array<IntArray> {
        val board = Array(SIZE) { IntArray(SIZE) }
        for (index in 0 until SIZE * SIZE) {
            // Characters outside 0..9 and positions past the end both become 0, so short or
            // damaged text decodes to empty cells instead of throwing.
            board[index / SIZE][index % SIZE] = text.getOrNull(index)?.code?.minus('0'.code)
                ?.takeIf { it in 0..9 } ?: 0
        }
        return board
    }
}
