/*
 * Checks whether this app's process is reported as not responding and, if so, records the main
 * thread's stack as an instrument report. AnrCheckTask is the Runnable entry point: it gets the
 * ActivityManager from the SDK application context and calls checkForAnr. checkForAnr scans the
 * error-state list and turns the main thread's frames into a JSON array string. It saves a report
 * only for a new trace from a thread that InstrumentUtility treats as SDK-related. Both methods
 * return at once when CrashShieldHandler reports their object as crashing, and they hand caught
 * throwables to it.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

object AnrDetector {
    /**
     * Uid of this process; error entries with any other uid are skipped.
     */
    val uid = Process.myUid()
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Trace of the last saved report, used to skip the same stack on later polls.
     */
    var lastStackTrace = ""
    val checkTask: Runnable = AnrCheckTask

    // Reports the main thread's stack once per distinct trace while this process is not responding
    fun checkForAnr(manager: ActivityManager) {
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            val processesInErrorState =
                manager.processesInErrorState ?: return
            for (processErrorStateInfo in processesInErrorState) {
                if (processErrorStateInfo.condition ==
                    ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                ) {
                    if (processErrorStateInfo.uid != uid) {
                        continue
                    }
                    val mainThread = Looper.getMainLooper().thread
                    val stackTraceElements = mainThread.stackTrace
                    val jsonArray = JSONArray()
                    for (stackTraceElement in stackTraceElements) {
                        jsonArray.put(stackTraceElement.toString())
                    }
                    val stackTrace = jsonArray.toString()
                    if (stackTrace != lastStackTrace && InstrumentUtility.isSDKRelatedThread(mainThread)) {
                        // Set before save, so a trace whose save throws is not tried again.
                        lastStackTrace = stackTrace
                        val errorReport =
                            InstrumentData.Builder.build(processErrorStateInfo.shortMsg, stackTrace)
                        errorReport.save()
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrDetector::class.java)
        }
    }

    object AnrCheckTask : Runnable {
        override fun run() {
            if (CrashShieldHandler.isObjectCrashing(this)) {
                return
            }
            // Exceptions here are dropped silently; only other Throwables reach
            // CrashShieldHandler.
            try {
                val context = FacebookSdk.getApplicationContext()
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                checkForAnr(manager)
            } catch (ignored: Exception) {
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, this)
            }
        }
    }
}
