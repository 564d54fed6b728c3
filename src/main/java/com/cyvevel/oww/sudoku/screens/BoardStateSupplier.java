/*
 * Function0 that passes one MutableState to a board-screen action: kind 0 runs showNumberPad, any
 * other kind runs hideNumberPad.
 */
package com.cyvevel.oww.sudoku.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class BoardStateSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public final MutableState state;

    /**
     * The state is stored as given, so instances built over one MutableState act on that same
     * state object.
     */
    public BoardStateSupplier(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return GameScreenKt$BoardPlayScreen$1.showNumberPad(this.state);
            default:
                return GameScreenKt$BoardPlayScreen$1.hideNumberPad(this.state);
        }
    }
}
