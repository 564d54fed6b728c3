package com.cyvevel.oww.sudoku.theme;

import androidx.wear.compose.material.Colors;

public final class ColorKt {
    /**
     * Arguments are positional, so inserting or reordering one shifts every colour after it.
     * PureBlack fills several slots, and the 0L, 2056 and null entries are passed as they stand.
     */
    private static final Colors WatchWearColors = new Colors(
        WatchColorPalette.INSTANCE.getOppoGreen_0d7_KjU(),
        WatchColorPalette.INSTANCE.getOppoGreenLight_0d7_KjU(),
        WatchColorPalette.INSTANCE.getAccentCyan_0d7_KjU(),
        0L,
        WatchColorPalette.INSTANCE.getPureBlack_0d7_KjU(),
        WatchColorPalette.INSTANCE.getCardBackground_0d7_KjU(),
        WatchColorPalette.INSTANCE.getAccentRed_0d7_KjU(),
        WatchColorPalette.INSTANCE.getPureBlack_0d7_KjU(),
        WatchColorPalette.INSTANCE.getPureBlack_0d7_KjU(),
        WatchColorPalette.INSTANCE.getTextPrimary_0d7_KjU(),
        WatchColorPalette.INSTANCE.getTextPrimary_0d7_KjU(),
        0L,
        WatchColorPalette.INSTANCE.getPureBlack_0d7_KjU(),
        2056,
        null
    );

    public static final Colors getWatchWearColors() {
        return WatchWearColors;
    }
}
