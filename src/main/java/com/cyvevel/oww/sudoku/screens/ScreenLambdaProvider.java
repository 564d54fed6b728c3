package com.cyvevel.oww.sudoku.screens;

import android.content.Context;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class ScreenLambdaProvider implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public ScreenLambdaProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        // argument must match the kind: a Context for 0 and 1, an Offset for 2, an Integer for 3
        // and any other kind. Otherwise the cast throws.
        switch (kind) {
            case 0:
                return AnswerScreenKt$AnswerScreen$1.createBoardView((Context) argument);
            case 1:
                return GameScreenKt$BoardPlayScreen$1.createBoardView((Context) argument);
            case 2:
                return GameScreenKt$NumberPadOverlay$2$1$1.handleEvent((Offset) argument);
            case 3:
                return HistoryScreenKt$HistoryScreen$1.itemKeyRelay((Integer) argument);
            default:
                return HistoryScreenKt$HistoryScreen$1.itemTypeRelay((Integer) argument);
        }
    }
}
