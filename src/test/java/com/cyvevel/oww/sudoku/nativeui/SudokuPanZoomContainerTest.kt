/*
 * Tests SudokuPanZoomContainer on the game page with two-pointer MotionEvents sent through the
 * whole view, so the container intercepts them. openGamePage saves an easy game, opens it and
 * takes the container's only child as the page whose scale and translation are read.
 */
package com.cyvevel.oww.sudoku.nativeui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

import com.cyvevel.oww.sudoku.game.SudokuEngine

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SudokuPanZoomContainerTest {
    private lateinit var host: AppViewHost
    private lateinit var page: View

    @Before
    fun openGamePage() {
        SudokuEngine.createGame(RuntimeEnvironment.getApplication(), SudokuEngine.DIFFICULTY_EASY)
        host = AppViewHost()
        host.click("继续对局")
        page = host.all().filterIsInstance<SudokuPanZoomContainer>().single().getChildAt(0)
    }

    /** Two fingers about the board's centre: down 40px apart, then moved to 40px * spread apart and by shift. */
    private fun pinch(spread: Float, shift: Float) {
        val (x, y) = host.cellPoint(4, 4)
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, dy: Float, vararg xs: Float) {
            // Pointer ids 0 and 1 equal their indices.
            val properties = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it } }
            val coords = Array(xs.size) { MotionEvent.PointerCoords().apply { this.x = xs[it]; this.y = y + dy } }
            val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, xs.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
            host.view.dispatchTouchEvent(event)
            event.recycle()
        }
        // Pointer down and up carry the acting pointer's index in the high bits; 1 is the second
        // finger.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val left = x + shift - 20 * spread
        val right = x + shift + 20 * spread
        send(MotionEvent.ACTION_DOWN, 0f, x - 20)
        // The second finger starts tracking: focus at x, mean distance 20.
        send(MotionEvent.ACTION_POINTER_DOWN or second, 0f, x - 20, x + 20)
        // With spread 2 the distance becomes 40, so scale 1 * 40 / 20 = 2, within 1..4.
        send(MotionEvent.ACTION_MOVE, shift, left, right)
        // Lifting the second finger leaves one pointer, so the last span drops to 0 and the next
        // touches do not scale.
        send(MotionEvent.ACTION_POINTER_UP or second, shift, left, right)
        send(MotionEvent.ACTION_UP, shift, left)
        host.idle()
    }

    @Test
    fun pinchZoomsThePageAndATapStillSelectsTheCellUnderTheFinger() {
        pinch(spread = 2f, shift = 0f)
        assertEquals(2f, page.scaleX, 0.001f)
        assertEquals(2f, page.scaleY, 0.001f)
        // cellPoint multiplies the cell size by 2, since the board's window location already
        // includes the zoom; cell (3,5) shows as 4,6.
        host.tapCell(3, 5, scale = 2f)
        assertTrue("4,6" in host.texts())
    }

    @Test
    fun twoFingerDragPansAndResetRestoresTheView() {
        // Spread 1 keeps the scale, so factor 1 and each translation is the focus shift of 30.
        pinch(spread = 1f, shift = 30f)
        assertEquals(1f, page.scaleX, 0.001f)
        assertEquals(30f, page.translationX, 0.001f)
        assertEquals(30f, page.translationY, 0.001f)
        pinch(spread = 3f, shift = 0f)
        assertNotEquals(1f, page.scaleX)
        host.click("复位视图")
        assertEquals(1f, page.scaleX, 0f)
        assertEquals(1f, page.scaleY, 0f)
        assertEquals(0f, page.translationX, 0f)
        assertEquals(0f, page.translationY, 0f)
        assertEquals("视图已恢复", ShadowToast.getTextOfLatestToast())
    }
}
