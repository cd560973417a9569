package app.crashreport

import android.util.Log
import com.facebook.b0_2
import com.facebook.i0_2
import crash.CrashLogger
import crash.CrashReport
import crash.CrashReportUtils
import org.json.JSONArray
import org.json.JSONException
import settings.AppSettings

/**
 * Wraps the handler that was the default before installation and always passes every exception on
 * to it after its own reporting.
 */
class CrashReportHandler private constructor(
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    // ---------------------------
    // Uncaught exception flow
    // ---------------------------

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Only exceptions that CrashReportUtils classifies as crashes are logged and reported. All
        // others go straight to the previous handler.
        if (CrashReportUtils.isCrashException(e)) {
            CrashLogger.logCrash(e)

            // Build and send a report
            CrashReport.Factory.create(e, CrashReport.ReportType.CrashReport)
                .send()
        }

        // Propagate to the previously registered handler
        previousHandler?.uncaughtException(t, e)
    }

    // ---------------------------
    // Companion (singleton + helpers)
    // ---------------------------
    companion object {
        private val TAG: String = CrashReportHandler::class.java.canonicalName

        private var instance: CrashReportHandler? = null

        private fun uploadPendingReports() {
            if (AppSettings.isCrashHandlingDisabled()) return

            val files = CrashReportUtils.listCrashFiles()
            val reports = files.map(CrashReport.Factory::fromFile)

            // Invalid reports are dropped and the rest are ordered by CrashReport.compareTo, which
            // decides which ones make the cut below.
            val validReports = reports
                .filter(CrashReport::isValid)
                .sortedWith { a, b ->  a.compareTo(b) }

            val array = JSONArray()
            // At most five per upload. With 8 valid reports, only indexes 0 to 4 are put in the
            // array.
            val count = minOf(validReports.size, 5) // max 5
            for (i in 0 until count) {
                array.put(validReports[i])
            }

            CrashReportUtils.uploadReports("crash_reports", array) { response ->
                handleUploadResponse(validReports.take(count), response)
            }
        }

        /**
         * Files are deleted only when there is no error and the body's "success" is true. A null
         * body, a false flag or malformed JSON leaves them on disk.
         */
        private fun handleUploadResponse(validReports: List<CrashReport>, response: i0_2) {
            try {
                // On error, keep reports so we can retry later
                if (response.b() != null) return

                // Null-safe access to the JSON body and its success flag
                val success = (response.d())?.getBoolean("success") ?: return

                if (success) {
                    // Remove all reports if transfer is considered successful by the server.
                    for (report in validReports) {
                        report.delete()
                    }
                }
                // else: server not confirming success; leave files to retry later
            } catch (e: JSONException) {
                // Malformed response; reports are kept
            }
        }

        /**
         * Installs this handler as the default uncaught exception handler,
         * keeping the previous one to delegate to.
         */
        @JvmStatic
        @Synchronized
        fun enable() {
            // First, send any reports from disk (best effort).
            if (b0_2.p()) {
                // Runs before the duplicate check, so every enable() call that passes b0_2.p()
                // attempts an upload, even when already enabled.
                uploadPendingReports()
            }

            // Avoid duplicate registration
            if (instance != null) {
                Log.w(TAG, "Already enabled!")
                return
            }

            // Capture previous handler and set ourselves as the default
            val prev = Thread.getDefaultUncaughtExceptionHandler()
            // The previous handler must be read before replacing it. Otherwise the instance would
            // delegate to itself and recurse.
            instance = CrashReportHandler(prev)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }
    }
}
