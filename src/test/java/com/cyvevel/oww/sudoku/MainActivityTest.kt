/*
 * Checks that the release check never swaps out the start placeholder on a build without the
 * release certificate. startAndFinishCheck starts the activity, waits for the check thread by its
 * name, then runs the main looper so any callback the check posted has run before the content is
 * read. The second test sets a made-up certificate on the package info before the activity starts.
 */
package com.cyvevel.oww.sudoku

import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Starts MainActivity, waits for the release check thread to end and returns what the content
     * frame holds then.
     */
    private fun startAndFinishCheck(): android.view.View {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only live threads are listed, so a check that has already ended is not waited on; each
        // join waits at most 5 seconds.
        Thread.getAllStackTraces().keys.filter { it.name == "offline-release-protection" }.forEach { it.join(5000) }
        // Runs work posted to the UI thread, such as an onPassed callback, before the content
        // frame is read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
    }

    private fun assertPlaceholderStays(content: android.view.View) {
        assertEquals("小烤鱼数独", (content as TextView).text.toString())
    }

    @Test
    fun startShowsPlaceholderAndUnsignedBuildIsRefused() {
        assertPlaceholderStays(startAndFinishCheck())
    }

    @Test
    fun certificateOtherThanReleaseSignerIsRefused() {
        val context = RuntimeEnvironment.getApplication()
        val signingInfo = Shadow.newInstanceOf(SigningInfo::class.java)
        Shadow.extract<ShadowSigningInfo>(signingInfo).setSignatures(arrayOf(Signature(byteArrayOf(1, 2, 3))))
        // The package manager's mutable package info now carries the certificate with bytes 1, 2,
        // 3 as its signingInfo.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signingInfo = signingInfo
        assertPlaceholderStays(startAndFinishCheck())
    }
}
