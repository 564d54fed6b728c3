/*
 * Function0 that binds one SudokuNativeAppView and, on invoke, passes it to one of nineteen
 * numbered static actions, returning that action's result. The kind fixed at construction alone
 * decides which action runs.
 */
package com.cyvevel.oww.sudoku.nativeui;

import kotlin.jvm.functions.Function0;

public final class ViewActionSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public final SudokuNativeAppView view;

    /**
     * kind is not range-checked: values 0 to 17 run the action with the same number, and anything
     * else, including 18, negatives and larger numbers, runs viewAction18.
     */
    public ViewActionSupplier(SudokuNativeAppView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return SudokuNativeAppView.viewAction0(view);
            case 1:
                return SudokuNativeAppView.viewAction1(view);
            case 2:
                return SudokuNativeAppView.viewAction2(view);
            case 3:
                return SudokuNativeAppView.viewAction3(view);
            case 4:
                return SudokuNativeAppView.viewAction4(view);
            case 5:
                return SudokuNativeAppView.viewAction5(view);
            case 6:
                return SudokuNativeAppView.viewAction6(view);
            case 7:
                return SudokuNativeAppView.viewAction7(view);
            case 8:
                return SudokuNativeAppView.viewAction8(view);
            case 9:
                return SudokuNativeAppView.viewAction9(view);
            case 10:
                return SudokuNativeAppView.viewAction10(view);
            case 11:
                return SudokuNativeAppView.viewAction11(view);
            case 12:
                return SudokuNativeAppView.viewAction12(view);
            case 13:
                return SudokuNativeAppView.viewAction13(view);
            case 14:
                return SudokuNativeAppView.viewAction14(view);
            case 15:
                return SudokuNativeAppView.viewAction15(view);
            case 16:
                return SudokuNativeAppView.viewAction16(view);
            case 17:
                return SudokuNativeAppView.viewAction17(view);
            // This default catches every kind outside 0 to 17, so a mistyped kind silently runs
            // viewAction18 instead of failing; for example kind 25 and kind -1 both end here.
            default:
                return SudokuNativeAppView.viewAction18(view);
        }
    }
}
