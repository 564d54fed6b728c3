/*
 * Robolectric tests of SudokuEngine with the application context, whose shared preferences hold
 * the saved game and the history. They cover generating and saving games per difficulty, move
 * checks, the solved check, the 81-character board text, refusing an incomplete save, and the
 * capped history list.
 */
package com.cyvevel.oww.sudoku.game

import android.content.Context

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SudokuEngineTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun createGameGivesAValidSolvedGridItsGivensAndSavesIt() {
        // Givens per level are 47, 31 and 25, so 34, 50 and 56 cells are emptied out of 81.
        for ((level, givens) in listOf(SudokuEngine.DIFFICULTY_EASY to 47, SudokuEngine.DIFFICULTY_HARD to 31, SudokuEngine.DIFFICULTY_HELL to 25)) {
            val game = SudokuEngine.createGame(app, level)
            // Builds 27 units: row, column and box for each index. For index 4 the box term gives
            // rows 3 to 5 and columns 3 to 5, since it / 3 picks the row offset and it % 3 the
            // column offset.
            val units = (0 until 9).flatMap { index ->
                listOf(
                    (0 until 9).map { game.solution[index][it] },
                    (0 until 9).map { game.solution[it][index] },
                    (0 until 9).map { game.solution[index / 3 * 3 + it / 3][index % 3 * 3 + it % 3] }
                )
            }
            // Nine cells equal to the set 1..9 means each digit appears exactly once.
            units.forEach { assertEquals((1..9).toSet(), it.toSet()) }
            val puzzle = SudokuEngine.encode(game.puzzle)
            val solution = SudokuEngine.encode(game.solution)
            // encode writes '0' for an empty cell, so counting other characters counts the givens,
            // and each given must match the solution.
            assertEquals(givens, puzzle.count { it != '0' })
            puzzle.forEachIndexed { index, digit -> assertTrue(digit == '0' || digit == solution[index]) }
            // A new game's board starts as its puzzle, and loadGame reads back the puzzle and
            // level createGame saved.
            assertEquals(puzzle, SudokuEngine.encode(game.board))
            assertEquals(puzzle, SudokuEngine.encode(SudokuEngine.loadGame(app)!!.puzzle))
            assertEquals(level, SudokuEngine.loadGame(app)!!.difficulty)
        }
    }

    @Test
    fun isValidMoveChecksRowColumnAndBoxButNotZeroOrTheCellItself() {
        val board = Array(9) { IntArray(9) }
        board[4][4] = 5
        // The cell's own value is no conflict; (4,0) shares the row, (8,4) the column, (3,5) the
        // box; (0,0) shares none, and 0 is always allowed.
        assertTrue(SudokuEngine.isValidMove(board, 4, 4, 5))
        assertFalse(SudokuEngine.isValidMove(board, 4, 0, 5))
        assertFalse(SudokuEngine.isValidMove(board, 8, 4, 5))
        assertFalse(SudokuEngine.isValidMove(board, 3, 5, 5))
        assertTrue(SudokuEngine.isValidMove(board, 0, 0, 5))
        assertTrue(SudokuEngine.isValidMove(board, 4, 0, 0))
    }

    @Test
    fun isSolvedComparesWithTheStoredSolutionOnly() {
        val solution = SudokuEngine.createGame(app, SudokuEngine.DIFFICULTY_EASY).solution
        assertTrue(SudokuEngine.isSolved(SudokuEngine.copy(solution), solution))
        // Swapping two digits everywhere keeps every rule, yet differs from the stored solution.
        val relabeled = Array(9) { row -> IntArray(9) { col -> solution[row][col].let { if (it == 1) 2 else if (it == 2) 1 else it } } }
        assertFalse(SudokuEngine.isSolved(relabeled, solution))
    }

    @Test
    fun decodeReadsBadAndMissingCharactersAsEmptyCells() {
        // From "12x4-": 1, 2, then 'x' as 0, 4, '-' as 0; cells past the text are 0, so row 8 is
        // all zeros.
        val board = SudokuEngine.decode("12x4-")
        assertArrayEquals(intArrayOf(1, 2, 0, 4, 0, 0, 0, 0, 0), board[0])
        assertArrayEquals(IntArray(9), board[8])
        // it % 10 for 1..81 cycles 1 to 9 then 0, so the round trip must also keep zeros in place.
        val text = (1..81).joinToString("") { (it % 10).toString() }
        assertEquals(text, SudokuEngine.encode(SudokuEngine.decode(text)))
    }

    @Test
    fun loadGameRefusesAPartialSave() {
        SudokuEngine.createGame(app, SudokuEngine.DIFFICULTY_HARD)
        // Only the solution key is removed; the rest of the save stays, yet loadGame returns null.
        app.getSharedPreferences("oww_sudoku_preferences", Context.MODE_PRIVATE).edit().remove("solution").commit()
        assertNull(SudokuEngine.loadGame(app))
    }

    @Test
    fun historyRecordsPlayTimeNewestFirstAndKeepsThirty() {
        // 125000 ms shows as 2:05 and 3725000 ms as 62:05, minutes not carried into hours; entries
        // read as label, a bar, then the time, newest first.
        SudokuEngine.addHistoryForElapsed(app, SudokuEngine.DIFFICULTY_EASY, 125_000L)
        SudokuEngine.addHistoryForElapsed(app, SudokuEngine.DIFFICULTY_HELL, 3_725_000L)
        assertEquals(listOf("骨灰|62:05", "简单|2:05"), SudokuEngine.loadHistory(app))
        // Two plus 29 entries make 31; only 30 are kept, so the oldest easy one is dropped and the
        // hell one becomes last.
        repeat(29) { SudokuEngine.addHistoryForElapsed(app, SudokuEngine.DIFFICULTY_HARD, 1_000L) }
        val history = SudokuEngine.loadHistory(app)
        assertEquals(30, history.size)
        assertEquals("困难|0:01", history.first())
        assertEquals("骨灰|62:05", history.last())
    }
}
