/*
 * Function0 that stores two frames and a view and passes all three, in that order, to one of two
 * static SudokuNativeAppView actions.
 */
package com.cyvevel.oww.sudoku.nativeui;

import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

public final class FrameLayoutSupplier implements Function0 {
    // Selects which lambda body this instance runs; set by the chosen constructor.
    public final int kind;

    public final FrameLayout firstFrame;

    public final FrameLayout secondFrame;

    public final SudokuNativeAppView view;

    /**
     * This (frame, frame, view) order sets kind 1, so invoke runs secondaryFrameAction.
     */
    public FrameLayoutSupplier(FrameLayout firstFrame, FrameLayout secondFrame, SudokuNativeAppView view) {
        this.kind = 1;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return SudokuNativeAppView.frameAction(this.firstFrame, this.secondFrame, this.view);
            default:
                return SudokuNativeAppView.secondaryFrameAction(this.firstFrame, this.secondFrame, this.view);
        }
    }

    /**
     * The (view, frame, frame) order sets kind 0, so invoke runs frameAction; swapping the
     * argument order at a call site changes which action runs.
     */
    public FrameLayoutSupplier(SudokuNativeAppView view, FrameLayout firstFrame, FrameLayout secondFrame) {
        this.kind = 0;
        this.view = view;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
    }
}
