package com.cyvevel.oww.sudoku.nativeui;

import h3.a_2;

enum NativeScreen {
    HOME,
    GAME,
    DIFFICULTY,
    ANSWER,
    HISTORY,
    PRIVACY;

    /**
     * Built once from values(), so it follows the declaration order of the constants above.
     */
    private static final a3.a_2 $ENTRIES = a_2.o(values());

    public static a3.a_2 getEntries() {
        return $ENTRIES;
    }
}
