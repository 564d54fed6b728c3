/*
 * Function0 that passes its stored Function1 callback to a screen action chosen by kind: 0, 1 and
 * 2 go to the first, second and third difficulty-level selectors, and any other kind to
 * GameScreenKt.gameCallbackRelay.
 */
package com.cyvevel.oww.sudoku.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenStateSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public final Function1 callback;

    public ScreenStateSupplier(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DifficultyScreenKt$DifficultyScreen$1.selectFirstLevel(this.callback);
            case 1:
                return DifficultyScreenKt$DifficultyScreen$1.selectSecondLevel(this.callback);
            case 2:
                return DifficultyScreenKt$DifficultyScreen$1.selectThirdLevel(this.callback);
            // Kind 3 and every out-of-range value, negatives included, end here.
            default:
                return GameScreenKt.gameCallbackRelay(this.callback);
        }
    }
}
