package com.cyvevel.oww.sudoku.screens;

import androidx.compose.runtime.o_2;

import com.cyvevel.oww.sudoku.game.GameState;

import java.util.List;

public final class ScreenContentRenderer implements f3.e_2 {
    // Selects which screen this instance renders.
    public final int kind;

    public final Object target;

    public final u2.a_2 callback;

    public final int flags;

    public ScreenContentRenderer(Object target, u2.a_2 callback, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * The casts depend on kind. Kind 0 needs an int[][] target and an f3.a_2 callback, and kind 1
     * a GameState and an f3.c_2. Any other kind needs a List and an f3.a_2. A mismatch throws
     * ClassCastException, and changed must be a non-null Integer.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                return AnswerScreenKt.answerScreenRelay((int[][]) this.target, (f3.a_2) this.callback, this.flags,
                        (o_2) composer, ((Integer) changed).intValue());
            case 1:
                return GameScreenKt.gameScreenRelay((GameState) this.target, (f3.c_2) this.callback, this.flags,
                        (o_2) composer, ((Integer) changed).intValue());
            default:
                return HistoryScreenKt.historyScreenRelay((List) this.target, (f3.a_2) this.callback, this.flags,
                        (o_2) composer, ((Integer) changed).intValue());
        }
    }
}
