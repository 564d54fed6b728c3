package com.cyvevel.oww.sudoku.screens;

import androidx.compose.ui.geometry.Offset;

import com.cyvevel.oww.sudoku.components.SudokuBoardView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenBoardCallback implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public final Object target;

    /**
     * The target type follows kind: an int[][] for 0, a Function0 otherwise. It is cast only on
     * invoke, so a mismatch fails there.
     */
    public ScreenBoardCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                return AnswerScreenKt$AnswerScreen$1.updateBoardView((int[][]) this.target, (SudokuBoardView) argument);
            default:
                return GameScreenKt$NumberPadOverlay$1$1.onDismissAdapter((Function0) this.target, (Offset) argument);
        }
    }
}
