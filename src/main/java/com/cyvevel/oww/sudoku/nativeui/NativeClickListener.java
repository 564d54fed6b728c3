/*
 * Stateless click listener that forwards every clicked view to SudokuNativeAppView.onNativeClick.
 */
package com.cyvevel.oww.sudoku.nativeui;

import android.view.View;

public final class NativeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        SudokuNativeAppView.onNativeClick(v);
    }
}
