package com.cyvevel.oww.sudoku.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer input block that consumes taps without doing anything.
 */
internal class NumberPadEmptyGesture : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        // The tap lambda is empty, so this block adds no action of its own.
        pointerInputScope.detectTapGestures { }
    }
}
