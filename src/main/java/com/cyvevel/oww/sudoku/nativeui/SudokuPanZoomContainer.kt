package com.cyvevel.oww.sudoku.nativeui

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import kotlin.math.hypot

/**
 * Holds a page and lets two fingers zoom it about their midpoint and drag it. The transform is set
 * on the page view itself, so one-finger touches still reach the page in its own coordinates and
 * screen positions of its views include the zoom.
 */
class SudokuPanZoomContainer(
    context: Context,
    private val page: View
) : FrameLayout(context) {

    private var lastFocusX = 0f
    private var lastFocusY = 0f
    /**
     * Zero means fewer than two fingers are down, so there is nothing to scale against.
     */
    private var lastSpan = 0f

    init {
        addView(page, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Scaling about the top-left corner keeps the translation formula in track() simple.
        page.pivotX = 0f
        page.pivotY = 0f
    }

    fun resetCanvasTransform() {
        page.scaleX = 1f
        page.scaleY = 1f
        page.translationX = 0f
        page.translationY = 0f
    }

    /**
     * A second finger takes the gesture from the page, and from the parent's swipe handling.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.pointerCount < 2) {
            return false
        }
        parent?.requestDisallowInterceptTouchEvent(true)
        track(event)
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.pointerCount > 1) {
            track(event)
        }
        return true
    }

    /**
     * Takes the midpoint and mean distance of the fingers still down. On a move, the page is scaled
     * by the change in distance, and moved so the page point under the old midpoint sits under the
     * new one.
     */
    private fun track(event: MotionEvent) {
        val lifted = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
        val count = event.pointerCount - if (lifted >= 0) 1 else 0
        var sumX = 0f
        var sumY = 0f
        for (index in 0 until event.pointerCount) {
            if (index != lifted) {
                sumX += event.getX(index)
                sumY += event.getY(index)
            }
        }
        val focusX = sumX / count
        val focusY = sumY / count
        var spanSum = 0f
        for (index in 0 until event.pointerCount) {
            if (index != lifted) {
                spanSum += hypot(event.getX(index) - focusX, event.getY(index) - focusY)
            }
        }
        val span = spanSum / count
        if (event.actionMasked == MotionEvent.ACTION_MOVE && lastSpan > 0f && span > 0f) {
            val scale = (page.scaleX * span / lastSpan).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = scale / page.scaleX
            page.translationX = focusX - (lastFocusX - page.translationX) * factor
            page.translationY = focusY - (lastFocusY - page.translationY) * factor
            page.scaleX = scale
            page.scaleY = scale
        }
        lastFocusX = focusX
        lastFocusY = focusY
        lastSpan = if (count > 1) span else 0f
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
    }
}
