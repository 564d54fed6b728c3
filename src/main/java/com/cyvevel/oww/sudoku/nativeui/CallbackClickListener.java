/*
 * Click listener that hands the stored callback and the clicked view to one of two static
 * SudokuNativeAppView handlers chosen by kind.
 */
package com.cyvevel.oww.sudoku.nativeui;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int kind;

    public final Function0 callback;

    public CallbackClickListener(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 0 reaches onCallbackClick; every other value, negatives included, goes to
        // onAlternateCallbackClick.
        switch (kind) {
            case 0:
                SudokuNativeAppView.onCallbackClick(this.callback, v);
                return;
            default:
                SudokuNativeAppView.onAlternateCallbackClick(this.callback, v);
                return;
        }
    }
}
