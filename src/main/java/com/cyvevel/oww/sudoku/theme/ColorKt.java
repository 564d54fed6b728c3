/*
 * Builds one Wear Colors set from WatchColorPalette when the class loads, and getWatchWearColors
 * returns that same instance each call. getPureBlack fills four slots and getTextPrimary two, so
 * changing either palette value moves all its slots; two slots get 0L.
 */
package com.cyvevel.oww.sudoku.theme;

import androidx.wear.compose.material.Colors;

public final class ColorKt {
    private static final Colors WatchWearColors = new Colors(
        WatchColorPalette.INSTANCE.getOppoGreen(),
        WatchColorPalette.INSTANCE.getOppoGreenLight(),
        WatchColorPalette.INSTANCE.getAccentCyan(),
        0L,
        WatchColorPalette.INSTANCE.getPureBlack(),
        WatchColorPalette.INSTANCE.getCardBackground(),
        WatchColorPalette.INSTANCE.getAccentRed(),
        WatchColorPalette.INSTANCE.getPureBlack(),
        WatchColorPalette.INSTANCE.getPureBlack(),
        WatchColorPalette.INSTANCE.getTextPrimary(),
        WatchColorPalette.INSTANCE.getTextPrimary(),
        0L,
        WatchColorPalette.INSTANCE.getPureBlack(),
        2056,
        null
    );

    public static final Colors getWatchWearColors() {
        return WatchWearColors;
    }
}
