/*
 * Function0 whose invoke picks a body by kind: 0 returns WatchComponentsKt.noOpAction(), and every
 * other value, negatives included, returns SudokuNativeAppView.defaultAction(); the result passes
 * through unchanged.
 */
package com.cyvevel.oww.sudoku.components;

import com.cyvevel.oww.sudoku.nativeui.SudokuNativeAppView;

import kotlin.jvm.functions.Function0;

public final class ComponentSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public ComponentSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return WatchComponentsKt.noOpAction();
            default:
                return SudokuNativeAppView.defaultAction();
        }
    }
}
