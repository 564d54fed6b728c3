package com.cyvevel.oww.sudoku.screens;

import com.cyvevel.oww.sudoku.components.SudokuBoardView;

public final class ScreenBoardCallback implements f3.c_2 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public final Object target;

    /**
     * The target type follows kind: an int[][] for 0, an f3.a_2 otherwise. It is cast only on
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
                return GameScreenKt$NumberPadOverlay$1$1.onDismissAdapter((f3.a_2) this.target, (k0.c_2) argument);
        }
    }
}
