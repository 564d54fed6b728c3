/*
 * Stateless Function0 returning the result of one of two privacy-screen actions: noOpFirstAction
 * for kind 0, noOpSecondAction for every other kind, negatives included.
 */
package com.cyvevel.oww.sudoku.screens;

import kotlin.jvm.functions.Function0;

public final class PrivacyContentSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public PrivacyContentSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PrivacyScreenKt$PrivacyScreen$1.noOpFirstAction();
            default:
                return PrivacyScreenKt$PrivacyScreen$1.noOpSecondAction();
        }
    }
}
