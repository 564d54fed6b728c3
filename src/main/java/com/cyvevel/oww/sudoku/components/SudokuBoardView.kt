/*
 * Draws a 9x9 Sudoku grid and turns taps into (row, col) selections. The owner pushes all state
 * through updateState, which copies board and puzzle values into private arrays and repaints only
 * when something differs. onCellSelected reports taps back, so the owner picks the new selection
 * and calls updateState again. onSizeChanged must run before drawing or hit-testing, because it
 * computes the square bounds, cell size, line positions and text baselines that onDraw and
 * onTouchEvent read. Until it runs, boardSize is zero and onDraw does nothing.
 */
package com.cyvevel.oww.sudoku.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SudokuBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val board = Array(SIZE) { IntArray(SIZE) }
    /**
     * Non-zero entries mark givens, which select the fixed-text paint in onDraw.
     */
    private val puzzle = Array(SIZE) { IntArray(SIZE) }
    /**
     * A value of -1 means no selection; conflictRow and conflictCol use the same convention.
     */
    private var selectedRow = -1
    private var selectedCol = -1
    private var conflictRow = -1
    private var conflictCol = -1
    /**
     * When false, selection, related and conflict highlights are hidden and touches are ignored.
     */
    private var interactive = true
    private var accentColor = GREEN

    private val boardPaint = fillPaint(BOARD_BACKGROUND)
    private val normalCellPaint = fillPaint(CELL_BACKGROUND)
    private val relatedCellPaint = fillPaint(CELL_RELATED)
    /**
     * Tracks accentColor; updateState recolours this paint and thickLinePaint when the accent
     * changes.
     */
    private val selectedCellPaint = fillPaint(accentColor)
    private val conflictCellPaint = fillPaint(CONFLICT)
    private val thinLinePaint = strokePaint(GRID_NORMAL)
    private val thickLinePaint = strokePaint(withAlpha(accentColor, 0.6f))
    private val selectedTextPaint = textPaint(Color.BLACK, Typeface.DEFAULT_BOLD)
    private val fixedTextPaint = textPaint(Color.WHITE, Typeface.DEFAULT_BOLD)
    private val userTextPaint = textPaint(USER_NUMBER, Typeface.DEFAULT)
    private val boardBounds = RectF()
    private val cellBounds = RectF()
    /**
     * Holds SIZE + 1 edges: the x positions of the ten vertical lines, which also serve as column
     * left edges.
     */
    private val gridCoordinates = FloatArray(SIZE + 1)
    private val cellCenters = FloatArray(SIZE)
    private val textBaselines = FloatArray(SIZE)
    private var cellSize = 0f
    private var boardSize = 0f
    private var cellInset = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    /**
     * True while the current gesture started inside the board and has not moved beyond touchSlop.
     */
    private var tapCandidate = false
    var onCellSelected: ((Int, Int) -> Unit)? = null

    init {
        isClickable = true
        isFocusable = true
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        contentDescription = "数独棋盘"
    }

    private fun dp(value: Float): Float = value * resources.displayMetrics.density

    private fun fillPaint(color: Int): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        this.color = color
    }

    private fun strokePaint(color: Int): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.SQUARE
        this.color = color
    }

    private fun textPaint(color: Int, typeface: Typeface): Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            this.color = color
            setTypeface(typeface)
        }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // The board is the largest centred square that fits. For example, 1080x1920 gives
        // boardSize 1080, left 0, top 420 and cellSize 120.
        boardSize = min(width, height).toFloat()
        val left = (width - boardSize) / 2f
        val top = (height - boardSize) / 2f
        boardBounds.set(left, top, left + boardSize, top + boardSize)
        cellSize = boardSize / SIZE
        // Leaves a gap between cell fills so the board background shows through as grid. The gap
        // is capped at 4% of a cell so small boards keep visible fills.
        cellInset = minOf(dp(0.7f), cellSize * 0.04f)

        for (index in 0..SIZE) gridCoordinates[index] = left + index * cellSize
        // With cellSize 120, the selected digit is 69.6px and the other digits are about 64.7px.
        val textSize = cellSize * 0.58f
        selectedTextPaint.textSize = textSize
        fixedTextPaint.textSize = textSize * 0.93f
        userTextPaint.textSize = textSize * 0.93f
        val metrics = fixedTextPaint.fontMetrics
        // Ascent is negative, so this moves the baseline down by half the difference between
        // ascent and descent, which centres glyphs vertically on the cell centre.
        val baselineOffset = -(metrics.ascent + metrics.descent) / 2f
        for (index in 0 until SIZE) {
            cellCenters[index] = left + (index + 0.5f) * cellSize
            textBaselines[index] = top + (index + 0.5f) * cellSize + baselineOffset
        }

        thinLinePaint.strokeWidth = max(1f, dp(0.7f))
        thickLinePaint.strokeWidth = max(1f, dp(2.2f))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (boardSize <= 0f) return
        canvas.save()
        // Half of each outer border stroke falls outside boardBounds and is clipped off.
        canvas.clipRect(boardBounds)
        canvas.drawRect(boardBounds, boardPaint)

        for (row in 0 until SIZE) for (col in 0 until SIZE) {
            val isSelected = interactive && row == selectedRow && col == selectedCol
            // Related means same row, same column or same 3x3 box. Integer division maps, for
            // example, rows 3, 4 and 5 all to box row 1.
            val isRelated = interactive &&
                selectedRow >= 0 && selectedCol >= 0 &&
                (row == selectedRow || col == selectedCol ||
                    (row / 3 == selectedRow / 3 && col / 3 == selectedCol / 3))
            // Priority order: a conflict beats selection, which beats related.
            val cellPaint = when {
                interactive && row == conflictRow && col == conflictCol -> conflictCellPaint
                isSelected -> selectedCellPaint
                isRelated -> relatedCellPaint
                else -> normalCellPaint
            }
            val left = gridCoordinates[col]
            val top = boardBounds.top + row * cellSize
            cellBounds.set(
                left + cellInset,
                top + cellInset,
                left + cellSize - cellInset,
                top + cellSize - cellInset
            )
            canvas.drawRect(cellBounds, cellPaint)
            val value = board[row][col]
            if (value != 0) {
                val textPaint = when {
                    isSelected -> selectedTextPaint
                    // Givens get the bold white paint and player entries the user colour; a
                    // selected cell overrides both.
                    puzzle[row][col] != 0 -> fixedTextPaint
                    else -> userTextPaint
                }
                canvas.drawText(value.toString(), cellCenters[col], textBaselines[row], textPaint)
            }
        }

        for (index in 0..SIZE) {
            val position = gridCoordinates[index]
            // Every third line, including both outer edges (0 and 9), uses the thicker
            // accent-tinted paint to mark box borders.
            val paint = if (index % 3 == 0) thickLinePaint else thinLinePaint
            canvas.drawLine(position, boardBounds.top, position, boardBounds.bottom, paint)
            // Horizontal positions are computed from top, because gridCoordinates holds x values.
            val horizontalPosition = boardBounds.top + index * cellSize
            canvas.drawLine(
                boardBounds.left,
                horizontalPosition,
                boardBounds.right,
                horizontalPosition,
                paint
            )
        }
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the event go to other views while the board is not interactive.
        if (!interactive) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Claiming the down only inside the board leaves touches in the margins around the
                // square unclaimed.
                tapCandidate = boardBounds.contains(downX, downY)
                return tapCandidate
            }
            MotionEvent.ACTION_MOVE -> {
                // Once the finger moves past the system slop, the gesture counts as a drag and no
                // cell is selected on release.
                if (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop) {
                    tapCandidate = false
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (tapCandidate && boardBounds.contains(event.x, event.y)) {
                    performClick()
                    // coerceIn guards the right and bottom edges. With cellSize 120, x - left =
                    // 1080 gives index 9, which is clamped to 8.
                    val col = ((event.x - boardBounds.left) / cellSize)
                        .toInt()
                        .coerceIn(0, SIZE - 1)
                    val row = ((event.y - boardBounds.top) / cellSize)
                        .toInt()
                        .coerceIn(0, SIZE - 1)
                    onCellSelected?.invoke(row, col)
                }
                tapCandidate = false
                return true
            }
            // Cancel drops the pending tap and falls through to the superclass.
            MotionEvent.ACTION_CANCEL -> tapCandidate = false
        }
        return super.onTouchEvent(event)
    }

    /**
     * Reports the click as handled, so the accessibility click sent from ACTION_UP always
     * succeeds.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    fun updateState(
        board: Array<IntArray>,
        puzzle: Array<IntArray>,
        selectedRow: Int,
        selectedCol: Int,
        conflictRow: Int,
        conflictCol: Int,
        interactive: Boolean,
        accentColor: Int
    ) {
        // Scalar changes are detected before the fields are overwritten below.
        var changed =
            this.selectedRow != selectedRow ||
            this.selectedCol != selectedCol ||
            this.conflictRow != conflictRow ||
            this.conflictCol != conflictCol ||
            this.interactive != interactive ||
            this.accentColor != accentColor
        for (row in 0 until SIZE) for (col in 0 until SIZE) {
            // Missing rows or columns read as 0, so short or empty arrays clear cells instead of
            // throwing.
            val nextValue = board.getOrNull(row)?.getOrNull(col) ?: 0
            val nextFixed = puzzle.getOrNull(row)?.getOrNull(col) ?: 0
            // Values are copied element by element, so later changes to the caller's arrays take
            // effect only through another updateState.
            if (this.board[row][col] != nextValue) {
                this.board[row][col] = nextValue
                changed = true
            }
            if (this.puzzle[row][col] != nextFixed) {
                this.puzzle[row][col] = nextFixed
                changed = true
            }
        }
        this.selectedRow = selectedRow
        this.selectedCol = selectedCol
        this.conflictRow = conflictRow
        this.conflictCol = conflictCol
        this.interactive = interactive
        // Paints are recoloured only when the accent actually changes.
        if (this.accentColor != accentColor) {
            this.accentColor = accentColor
            selectedCellPaint.color = accentColor
            thickLinePaint.color = withAlpha(accentColor, 0.6f)
        }
        // Skipping invalidate when nothing differs avoids redraws when the owner pushes identical
        // state.
        if (changed) invalidate()
    }

    companion object {
        private const val SIZE = 9
        private const val BOARD_BACKGROUND = -15328220
        private const val CELL_BACKGROUND = -14801357
        private const val CELL_RELATED = -14339002
        private const val CONFLICT = -47814
        private const val GRID_NORMAL = -13746862
        private const val USER_NUMBER = -16723201
        private const val GREEN = -16726153

        /**
         * Keeps the RGB channels and replaces alpha; 0.6f gives 153 of 255.
         */
        private fun withAlpha(color: Int, alpha: Float): Int =
            Color.argb(
                (255 * alpha).toInt(),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
    }
}
