package protection

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build

import com.cyvevel.oww.sudoku.BuildConfig

import java.security.MessageDigest

/**
 * Offline release check. Runs off the UI thread and hands control back through onPassed, on the
 * activity's UI thread, only when a signing certificate of this app hashes (SHA-256) to
 * BuildConfig.PROTECTION_SIGNER. On no match, no signing information or any failure nothing is
 * handed back.
 */
class ReleaseCheckTask(
    private val context: Context,
    private val activity: Activity,
    private val onPassed: () -> Unit,
    @Suppress("UNUSED_PARAMETER") code: Int
) : Runnable {

    override fun run() {
        val passed = try {
            signatures().any { sha256(it.toByteArray()).equals(BuildConfig.PROTECTION_SIGNER, ignoreCase = true) }
        } catch (error: Exception) {
            false
        }
        if (passed) {
            activity.runOnUiThread { onPassed() }
        }
    }

    @Suppress("DEPRECATION")
    private fun signatures(): Array<Signature> {
        val packageManager = context.packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val info = packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo ?: return emptyArray()
            return (if (info.hasMultipleSigners()) info.apkContentsSigners else info.signingCertificateHistory)
                ?: emptyArray()
        }
        return packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            ?: emptyArray()
    }

    private fun sha256(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02X".format(it) }
}
