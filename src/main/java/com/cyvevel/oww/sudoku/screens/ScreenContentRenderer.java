package com.cyvevel.oww.sudoku.screens;

import androidx.compose.runtime.Composer;

import com.cyvevel.oww.sudoku.game.GameState;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentRenderer implements Function2 {
    // Selects which screen this instance renders.
    public final int kind;

    public final Object target;

    public final Function callback;

    public final int flags;

    public ScreenContentRenderer(Object target, Function callback, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * The casts depend on kind. Kind 0 needs an int[][] target and a Function0 callback, and kind 1
     * a GameState and a Function1. Any other kind needs a List and a Function0. A mismatch throws
     * ClassCastException, and changed must be a non-null Integer.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                return AnswerScreenKt.answerScreenRelay((int[][]) this.target, (Function0) this.callback, this.flags,
                        (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return GameScreenKt.gameScreenRelay((GameState) this.target, (Function1) this.callback, this.flags,
                        (Composer) composer, ((Integer) changed).intValue());
            default:
                return HistoryScreenKt.historyScreenRelay((List) this.target, (Function0) this.callback, this.flags,
                        (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
