package com.cyvevel.oww.sudoku.screens

import androidx.compose.foundation.gestures.c3_2
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer input block that calls [onDismiss] when a tap is detected.
 */
internal class NumberPadDismissGesture(private val onDismiss: () -> Unit) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        // onDismiss is called each time the lambda passed here runs, and it receives no arguments.
        c3_2.d(pointerInputScope) { onDismiss() }
    }
}
