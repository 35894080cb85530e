/*
 * Runs the app's Downloader against the test server under Robolectric and records each callback as
 * a short text event. The helper download() starts a download, then keeps advancing the main
 * looper and, whenever the app has asked for FileDownloader's shared service, builds and starts
 * that service by hand, until a "completed" or "error" event has arrived. The test checks the
 * order of the events, that the last progress count equals the saved file's size, and what the
 * fetched package contains. It then checks that a missing file ends in error and leaves nothing on
 * disk.
 */
package com.cyvidex.downloader

import com.cyvidex.downloader.callback.FileDownloadCallback
import com.cyvidex.downloader.entity.DownloadParams
import com.cyvidex.redelivery.AppTest
import com.liulishuo.filedownloader.services.FileDownloadService
import android.os.Looper
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** FileDownloader's download from the server to the path given. */
@RunWith(RobolectricTestRunner::class)
class DownloaderTest {
    @Before
    fun server() = AppTest.server.reset()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the only service class whose start requests download() acts on; any other started
     * service is left as Robolectric recorded it.
     */
    private val service = FileDownloadService.SharedMainProcessService::class.java

    /**
     * Returns the events in the order the callbacks fired, for example started, several progress
     * lines, then completed; it returns only once a completed or error event is in the list.
     */
    private fun download(url: String, file: File): List<String> {
        val events = mutableListOf<String>()
        Downloader.getInstance(app).download(DownloadParams(url, file.path), object : FileDownloadCallback {
            override fun error(e: Throwable) { events += "error" }
            override fun progress(soFarBytes: Int, totalBytes: Int) { events += "progress $soFarBytes/$totalBytes" }
            override fun started() { events += "started" }
            override fun completed() { events += "completed" }
        })
        AppTest.waitFor("the download to end") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // FileDownloader posts its events 10 ms apart
            // The system starts the download service the app asks for (Robolectric only records the request).
            shadowOf(app).nextStartedService?.takeIf { it.component?.className == service.name }
                ?.let { Robolectric.buildService(service, it).create().startCommand(0, 1) }
            "completed" in events || "error" in events
        }
        return events
    }

    @Test
    fun aFileIsDownloadedWithProgressAndAMissingOneFails() {
        val apk = File(app.cacheDir, "app.apk")
        val events = download("http://127.0.0.1/res/appVersion/download/app-1.0.0.apk", apk)
        // The total in a progress event is what FileDownloader knows at that moment (-1 before it does).
        assertEquals("started", events.first())
        assertEquals("completed", events.last())
        // Only the count before the slash is compared, so for a 2048-byte file the last progress
        // event must begin "progress 2048"; the total after the slash is not checked.
        assertEquals("progress ${apk.length()}", events.last { it.startsWith("progress") }.substringBefore('/'))
        ZipFile(apk).use { assertTrue(String(it.getInputStream(it.getEntry("META-INF/MANIFEST.MF")).readBytes()).contains("Version-Name: 1.0.0")) }

        val missing = File(app.cacheDir, "missing.apk")
        assertEquals("error", download("http://127.0.0.1/res/appVersion/download/missing.zip", missing).last())
        // A failed download must leave no file at the target path.
        assertFalse(missing.exists())
    }
}
