package com.cyvevel.oww.sudoku.screens;

import androidx.compose.runtime.o1_2;

public final class BoardStateSupplier implements f3.a_2 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public final o1_2 state;

    public BoardStateSupplier(o1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs showNumberPad and every other kind runs hideNumberPad, both on the same
        // shared state.
        switch (kind) {
            case 0:
                return GameScreenKt$BoardPlayScreen$1.showNumberPad(this.state);
            default:
                return GameScreenKt$BoardPlayScreen$1.hideNumberPad(this.state);
        }
    }
}
