/*
 * Hosts the Sudoku screen. It goes full screen with black system bars, shows a plain text
 * placeholder, and starts a background thread that runs ReleaseCheckTask, whose callback swaps in
 * SudokuNativeAppView. Lifecycle events and back presses reach that view only after it exists,
 * because appView stays null until the callback runs.
 */
package com.cyvevel.oww.sudoku

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.cyvevel.oww.sudoku.nativeui.SudokuNativeAppView
import protection.ReleaseCheckTask

class MainActivity : ComponentActivity() {
    private var appView: SudokuNativeAppView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.statusBarColor = Color.BLACK
        window.navigationBarColor = Color.BLACK

        val placeholder = TextView(this).apply {
            text = "小烤鱼数独"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.BLACK)
        }
        setContentView(placeholder)

        Thread(
            ReleaseCheckTask(applicationContext, this, {
                // Replaces the placeholder with the board UI once the check hands control back.
                val view = SudokuNativeAppView(this)
                appView = view
                setContentView(view)
                // The view can be created after onResume has already run, so it is resumed here;
                // otherwise it would miss its first onHostResume.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) view.onHostResume()
            }, 1),
            "offline-release-protection"
        ).start()
    }

    override fun onResume() {
        super.onResume()
        appView?.onHostResume()
    }

    override fun onPause() {
        // The view is paused and disposed before the superclass calls, while the activity is still
        // in its earlier state.
        appView?.onHostPause()
        super.onPause()
    }

    override fun onDestroy() {
        appView?.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // A true result means handleBack consumed the press; false, or null before the view
        // exists, falls through to the default back behaviour.
        if (appView?.handleBack() != true) super.onBackPressed()
    }
}
