/*
 * Names six native screens; $ENTRIES wraps values() once at class load, so getEntries returns the
 * same list on each call.
 */
package com.cyvevel.oww.sudoku.nativeui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum NativeScreen {
    HOME,
    GAME,
    DIFFICULTY,
    ANSWER,
    HISTORY,
    PRIVACY;

    private static final EnumEntries<NativeScreen> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NativeScreen> getEntries() {
        return $ENTRIES;
    }
}
