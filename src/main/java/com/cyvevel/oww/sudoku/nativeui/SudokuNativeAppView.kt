/*
 * Runs a whole offline Sudoku app inside one FrameLayout by swapping full-screen pages that are
 * built in code. show() clears the content frame and, when asked, pushes the previous screen onto
 * a back stack. It then builds the page for the chosen NativeScreen and stops or starts the game
 * timer when the game screen is left or entered. Moves, hints and clearing change the shared
 * GameState, save it through SudokuEngine and redraw the board view. The host reports Back
 * presses, pause, resume and teardown through handleBack, onHostPause, onHostResume and dispose,
 * and swipes are turned into the same Back handling.
 */
package com.cyvevel.oww.sudoku.nativeui

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextClock
import android.widget.TextView
import android.widget.Toast

import com.cyvevel.oww.sudoku.R
import com.cyvevel.oww.sudoku.components.SudokuBoardView
import com.cyvevel.oww.sudoku.game.GameState
import com.cyvevel.oww.sudoku.game.SudokuEngine

import java.util.ArrayDeque
import java.util.Locale

import kotlin.math.abs

class SudokuNativeAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Every timer post and removal goes through this main-looper handler, so dispose can drop all
     * pending work with one removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Cached for dp(), which converts every size used by the page builders.
     */
    private val density = resources.displayMetrics.density

    /**
     * The only child of this view; show() replaces its single page, and its childCount tells
     * show() whether any page is on screen yet.
     */
    private val content = FrameLayout(context)

    /**
     * Back stack of screens left through show(push = true); handleBack pops from the end, and
     * agreeing to privacy or starting a new game empties it.
     */
    private val navigation = ArrayDeque<NativeScreen>()

    /**
     * The privacy page is shown first until the flag is stored.
     */
    private var screen = if (SudokuEngine.isPrivacyAgreed(context)) NativeScreen.HOME else NativeScreen.PRIVACY
    private var privacyAgreed = SudokuEngine.isPrivacyAgreed(context)
    /**
     * The saved game is read only after agreement, so nothing is loaded before consent.
     */
    private var gameState: GameState? = if (privacyAgreed) SudokuEngine.loadGame(context) else null
    /**
     * The selected cell is 0-based here and shown 1-based, so row 0, col 8 is labelled "1,9".
     */
    private var selectedRow = 0
    private var selectedCol = 0
    /**
     * -1 means no conflict marker; only chooseNumber sets these to a cell, when the entered number
     * fails isValidMove.
     */
    private var conflictRow = -1
    private var conflictCol = -1
    /**
     * elapsedRealtime at which the running timer segment began, with 0 meaning paused;
     * pauseGameTimer folds the segment into elapsedMillis and resets it to 0.
     */
    private var gameTimerStartedAt = 0L
    /**
     * Toggled only by the host hooks; timerTick and resumeGameTimer both refuse to run while it is
     * false.
     */
    private var hostInForeground = true

    /**
     * Touch-down point in this view's coordinates, used to test whether the gesture began on the
     * board and to work out the swipe direction at release.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Set when interception claims a horizontal swipe; onTouchEvent acts on it at ACTION_UP and
     * clears it.
     */
    private var swipeGesture = false

    /**
     * Views of the current page. show() nulls boardView, timerView and numberPad before each
     * rebuild, and withClock sets panZoomView when a page is wrapped for board gestures.
     */
    private var boardView: SudokuBoardView? = null
    private var panZoomView: SudokuPanZoomContainer? = null
    private var timerView: TextView? = null
    private var numberPad: View? = null

    // Refreshes the timer text once per second while the game screen is visible.
    private val timerTick = object : Runnable {

        // The chain stops rescheduling itself when there is no game or timer view, when the screen
        // is no longer GAME, or when the host is paused; only resumeGameTimer starts a new chain.
        override fun run() {

            val state = gameState ?: return

            val timer = timerView ?: return

            if (
                screen == NativeScreen.GAME &&
                hostInForeground
            ) {

                // elapsed() adds the running segment on the fly, so the label advances without
                // writing to elapsedMillis.
                timer.text = elapsed(state)

                handler.postDelayed(this, 1000L)
            }
        }
    }

    init {

        setBackgroundColor(BACKGROUND)

        isFocusable = true

        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // push = false keeps the first page off the back stack, and content is still empty here,
        // so show() builds it.
        show(screen, push = false)
    }

    /**
     * Returns true when it consumes Back. An open number pad is closed first. HOME and the privacy
     * page before agreement return false so the host can handle Back itself. Otherwise the last
     * stacked screen is shown, or HOME when the stack is empty, as it is after selectDifficulty
     * clears it.
     */
    fun handleBack(): Boolean {
        // Only the overlay is removed; the screen underneath stays as it was.
        numberPad?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            numberPad = null
            return true
        }
        if (screen == NativeScreen.HOME) {
            return false
        }
        if (screen == NativeScreen.PRIVACY && !privacyAgreed) {
            return false
        }
        if (navigation.isNotEmpty()) {
            // push = false so going back does not push the screen being left.
            show(navigation.removeLast(), push = false)
            return true
        }
        show(NativeScreen.HOME, push = false)
        return true
    }

    /**
     * pauseGameTimer adds the running segment to elapsedMillis and saves, so time spent in the
     * background is never counted.
     */
    fun onHostPause() {
        hostInForeground = false
        pauseGameTimer()
    }

    fun onHostResume() {
        hostInForeground = true
        // The timer restarts only on the game page, and resumeGameTimer itself skips solved games.
        if (screen == NativeScreen.GAME) {
            resumeGameTimer()
        }
    }

    /**
     * Pausing comes first so the running segment is added and saved before the handler's callbacks
     * are dropped.
     */
    fun dispose() {
        pauseGameTimer()
        handler.removeCallbacksAndMessages(null)
        boardView = null
        panZoomView = null
        timerView = null
        numberPad = null
    }

    // Horizontal swipes that start outside the board are taken over for navigation.
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Example: a move 20 dp right and 5 dp down from a point outside the board passes both
        // tests and is claimed; the same move starting on the board stays with the children.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                swipeGesture = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                if (!isPointInsideBoard(downX, downY) && abs(dx) > dp(14) && abs(dx) > abs(dy)) {
                    swipeGesture = true
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> swipeGesture = false
        }
        // In every other case the FrameLayout default decides, and children keep the events.
        return super.onInterceptTouchEvent(event)
    }

    /**
     * Always returns true, so once a gesture reaches this view the rest of it is delivered here.
     * At ACTION_UP after a claimed swipe, the sign of the total horizontal movement gives the
     * direction: for example dx = -60 gives -1 and dx = 45 gives 1.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && swipeGesture) {
            val dx = event.x - downX
            swipeGesture = false
            handleSwipe(if (dx < 0) -1 else 1)
            return true
        }
        if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
            swipeGesture = false
        }
        return true
    }

    /**
     * Turns a point in this view's coordinates into board coordinates using both views' screen
     * positions. Example: this view at screen (0,100), board at (40,300), point (50,210) gives
     * board-local (10,10), which is inside. Returns false with no board or before the board has a
     * size.
     */
    private fun isPointInsideBoard(x: Float, y: Float): Boolean {
        val board = boardView ?: return false
        if (board.width <= 0 || board.height <= 0) {
            return false
        }
        val boardLocation = IntArray(2)
        val rootLocation = IntArray(2)
        board.getLocationOnScreen(boardLocation)
        getLocationOnScreen(rootLocation)
        val localX = x + rootLocation[0] - boardLocation[0]
        val localY = y + rootLocation[1] - boardLocation[1]
        return localX >= 0 && localY >= 0 && localX <= board.width && localY <= board.height
    }

    /**
     * Only a rightward swipe (positive direction) acts; leftward swipes are ignored. With the
     * number pad open it closes just the pad. On other screens it behaves like Back, so on the
     * privacy page before agreement nothing happens, because handleBack returns false there.
     */
    private fun handleSwipe(direction: Int) {
        if (numberPad != null) {
            if (direction > 0) {
                handleBack()
            }
            return
        }
        when {
            // handleBack returns false on HOME, so here the swipe finishes the activity directly
            // when the context is an Activity.
            screen == NativeScreen.HOME && direction > 0 -> (context as? Activity)?.finish()
            direction > 0 -> handleBack()
        }
    }

    /**
     * The when is exhaustive over NativeScreen, so a new screen value needs a builder branch here.
     */
    private fun buildPage(screen: NativeScreen): View {
        return when (screen) {
            NativeScreen.HOME -> buildHome()
            NativeScreen.PRIVACY -> buildPrivacy()
            NativeScreen.DIFFICULTY -> buildDifficulty()
            NativeScreen.GAME -> buildGame()
            NativeScreen.ANSWER -> buildAnswer()
            NativeScreen.HISTORY -> buildHistory()
        }
    }

    /**
     * The start row goes to GAME only for an unfinished game; with no game or a solved one it goes
     * to difficulty selection. Its title and subtitle cover the same three cases.
     */
    private fun buildHome(): View {
        // With no game, null == false is false, so the start row goes to difficulty selection.
        val hasActiveGame = gameState?.isSolved == false
        val page = scrollPage()
        val parent = page.second
        parent.addView(iconTile(R.drawable.ic_app, 48, 12f), itemParams(48, 48, bottom = 2))
        parent.addView(title("小烤鱼数独"), itemParams(-1, top = 2))
        parent.addView(subtitle("QQ交流群 123456789"), itemParams(-1, bottom = 12))
        parent.addView(sectionTitle("快速开始"))
        parent.addView(
            commandRow(
                iconRes = R.drawable.ic_app,
                title = when {
                    gameState == null -> "开始游戏"
                    gameState?.isSolved == true -> "新局挑战"
                    else -> "继续对局"
                },
                subtitle = when {
                    gameState == null -> "先选择难度，再生成题盘"
                    gameState?.isSolved == true -> "当前题盘已完成，选择下一局难度"
                    else -> "恢复当前棋盘与计时"
                },
                accent = BLUE,
                onClick = { show(if (hasActiveGame) NativeScreen.GAME else NativeScreen.DIFFICULTY) }
            )
        )
        parent.addView(sectionTitle("游戏工具"), itemParams(-1, top = 8))
        parent.addView(
            commandRow(
                iconRes = R.drawable.ic_folder,
                title = "难度选择",
                subtitle = "简单、困难、骨灰三档题盘",
                accent = CYAN,
                onClick = { show(NativeScreen.DIFFICULTY) }
            )
        )
        // The answer row appears only when a game exists, because buildAnswer otherwise falls back
        // to the no-game page.
        if (gameState != null) {
            parent.addView(
                commandRow(
                    iconRes = R.drawable.ic_document,
                    title = "完整答案",
                    subtitle = "查看当前题盘的终盘解法",
                    accent = BLUE_LIGHT,
                    onClick = { show(NativeScreen.ANSWER) }
                )
            )
        }
        parent.addView(
            commandRow(
                iconRes = R.drawable.ic_history,
                title = "历史记录",
                subtitle = "最近完成的对局与用时",
                accent = ORANGE,
                onClick = { show(NativeScreen.HISTORY) }
            )
        )
        parent.addView(
            commandRow(
                iconRes = R.drawable.ic_settings,
                title = "隐私说明",
                subtitle = "离线 · 数据仅存本机",
                accent = MUTED,
                onClick = { show(NativeScreen.PRIVACY) }
            )
        )
        parent.addView(
            body("无需账号、网络或敏感权限。题盘、进度和历史均保存在应用私有空间。"),
            itemParams(-1, top = 10, bottom = 12)
        )
        return withClock(page.first)
    }

    /**
     * Has two modes: on first run it offers agree and refuse, and once agreed, when opened from
     * home, it only offers a way back.
     */
    private fun buildPrivacy(): View {
        val page = scrollPage()
        val parent = page.second
        parent.addView(iconTile(R.drawable.ic_settings, 42, 12f), itemParams(42, 42, bottom = 2))
        parent.addView(title("隐私说明"))
        parent.addView(subtitle("小烤鱼数独 · 离线运行"), itemParams(-1, bottom = 12))
        parent.addView(sectionTitle("数据存储"))
        parent.addView(
            body("题盘、当前进度和历史记录只保存在本机应用私有空间，不上传题目、操作记录或设备文件。"),
            itemParams(-1, bottom = 10)
        )
        parent.addView(sectionTitle("权限与网络"))
        parent.addView(
            body("应用不申请存储、定位、通讯录等敏感权限，也不需要登录或网络连接。卸载应用即可清除本地数据。"),
            itemParams(-1, bottom = 12)
        )

        if (!privacyAgreed) {
            parent.addView(
                button("同意并开始游戏", primary = true, color = BLUE) {
                    // Stores the flag, loads the game now that consent is given, and clears the
                    // stack so Back from home cannot return to this page.
                    SudokuEngine.setPrivacyAgreed(context, true)
                    privacyAgreed = true
                    gameState = SudokuEngine.loadGame(context)
                    navigation.clear()
                    show(NativeScreen.HOME, push = false)
                },
                itemParams(-1, 42, bottom = 6)
            )
            // Refusing finishes the host only when the context is an Activity.
            parent.addView(
                button("拒绝并退出", primary = false, color = TEXT) {
                    (context as? Activity)?.finish()
                },
                itemParams(-1, 40, bottom = 20)
            )
        } else {
            parent.addView(
                button("返回首页", primary = false, color = TEXT) {
                    // Uses handleBack so it returns to whichever screen opened this page.
                    handleBack()
                },
                itemParams(-1, 40, bottom = 20)
            )
        }
        return withClock(page.first)
    }

    /**
     * The current game's difficulty is drawn as the primary button, and any choice starts a new
     * game through selectDifficulty. The page is wrapped for board gestures so the reset-view
     * button has a container to act on.
     */
    private fun buildDifficulty(): View {
        val page = scrollPage()
        val parent = page.second
        parent.addView(title("选择游戏难度"))
        parent.addView(subtitle("切换难度会开始一局新的题盘"), itemParams(-1, bottom = 12))
        parent.addView(sectionTitle("题盘类型"))
        // Null when there is no game, so no button is drawn as primary.
        val checkedDifficulty = gameState?.difficulty
        parent.addView(button("简单 · 挖空 34 格", checkedDifficulty == SudokuEngine.DIFFICULTY_EASY, BLUE) { selectDifficulty(SudokuEngine.DIFFICULTY_EASY) }, itemParams(-1, 42, bottom = 6))
        parent.addView(button("困难 · 挖空 50 格", checkedDifficulty == SudokuEngine.DIFFICULTY_HARD, CYAN) { selectDifficulty(SudokuEngine.DIFFICULTY_HARD) }, itemParams(-1, 42, bottom = 6))
        parent.addView(button("骨灰 · 挖空 56 格 · 无提示", checkedDifficulty == SudokuEngine.DIFFICULTY_HELL, ORANGE) { selectDifficulty(SudokuEngine.DIFFICULTY_HELL) }, itemParams(-1, 42, bottom = 12))
        parent.addView(body("选择后会立即保存新题盘。困难与骨灰模式更适合在小屏上逐格完成。"), itemParams(-1, bottom = 12))
        // The lambda runs on tap, after withClock below has stored panZoomView.
        parent.addView(button("复位视图", primary = false, color = TEXT) { resetPanZoom() }, itemParams(112, 34, bottom = 8))
        parent.addView(button("返回首页", primary = false, color = TEXT) { handleBack() }, itemParams(-1, 40, bottom = 20))
        return withClock(page.first, preserveBoardGestures = true)
    }

    /**
     * Falls back to the no-game page without a game. The root is built before the content so the
     * number pad can be laid over the whole root frame rather than inside the pan-zoom container.
     */
    private fun buildGame(): View {
        val state = gameState ?: return buildNoGamePage()
        val page = scrollPage()
        val parent = page.second
        // The column can still be filled after wrapping, because it is already inside the scroll
        // view and only gains children.
        val root = withClock(page.first, preserveBoardGestures = true)
        parent.addView(title("小烤鱼数独"))

        val metaRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        metaRow.addView(meta(difficultyLabel(state.difficulty), BLUE_LIGHT), LinearLayout.LayoutParams(0, dp(26), 1f))
        // Stored so timerTick and resumeGameTimer can update the label.
        timerView = meta(elapsed(state), TEXT).also {
            metaRow.addView(it, LinearLayout.LayoutParams(0, dp(26), 1f).apply { gravity = Gravity.CENTER })
        }
        val position = meta("${selectedRow + 1},${selectedCol + 1}", MUTED)
        metaRow.addView(position, LinearLayout.LayoutParams(0, dp(26), 1f).apply { gravity = Gravity.RIGHT })
        parent.addView(metaRow, itemParams(-1, 26, bottom = 2))

        val board = SudokuBoardView(context)
        boardView = board
        // Each tap stores the cell, updates the position label, redraws with the current conflict
        // markers and opens the number pad. This includes given cells, where the pad's digit and
        // clear buttons are disabled.
        board.onCellSelected = { row, col ->
            selectedRow = row
            selectedCol = col
            position.text = "${row + 1},${col + 1}"
            board.updateState(
                state.board,
                state.puzzle,
                selectedRow,
                selectedCol,
                conflictRow,
                conflictCol,
                true,
                BLUE
            )
            showNumberPad(root)
        }
        // Initial draw, with the same arguments the later redraws use.
        board.updateState(
            state.board,
            state.puzzle,
            selectedRow,
            selectedCol,
            conflictRow,
            conflictCol,
            true,
            BLUE
        )
        parent.addView(board, itemParams(140, 140, bottom = 8))
        // actionRow draws the first entry as the primary button.
        parent.addView(
            actionRow(
                "填数" to { showNumberPad(root) },
                "提示" to { giveHint() },
                "清盘" to { clearBoard() }
            ),
            itemParams(-1, 40, bottom = 4)
        )
        parent.addView(button("复位视图", primary = false, color = TEXT) { resetPanZoom() }, itemParams(112, 34, bottom = 20))
        return root
    }

    /**
     * Passes the solution as both the grid and the puzzle, with -1 for selection and conflict, so
     * the solved grid is shown without touching state.board.
     */
    private fun buildAnswer(): View {
        val state = gameState ?: return buildNoGamePage()
        val page = scrollPage()
        val parent = page.second
        parent.addView(title("完整答案"))
        parent.addView(subtitle("${difficultyLabel(state.difficulty)}题盘 · 仅供对照"), itemParams(-1, bottom = 8))
        val answerBoard = SudokuBoardView(context).apply {
            updateState(state.solution, state.solution, -1, -1, -1, -1, false, BLUE)
        }
        parent.addView(answerBoard, itemParams(140, 140, bottom = 8))
        parent.addView(body("固定答案不会写入当前进度。返回后仍可继续完成当前题盘。"), itemParams(-1, bottom = 10))
        parent.addView(button("返回首页", primary = false, color = TEXT) { handleBack() }, itemParams(-1, 40, bottom = 20))
        return withClock(page.first)
    }

    private fun buildHistory(): View {
        val page = scrollPage()
        val parent = page.second
        parent.addView(title("历史记录"))
        parent.addView(subtitle("最近完成的 30 局"), itemParams(-1, bottom = 10))
        // History is read again every time this page is built, so a newly finished game appears on
        // the next visit.
        val history = SudokuEngine.loadHistory(context)
        if (history.isEmpty()) {
            parent.addView(body("还没有完成记录。完成一局后，难度和用时会显示在这里。"), itemParams(-1, top = 12, bottom = 14))
        } else {
            parent.addView(sectionTitle("完成记录"))
            history.forEach { parent.addView(historyRow(it)) }
        }
        // Positional arguments: full width, 40 dp high, 8 dp top and 20 dp bottom margin.
        parent.addView(button("返回首页", primary = false, color = TEXT) { handleBack() }, itemParams(-1, 40, 8, 20))
        return withClock(page.first)
    }

    /**
     * Shown by the game and answer pages when gameState is null; its return button jumps straight
     * to HOME without popping the back stack.
     */
    private fun buildNoGamePage(): View {
        val page = scrollPage()
        val parent = page.second
        parent.addView(title("开始新对局"), itemParams(-1, top = 10, bottom = 0))
        parent.addView(subtitle("先选择难度再生成题盘"), itemParams(-1, bottom = 16))
        parent.addView(button("选择难度", primary = true, color = BLUE) { show(NativeScreen.DIFFICULTY) }, itemParams(-1, 42, bottom = 8))
        parent.addView(button("返回首页", primary = false, color = TEXT) { show(NativeScreen.HOME, push = false) }, itemParams(-1, 40, bottom = 20))
        return withClock(page.first)
    }

    /**
     * Each record is "level|time" split on '|'; missing fields fall back to defaults. Example:
     * "简单|3:05" gets the blue accent and shows 3:05 as the time. Any level other than the two
     * matched labels gets cyan. Tapping a row does nothing.
     */
    private fun historyRow(record: String): View {
        val parts = record.split("|")
        val level = parts.getOrNull(0) ?: "困难"
        val time = parts.getOrNull(1) ?: "0:00"
        val accent = when (level) {
            "简单" -> BLUE
            "骨灰" -> ORANGE
            else -> CYAN
        }
        return commandRow(R.drawable.ic_history, level + "难度", "已完成 · 本局用时 " + time, accent) {}
    }

    private fun selectDifficulty(difficulty: Int) {
        // Pausing first adds the old game's running segment and saves it before the state is
        // replaced.
        pauseGameTimer()
        gameState = SudokuEngine.createGame(context, difficulty)
        selectedRow = 0
        selectedCol = 0
        conflictRow = -1
        conflictCol = -1
        navigation.clear()
        // force rebuilds the game page even when GAME is already the current screen.
        show(NativeScreen.GAME, push = false, force = true)
    }

    /**
     * Writes the number, or 0 to clear, into the selected cell unless the puzzle gives that cell.
     * It then sets or clears the conflict marker, runs the solved check, saves and redraws.
     * Example: 5 at (2,3) failing isValidMove marks (2,3); a later valid entry or a clear resets
     * the marker to -1.
     */
    private fun chooseNumber(number: Int) {
        val state = requireNotNull(gameState)
        // A nonzero puzzle value marks a given cell, which cannot be edited.
        if (state.puzzle[selectedRow][selectedCol] != 0) {
            return
        }
        state.board[selectedRow][selectedCol] = number
        conflictRow = if (number != 0 && !SudokuEngine.isValidMove(
                state.board,
                selectedRow,
                selectedCol,
                number
            )
        ) {
            selectedRow
        } else {
            -1
        }
        // The column follows the row, so the two are either both -1 or both set.
        conflictCol = if (conflictRow >= 0) selectedCol else -1
        // A game already solved is not solved again, so it records no second history entry.
        if (!state.isSolved && SudokuEngine.isSolved(state.board, state.solution)) {
            state.isSolved = true
            pauseGameTimer()
            // Runs after pauseGameTimer so the final running segment is already in elapsedMillis.
            SudokuEngine.addHistoryForElapsed(context, state.difficulty, state.elapsedMillis)
        }
        // The game is saved after every entry, including after it is solved.
        SudokuEngine.saveGame(context, state)
        boardView?.updateState(
            state.board,
            state.puzzle,
            selectedRow,
            selectedCol,
            conflictRow,
            conflictCol,
            true,
            BLUE
        )
    }

    /**
     * Hints are refused on DIFFICULTY_HELL and on puzzle-given cells. Otherwise the cell gets its
     * solution value and the solved check runs as in chooseNumber.
     */
    private fun giveHint() {
        val state = requireNotNull(gameState)
        if (state.difficulty == SudokuEngine.DIFFICULTY_HELL) {
            Toast.makeText(context, "当前为骨灰难度，不支持提示", Toast.LENGTH_SHORT).show()
            return
        }
        if (state.puzzle[selectedRow][selectedCol] != 0) {
            Toast.makeText(context, "当前格为题目数字，不能提示", Toast.LENGTH_SHORT).show()
            return
        }
        // The value comes straight from the solution, so the redraw below has no conflict marker.
        state.board[selectedRow][selectedCol] = state.solution[selectedRow][selectedCol]
        if (!state.isSolved && SudokuEngine.isSolved(state.board, state.solution)) {
            state.isSolved = true
            pauseGameTimer()
            SudokuEngine.addHistoryForElapsed(context, state.difficulty, state.elapsedMillis)
        }
        SudokuEngine.saveGame(context, state)
        boardView?.updateState(
            state.board,
            state.puzzle,
            selectedRow,
            selectedCol,
            -1,
            -1,
            true,
            BLUE
        )
    }

    /**
     * Resets the grid to the puzzle's given cells, clears markers and unsolved status, saves, and
     * restarts timing. For an unsolved game the time keeps counting, and resumeGameTimer returns
     * early while a segment is already running.
     */
    private fun clearBoard() {
        val state = requireNotNull(gameState)
        state.board = SudokuEngine.copy(state.puzzle)
        // Clearing a solved game starts a new round, so its recorded time starts again from zero.
        if (state.isSolved) state.elapsedMillis = 0L
        state.isSolved = false
        conflictRow = -1
        conflictCol = -1
        SudokuEngine.saveGame(context, state)
        // A game that was solved had a stopped timer; clearing isSolved first lets this restart
        // it.
        resumeGameTimer()
        boardView?.updateState(
            state.board,
            state.puzzle,
            selectedRow,
            selectedCol,
            -1,
            -1,
            true,
            BLUE
        )
    }

    /**
     * Acts on the most recently built pan-zoom container; the toast is shown either way.
     */
    private fun resetPanZoom() {
        panZoomView?.resetCanvasTransform()
        Toast.makeText(context, "视图已恢复", Toast.LENGTH_SHORT).show()
    }

    /**
     * Any open pad is removed first so only one exists. The opaque overlay covers the host, and a
     * tap outside the panel dismisses it. Digits 1 to 9 go in a 3x3 grid; on a given cell the
     * digits and clear are disabled, and close always works. Every closing path removes the
     * overlay and nulls numberPad, which handleBack and handleSwipe check.
     */
    private fun showNumberPad(host: FrameLayout) {
        numberPad?.let { (it.parent as? ViewGroup)?.removeView(it) }
        val state = requireNotNull(gameState)
        val fixed = state.puzzle[selectedRow][selectedCol] != 0

        val overlay = FrameLayout(context).apply {
            setBackgroundColor(BACKGROUND)
            setOnClickListener {
                host.removeView(this)
                numberPad = null
            }
        }

        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(dp(4), dp(4), dp(4), dp(4))
            background = rounded(CARD, 18f)
            // An empty listener consumes taps on the panel so they do not reach the overlay's
            // dismiss listener.
            setOnClickListener {}
        }
        panel.addView(
            meta(
                if (fixed) "固定数字不可修改" else "第 ${selectedRow + 1} 行 · 第 ${selectedCol + 1} 列",
                BLUE_LIGHT
            ),
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(18))
        )

        val grid = GridLayout(context).apply {
            columnCount = 3
            rowCount = 3
        }
        (1..9).forEach { number ->
            val button = numberButton(number.toString(), enabled = !fixed) {
                chooseNumber(number)
                host.removeView(overlay)
                numberPad = null
            }
            val params = GridLayout.LayoutParams().apply {
                // Width 0 with column weight 1f splits the row into three equal cells.
                width = 0
                height = dp(28)
                // Example: 8 goes to column (8-1)%3 = 1 and row (8-1)/3 = 2, the middle of the
                // bottom row.
                columnSpec = GridLayout.spec((number - 1) % 3, 1, 1f)
                rowSpec = GridLayout.spec((number - 1) / 3, 1)
                setMargins(dp(2), dp(2), dp(2), dp(2))
            }
            grid.addView(button, params)
        }
        panel.addView(grid, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(96)))

        val actions = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        actions.addView(
            numberButton("清除", enabled = !fixed) {
                // 0 clears the cell through chooseNumber.
                chooseNumber(0)
                host.removeView(overlay)
                numberPad = null
            },
            LinearLayout.LayoutParams(0, dp(34), 1f).apply { marginEnd = dp(4) }
        )
        actions.addView(
            numberButton("关闭", enabled = true) {
                host.removeView(overlay)
                numberPad = null
            },
            LinearLayout.LayoutParams(0, dp(34), 1f)
        )
        panel.addView(actions, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(34)))
        overlay.addView(
            panel,
            LayoutParams(dp(160), dp(160), Gravity.CENTER)
        )
        host.addView(overlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        numberPad = overlay
    }

    /**
     * Does nothing for a solved game, while the host is paused, or while a segment is already
     * running, so a second call cannot overwrite the start time and lose the running segment.
     * Pending ticks are removed before posting so only one chain runs.
     */
    private fun resumeGameTimer() {

        val state = gameState ?: return

        if (
            state.isSolved ||
            !hostInForeground ||
            gameTimerStartedAt != 0L
        ) {
            return
        }

        gameTimerStartedAt =
            SystemClock.elapsedRealtime()

        timerView?.text =
            elapsed(state)

        handler.removeCallbacks(timerTick)

        handler.post(timerTick)
    }

    /**
     * Adds the running segment to elapsedMillis, marks the timer paused and saves. Example:
     * started at 10,000 and paused at 25,500 adds 15,500 ms. Pending ticks are removed even when
     * no segment was running.
     */
    private fun pauseGameTimer() {

        val state = gameState

        if (state != null && gameTimerStartedAt != 0L) {

            state.elapsedMillis +=
                (SystemClock.elapsedRealtime() - gameTimerStartedAt)
                    .coerceAtLeast(0L)

            gameTimerStartedAt = 0L

            SudokuEngine.saveGame(context, state)
        }

        handler.removeCallbacks(timerTick)
    }

    /**
     * Returns early when the screen is already shown, unless force is set. Leaving GAME pauses and
     * saves the timer. The old screen is pushed only when push is set and a page exists, so the
     * very first page is never stacked. Page views are then dropped and rebuilt.
     */
    private fun show(screen: NativeScreen, push: Boolean = true, force: Boolean = false) {
        if (screen == this.screen && content.childCount > 0 && !force) {
            return
        }
        if (this.screen == NativeScreen.GAME && screen != NativeScreen.GAME) {
            pauseGameTimer()
        }
        if (push && content.childCount > 0) {
            navigation.addLast(this.screen)
        }
        handler.removeCallbacks(timerTick)
        timerView = null
        boardView = null
        numberPad = null
        this.screen = screen
        content.removeAllViews()
        content.addView(buildPage(screen), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Runs after the build so timerView from buildGame is set when the timer restarts.
        if (screen == NativeScreen.GAME) {
            resumeGameTimer()
        }
    }

    /**
     * Total time is saved time plus the running segment, shown as minutes and seconds with no hour
     * rollover. Example: 3,725,000 ms is 3,725 s, shown as "62:05". Locale.US keeps the digits
     * ASCII.
     */
    private fun elapsed(state: GameState): String {
        var running = 0L
        if (gameTimerStartedAt != 0L) {
            running = SystemClock.elapsedRealtime() - gameTimerStartedAt
            if (running < 0L) {
                running = 0L
            }
        }
        val seconds = ((state.elapsedMillis + running) / 1000L).coerceAtLeast(0L)
        return String.format(Locale.US, "%d:%02d", seconds / 60L, seconds % 60L)
    }

    private fun difficultyLabel(difficulty: Int): String {
        // Out-of-range difficulties are clamped to easy..hell so the label lookup cannot go out of
        // bounds.
        return SudokuEngine.DIFFICULTY_LABELS[difficulty.coerceIn(SudokuEngine.DIFFICULTY_EASY, SudokuEngine.DIFFICULTY_HELL)]
    }

    /**
     * Rounds to the nearest pixel: 14 dp at density 2.75 gives 38.5 + 0.5 = 39.
     */
    private fun dp(value: Int): Int {
        return (value * density + 0.5f).toInt()
    }

    /**
     * Float variant, used for corner radii.
     */
    private fun dp(value: Float): Int {
        return (value * density + 0.5f).toInt()
    }

    /**
     * Positive sizes are taken as dp, and zero or negative values are passed through unchanged, so
     * -1 stays MATCH_PARENT and the default stays WRAP_CONTENT; margins are always converted.
     */
    private fun itemParams(
        width: Int,
        height: Int = LinearLayout.LayoutParams.WRAP_CONTENT,
        top: Int = 0,
        bottom: Int = 0
    ): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(
            if (width > 0) dp(width) else width,
            if (height > 0) dp(height) else height
        )
        params.topMargin = dp(top)
        params.bottomMargin = dp(bottom)
        return params
    }

    // Returns the scroll container and the vertical column placed inside it.
    private fun scrollPage(): Pair<ScrollView, LinearLayout> {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL
        val scroll = ScrollView(context)
        scroll.setBackgroundColor(BACKGROUND)
        // Lets the column stretch to the viewport when its content is shorter.
        scroll.isFillViewport = true
        scroll.clipToPadding = false
        scroll.isVerticalScrollBarEnabled = false
        scroll.overScrollMode = View.OVER_SCROLL_NEVER
        // The 34 dp top padding keeps content clear of the 25 dp clock that withClock lays over
        // the top edge.
        scroll.setPadding(dp(32), dp(34), dp(32), dp(24))
        scroll.addView(column, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Posted so the reset to the top runs after the first layout.
        scroll.post { scroll.scrollTo(0, 0) }
        return scroll to column
    }

    /**
     * Wraps a page in a root frame and lays a clock over its top edge, adding the clock after the
     * page so it draws above it. When board gestures are kept, the page is first placed inside a
     * SudokuPanZoomContainer, which is stored in panZoomView for resetPanZoom.
     */
    private fun withClock(page: View, preserveBoardGestures: Boolean = false): FrameLayout {
        val root = FrameLayout(context)
        root.setBackgroundColor(BACKGROUND)
        val child = if (preserveBoardGestures) {
            SudokuPanZoomContainer(root.context, page).also { panZoomView = it }
        } else {
            page
        }
        root.addView(child, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val clock = TextClock(root.context)
        // The same pattern for both formats gives 24-hour time whatever the device setting.
        clock.format12Hour = "HH:mm"
        clock.format24Hour = "HH:mm"
        clock.gravity = Gravity.CENTER
        clock.includeFontPadding = false
        clock.textSize = 12f
        clock.setTextColor(TEXT)
        clock.contentDescription = "当前时间"
        root.addView(clock, LayoutParams(LayoutParams.MATCH_PARENT, dp(25), Gravity.TOP))
        return root
    }

    /**
     * The image fills the tile with 3 dp padding; the tile's size comes from the layout params the
     * caller passes.
     */
    private fun iconTile(iconRes: Int, size: Int, radius: Float): FrameLayout {
        val tile = FrameLayout(context)
        tile.background = null
        tile.clipToOutline = false
        val image = ImageView(tile.context)
        image.setImageResource(iconRes)
        image.scaleType = ImageView.ScaleType.CENTER_INSIDE
        image.setPadding(dp(3), dp(3), dp(3), dp(3))
        tile.addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return tile
    }

    /**
     * title, subtitle, sectionTitle, body and meta differ only in text size, colour, weight,
     * alignment and line limits.
     */
    private fun title(text: String): TextView {
        val view = TextView(context)
        view.text = text
        view.textSize = 19f
        view.setTextColor(TEXT)
        view.gravity = Gravity.CENTER
        view.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        view.maxLines = 2
        view.ellipsize = TextUtils.TruncateAt.END
        return view
    }

    private fun subtitle(text: String): TextView {
        val view = TextView(context)
        view.text = text
        view.textSize = 11f
        view.setTextColor(BLUE_LIGHT)
        view.gravity = Gravity.CENTER
        view.maxLines = 2
        view.ellipsize = TextUtils.TruncateAt.MIDDLE
        return view
    }

    private fun sectionTitle(text: String): TextView {
        val view = TextView(context)
        view.text = text
        view.textSize = 12.5f
        view.setTextColor(TEXT)
        view.gravity = Gravity.START
        view.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        view.setPadding(dp(2), dp(6), dp(2), dp(4))
        // Sets its own full-width params, so callers can add it without passing any.
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    private fun body(text: String): TextView {
        val view = TextView(context)
        view.text = text
        view.textSize = 11.5f
        view.setTextColor(MUTED)
        view.gravity = Gravity.START
        view.setLineSpacing(dp(2).toFloat(), 1.05f)
        view.setPadding(dp(4), dp(3), dp(4), dp(3))
        return view
    }

    private fun meta(text: String, color: Int): TextView {
        val view = TextView(context)
        view.text = text
        view.textSize = 10.5f
        view.setTextColor(color)
        view.gravity = Gravity.CENTER_VERTICAL
        view.maxLines = 1
        view.ellipsize = TextUtils.TruncateAt.END
        return view
    }

    /**
     * Primary buttons have white text on a blue fill; others draw their text in the given colour
     * on the card fill. All of them use a white ripple, and the text doubles as the accessibility
     * label.
     */
    private fun button(text: String, primary: Boolean, color: Int, onClick: () -> Unit): TextView {
        val view = TextView(context)
        view.text = text
        view.textSize = 12.5f
        view.gravity = Gravity.CENTER
        view.setTextColor(if (primary) TEXT else color)
        view.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        view.background = RippleDrawable(
            ColorStateList.valueOf(Color.WHITE),
            rounded(if (primary) BLUE else CARD, 20f),
            null
        )
        view.isClickable = true
        view.isFocusable = true
        view.contentDescription = text
        view.setOnClickListener { onClick() }
        return view
    }

    /**
     * Disabled buttons are dimmed to half alpha on the background fill, have isEnabled false, and
     * their listener also checks the flag before running onClick.
     */
    private fun numberButton(text: String, enabled: Boolean, onClick: () -> Unit): TextView {
        val view = TextView(context)
        view.text = text
        view.textSize = 14f
        view.gravity = Gravity.CENTER
        view.setTextColor(if (enabled) TEXT else MUTED)
        view.background = RippleDrawable(
            ColorStateList.valueOf(Color.WHITE),
            rounded(if (enabled) CARD_ELEVATED else BACKGROUND, 8f),
            null
        )
        view.alpha = if (enabled) 1f else 0.5f
        view.isEnabled = enabled
        view.setOnClickListener {
            if (enabled) {
                onClick()
            }
        }
        return view
    }

    /**
     * Lays out equal-weight buttons with 5 dp gaps between them; the first is primary and blue,
     * and the rest use the text colour.
     */
    private fun actionRow(vararg actions: Pair<String, () -> Unit>): View {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER
        actions.forEachIndexed { index, action ->
            val view = button(action.first, index == 0, if (index == 0) BLUE else TEXT, action.second)
            val params = LinearLayout.LayoutParams(0, dp(38), 1f)
            if (index > 0) {
                params.marginStart = dp(5)
            }
            row.addView(view, params)
        }
        return row
    }

    /**
     * A fixed 54 dp tappable row with icon, title and subtitle. It sets its own params, which an
     * explicit params argument to addView replaces. The accent is only compared with MUTED, which
     * dims the icon to 0.8 alpha.
     */
    private fun commandRow(iconRes: Int, title: String, subtitle: String, accent: Int, onClick: () -> Unit): View {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.background = RippleDrawable(ColorStateList.valueOf(Color.WHITE), rounded(CARD, 4f), null)
        row.setPadding(dp(10), dp(8), dp(10), dp(8))
        row.isClickable = true
        row.isFocusable = true
        row.contentDescription = title
        row.setOnClickListener { onClick() }
        val icon = iconTile(iconRes, 30, 8f)
        val iconParams = LinearLayout.LayoutParams(dp(30), dp(30))
        icon.alpha = if (accent == MUTED) 0.8f else 1f
        row.addView(icon, iconParams)
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        val titleView = TextView(texts.context)
        titleView.text = title
        titleView.textSize = 11.5f
        titleView.setTextColor(TEXT)
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        titleView.maxLines = 1
        titleView.ellipsize = TextUtils.TruncateAt.END
        texts.addView(titleView)
        val subtitleView = TextView(texts.context)
        subtitleView.text = subtitle
        subtitleView.textSize = 9.5f
        subtitleView.setTextColor(MUTED)
        subtitleView.includeFontPadding = false
        subtitleView.maxLines = 2
        subtitleView.ellipsize = null
        texts.addView(subtitleView)
        val textParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        textParams.marginStart = dp(8)
        row.addView(texts, textParams)
        val rowParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(54))
        rowParams.bottomMargin = dp(4)
        row.layoutParams = rowParams
        return row
    }

    /**
     * The radius is given in dp and converted through dp().
     */
    private fun rounded(color: Int, radius: Float): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        drawable.cornerRadius = dp(radius).toFloat()
        return drawable
    }

    /**
     * Colours shared by every page; MUTED also serves as the marker commandRow tests for a dimmed
     * icon.
     */
    companion object {
        private val BACKGROUND = Color.rgb(9, 10, 12)
        private val CARD = Color.rgb(20, 22, 27)
        private val CARD_ELEVATED = Color.rgb(31, 34, 40)
        private val BLUE = Color.rgb(59, 140, 255)
        private val BLUE_LIGHT = Color.rgb(83, 169, 255)
        private val CYAN = Color.rgb(42, 150, 255)
        private val ORANGE = Color.rgb(254, 185, 51)
        private val TEXT = Color.WHITE
        private val MUTED = Color.rgb(174, 181, 194)
    }
}
