/*
 * Robolectric tests that drive SudokuNativeAppView through AppViewHost by clicks, taps, swipes and
 * back presses. Each checks the outcome on screen and in the game SudokuEngine saved. Most first
 * save a game with createGame so the home page offers to continue it; onGamePage does that and
 * opens the game page.
 */
package com.cyvevel.oww.sudoku.nativeui

import android.graphics.Color
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView

import com.cyvevel.oww.sudoku.game.SudokuEngine

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SudokuNativeAppViewTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A saved easy game, the view started after consent and the game page opened. */
    private fun onGamePage(difficulty: Int = SudokuEngine.DIFFICULTY_EASY): AppViewHost {
        SudokuEngine.createGame(app, difficulty)
        return AppViewHost().apply { click("继续对局") }
    }

    @Test
    fun privacyConsentComesFirst() {
        SudokuEngine.createGame(app, SudokuEngine.DIFFICULTY_EASY)
        val host = AppViewHost(agreed = false)
        assertTrue("隐私说明" in host.texts())
        // The first ImageView on the consent page must have a drawable 48 pixels wide.
        val icon = host.all().filterIsInstance<ImageView>().first().drawable
        assertEquals(48, icon.intrinsicWidth)
        // handleBack returns false on the consent page and on home, leaving back to the system.
        assertFalse(host.view.handleBack())
        host.click("同意并开始游戏")
        assertTrue(SudokuEngine.isPrivacyAgreed(app))
        assertTrue("继续对局" in host.texts())
        assertFalse(host.view.handleBack())

        // Consent is reset so the next host opens on the consent page; refusing there finishes the
        // activity and leaves consent unset.
        SudokuEngine.setPrivacyAgreed(app, false)
        val rejecting = AppViewHost(agreed = false)
        rejecting.click("拒绝并退出")
        assertTrue(rejecting.activity.isFinishing)
        assertFalse(SudokuEngine.isPrivacyAgreed(app))
    }

    @Test
    fun homeRowsFollowGameStateAndLeadToTheirPages() {
        val host = AppViewHost()
        // With nothing saved yet, home has no answer row.
        assertFalse("完整答案" in host.texts())
        host.click("开始游戏")
        assertTrue("选择游戏难度" in host.texts())
        host.view.handleBack()
        host.click("历史记录")
        assertTrue("最近完成的 30 局" in host.texts())
        host.view.handleBack()
        host.click("难度选择")
        // Choosing a difficulty saves a new game, which brings the answer and continue rows onto
        // home.
        host.click("简单 · 挖空 34 格")
        host.view.handleBack()
        host.click("完整答案")
        assertTrue("简单题盘 · 仅供对照" in host.texts())
        host.view.handleBack()
        host.click("继续对局")
        assertNotNull(host.find("提示"))
        host.view.handleBack()

        // A board equal to the solution is a solved game; after a restart home offers a new
        // challenge that leads to the difficulty list.
        val solved = host.saved()!!.apply { board = SudokuEngine.copy(solution) }
        SudokuEngine.saveGame(app, solved)
        host.start()
        host.click("新局挑战")
        assertTrue("选择游戏难度" in host.texts())
    }

    @Test
    fun choosingDifficultySavesANewGameAndHighlightsIt() {
        val host = AppViewHost()
        host.click("难度选择")
        host.click("骨灰 · 挖空 56 格 · 无提示")
        val saved = host.saved()!!
        assertEquals(SudokuEngine.DIFFICULTY_HELL, saved.difficulty)
        assertEquals(56, SudokuEngine.encode(saved.puzzle).count { it == '0' })
        assertTrue("骨灰" in host.texts())
        host.view.handleBack()
        host.click("难度选择")
        // Only the chosen difficulty's row is drawn with white text.
        assertEquals(Color.WHITE, (host.find("骨灰 · 挖空 56 格 · 无提示") as TextView).currentTextColor)
        assertNotEquals(Color.WHITE, (host.find("简单 · 挖空 34 格") as TextView).currentTextColor)
    }

    @Test
    fun playingCellsMarksConflictsAndRefusesGivenCells() {
        val host = onGamePage()
        // emptyCell picks a row that holds a given, so a digit that clashes in that row exists.
        val (row, col) = host.emptyCell()
        host.tapCell(row, col)
        // The selected cell shows both as 1-based row,col and as a row and column label.
        assertTrue("${row + 1},${col + 1}" in host.texts())
        assertTrue("第 ${row + 1} 行 · 第 ${col + 1} 列" in host.texts())
        // The clashing digit is still saved; the board view's conflictRow marks the row, and
        // entering a digit closes the pad.
        val clash = host.saved()!!.board[row].first { it != 0 }
        host.click(clash.toString())
        assertEquals(clash, host.saved()!!.board[row][col])
        assertEquals(row, host.shown<Int>(host.board(), "conflictRow"))
        assertNull(host.find("关闭"))

        host.tapCell(row, col)
        // Clearing writes 0 and sets conflictRow back to -1.
        host.click("清除")
        assertEquals(0, host.saved()!!.board[row][col])
        assertEquals(-1, host.shown<Int>(host.board(), "conflictRow"))

        val (givenRow, givenCol) = host.givenCell()
        val given = host.saved()!!.board[givenRow][givenCol]
        host.tapCell(givenRow, givenCol)
        // given % 9 + 1 is always a different digit in 1..9: 9 gives 1, 5 gives 6. The given stays
        // unchanged.
        assertTrue("固定数字不可修改" in host.texts())
        host.click((given % 9 + 1).toString())
        assertEquals(given, host.saved()!!.board[givenRow][givenCol])
        host.click("关闭")
        assertNull(host.find("关闭"))

        host.tapCell(row, col)
        // A press at the view's bottom-left corner closes the pad the tap opened.
        host.touch(MotionEvent.ACTION_DOWN, 2f, host.view.height - 2f)
        host.touch(MotionEvent.ACTION_UP, 2f, host.view.height - 2f)
        assertNull(host.find("关闭"))
    }

    @Test
    fun hintFillsFromTheSolutionExceptOnGivenCellsAndOnHell() {
        val host = onGamePage()
        val (row, col) = host.emptyCell()
        host.tapCell(row, col)
        // Closing the pad keeps the selection, so the hint fills that cell with its solution
        // digit.
        host.click("关闭")
        host.click("提示")
        assertEquals(host.saved()!!.solution[row][col], host.saved()!!.board[row][col])

        val (givenRow, givenCol) = host.givenCell()
        host.tapCell(givenRow, givenCol)
        host.click("关闭")
        host.click("提示")
        // On a given cell the hint is refused with a toast.
        assertEquals("当前格为题目数字，不能提示", ShadowToast.getTextOfLatestToast())

        // On a hell game the hint is refused and the cell stays empty.
        val hell = onGamePage(SudokuEngine.DIFFICULTY_HELL)
        val (hellRow, hellCol) = hell.emptyCell()
        hell.tapCell(hellRow, hellCol)
        hell.click("关闭")
        hell.click("提示")
        assertEquals("当前为骨灰难度，不支持提示", ShadowToast.getTextOfLatestToast())
        assertEquals(0, hell.saved()!!.board[hellRow][hellCol])
    }

    @Test
    fun clearBoardGoesBackToTheGivens() {
        val host = onGamePage()
        val (row, col) = host.emptyCell()
        host.tapCell(row, col)
        host.click(host.saved()!!.solution[row][col].toString())
        host.click("清盘")
        val saved = host.saved()!!
        assertEquals(SudokuEngine.encode(saved.puzzle), SudokuEngine.encode(saved.board))
    }

    @Test
    fun lastRightDigitSolvesStopsTheTimerAndRecordsHistory() {
        val game = SudokuEngine.createGame(app, SudokuEngine.DIFFICULTY_HARD)
        val cell = SudokuEngine.encode(game.puzzle).indexOf('0')
        // The board is the solution with one puzzle hole left empty, so one right digit solves it.
        game.board = SudokuEngine.copy(game.solution).apply { this[cell / 9][cell % 9] = 0 }
        SudokuEngine.saveGame(app, game)
        val host = AppViewHost()
        host.click("继续对局")
        // 65 seconds on the game page becomes the 1:05 recorded in history.
        host.advance(65)
        host.tapCell(cell / 9, cell % 9)
        host.click(game.solution[cell / 9][cell % 9].toString())
        assertTrue(host.saved()!!.isSolved)
        assertEquals(listOf("困难|1:05"), SudokuEngine.loadHistory(app))
        // Time after solving is not added, so the page still shows 1:05.
        host.advance(5)
        assertTrue("1:05" in host.texts())
        // Neither a hint nor the same digit again solves the solved game a second time.
        host.click("提示")
        host.tapCell(cell / 9, cell % 9)
        host.click(game.solution[cell / 9][cell % 9].toString())
        assertEquals(1, SudokuEngine.loadHistory(app).size)
    }

    @Test
    fun timerRunsOnlyOnTheGamePageWhileResumed() {
        val host = onGamePage()
        // Pause saves 3000 ms and stops the clock; five paused seconds leave 0:03.
        host.advance(3)
        assertTrue("0:03" in host.texts())
        host.view.onHostPause()
        assertEquals(3000L, host.saved()!!.elapsedMillis)
        host.advance(5)
        assertTrue("0:03" in host.texts())
        host.view.onHostResume()
        // After resume two seconds give 0:05; back leaves the page and the next four seconds are
        // not counted.
        host.advance(2)
        assertTrue("0:05" in host.texts())
        host.view.handleBack()
        host.advance(4)
        assertEquals(5000L, host.saved()!!.elapsedMillis)
    }

    @Test
    fun savedGameSurvivesANewStart() {
        val host = onGamePage()
        val (row, col) = host.emptyCell()
        val digit = host.saved()!!.solution[row][col]
        host.tapCell(row, col)
        host.click(digit.toString())
        host.advance(4)
        // Pause saves the four seconds; start() disposes the view and builds a new one, as after a
        // restart.
        host.view.onHostPause()
        host.start()
        host.click("继续对局")
        assertTrue("简单" in host.texts())
        assertTrue("0:04" in host.texts())
        // The new board view's private board holds the digit entered before.
        assertEquals(digit, host.shown<Array<IntArray>>(host.board(), "board")[row][col])
    }

    @Test
    fun answerPageDrawsTheSolutionReadOnly() {
        SudokuEngine.createGame(app, SudokuEngine.DIFFICULTY_EASY)
        val host = AppViewHost()
        host.click("完整答案")
        val board = host.board()
        // The answer board shows the solution and does not consume a press at its centre.
        assertArrayEquals(host.saved()!!.solution, host.shown<Array<IntArray>>(board, "board"))
        val down = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, board.width / 2f, board.height / 2f, 0)
        assertFalse(board.dispatchTouchEvent(down))
    }

    @Test
    fun historyPageListsRecordsNewestFirstOrSaysThereAreNone() {
        val host = AppViewHost()
        host.click("历史记录")
        assertTrue("还没有完成记录。完成一局后，难度和用时会显示在这里。" in host.texts())
        host.view.handleBack()
        // Easy is added before hell, so hell is newer and listed first; 5000 ms shows as 0:05.
        SudokuEngine.addHistoryForElapsed(app, SudokuEngine.DIFFICULTY_EASY, 65_000L)
        SudokuEngine.addHistoryForElapsed(app, SudokuEngine.DIFFICULTY_HELL, 5_000L)
        host.click("历史记录")
        val texts = host.texts()
        assertTrue(texts.indexOf("骨灰难度") in 0 until texts.indexOf("简单难度"))
        assertTrue("已完成 · 本局用时 0:05" in texts)
    }

    @Test
    fun privacyPageAfterConsentIsReadOnly() {
        val host = AppViewHost()
        host.click("隐私说明")
        // After consent the privacy page has no agree button, only the way home.
        assertNull(host.find("同意并开始游戏"))
        host.click("返回首页")
        assertTrue("快速开始" in host.texts())
    }

    @Test
    fun backClosesThePadFirstAndSwipeRightActsAsBack() {
        val host = onGamePage()
        // Back first closes the pad and stays on the game page, then goes home, then returns false
        // on home.
        host.tapCell(0, 0)
        assertTrue(host.view.handleBack())
        assertNull(host.find("关闭"))
        assertNotNull(host.find("提示"))
        assertTrue(host.view.handleBack())
        assertFalse(host.view.handleBack())

        host.click("继续对局")
        val (x, y) = host.cellPoint(4, 0)
        // A right swipe that starts on the board stays on the game page.
        host.swipe(x, y, 120f)
        assertNotNull(host.find("提示"))
        // One from the bottom-left corner acts as back: first to home, then it finishes the
        // activity.
        host.swipe(2f, host.view.height - 2f, 120f)
        assertTrue("快速开始" in host.texts())
        host.swipe(2f, host.view.height - 2f, 120f)
        assertTrue(host.activity.isFinishing)
    }
}
