package com.cyvevel.oww.sudoku.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer input block that calls [onDismiss] when a tap is detected.
 */
internal class NumberPadDismissGesture(private val onDismiss: () -> Unit) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        // onDismiss runs on each tap; the tap position is not passed on.
        pointerInputScope.detectTapGestures { onDismiss() }
    }
}
