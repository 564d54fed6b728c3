package com.cyvevel.oww.sudoku.nativeui

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.cyvevel.oww.sudoku.components.SudokuBoardView
import com.cyvevel.oww.sudoku.game.GameState
import com.cyvevel.oww.sudoku.game.SudokuEngine

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import java.time.Duration

/**
 * Hosts SudokuNativeAppView in an activity the way MainActivity's release check callback does,
 * and drives it as a player would: clicks by text, taps and swipes with MotionEvents.
 */
class AppViewHost(agreed: Boolean = true) {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    lateinit var view: SudokuNativeAppView

    init {
        if (agreed) SudokuEngine.setPrivacyAgreed(activity, true)
        start()
    }

    /** A new view, as after an app restart; the old one is disposed as MainActivity.onDestroy does. */
    fun start() {
        if (::view.isInitialized) view.dispose()
        view = SudokuNativeAppView(activity)
        activity.setContentView(view)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun saved(): GameState? = SudokuEngine.loadGame(activity)

    fun all(): List<View> {
        val views = mutableListOf<View>()
        fun walk(node: View) {
            views.add(node)
            if (node is ViewGroup) for (index in 0 until node.childCount) walk(node.getChildAt(index))
        }
        walk(view)
        return views
    }

    fun texts(): List<String> = all().filterIsInstance<TextView>().map { it.text.toString() }

    fun find(text: String): View? = all().firstOrNull {
        it.hasOnClickListeners() && (it.contentDescription == text || (it as? TextView)?.text?.toString() == text)
    }

    fun click(text: String) {
        requireNotNull(find(text)) { "no clickable \"$text\" in ${texts()}" }.performClick()
        idle()
    }

    fun board(): SudokuBoardView = all().filterIsInstance<SudokuBoardView>().first()

    /** The centre of a board cell in the view's coordinates; scale is the page's zoom. */
    fun cellPoint(row: Int, col: Int, scale: Float = 1f): Pair<Float, Float> {
        val board = board()
        val cell = board.width / 9f * scale
        val boardAt = IntArray(2).also { board.getLocationInWindow(it) }
        val viewAt = IntArray(2).also { view.getLocationInWindow(it) }
        return Pair(boardAt[0] - viewAt[0] + (col + 0.5f) * cell, boardAt[1] - viewAt[1] + (row + 0.5f) * cell)
    }

    fun tapCell(row: Int, col: Int, scale: Float = 1f) {
        val (x, y) = cellPoint(row, col, scale)
        touch(MotionEvent.ACTION_DOWN, x, y)
        touch(MotionEvent.ACTION_UP, x, y)
    }

    fun swipe(fromX: Float, fromY: Float, dx: Float) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY)
        touch(MotionEvent.ACTION_MOVE, fromX + dx / 2, fromY)
        touch(MotionEvent.ACTION_MOVE, fromX + dx, fromY)
        touch(MotionEvent.ACTION_UP, fromX + dx, fromY)
    }

    fun touch(action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
        idle()
    }

    /** The first empty cell of the saved board in a row that holds a given, as (row, col). */
    fun emptyCell(): Pair<Int, Int> {
        val board = saved()!!.board
        val row = (0 until 9).first { row -> 0 in board[row] && board[row].any { it != 0 } }
        return Pair(row, board[row].indexOf(0))
    }

    fun givenCell(): Pair<Int, Int> {
        val cell = SudokuEngine.encode(saved()!!.puzzle).indexOfFirst { it != '0' }
        return Pair(cell / 9, cell % 9)
    }

    /** What a board view was last given to draw, read from its private state. */
    @Suppress("UNCHECKED_CAST")
    fun <T> shown(board: SudokuBoardView, field: String): T =
        SudokuBoardView::class.java.getDeclaredField(field).apply { isAccessible = true }.get(board) as T
}
