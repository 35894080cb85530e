/*
 * Writes one custom line with the app's Logger, flushes it, and reads it back from the day's log
 * file, which is named by the current date. Each line of that file is Base64 text that decrypts
 * with AES/CBC using LoganEncrypt's key and IV. The decrypted line is tab-separated, with the log
 * type in field 1 and the message in field 3. Logger.clear() must then remove the file.
 */
package com.cyvidex.logger

import com.cyvidex.logger.logan.LoganEncrypt
import com.cyvidex.logger.logan.LogType
import com.cyvidex.logger.logan.Logger
import com.cyvidex.logger.logan.StorageUtils
import com.cyvidex.logger.logan.toTimeString
import com.cyvidex.redelivery.AppTest
import java.io.File
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The local log the app sets up at start, written as the uploader writes it. */
@RunWith(RobolectricTestRunner::class)
class LoggerTest {
    @Before
    fun server() = AppTest.server.reset()

    @Test
    fun aLineIsWrittenToTheDaysFileAndCleared() {
        Logger.custom("UPLOAD_OSS_SUCCESS pod/1.jpg")
        // The read below takes the file's last line as this message, so the flush has to come
        // first.
        Logger.flush()
        val file = File(StorageUtils.getLogDirPath(RuntimeEnvironment.getApplication()), System.currentTimeMillis().toTimeString("yyyy-MM-dd"))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(LoganEncrypt.ENCRYPT_AES_KEY.toByteArray(), "AES"), IvParameterSpec(LoganEncrypt.ENCRYPT_IV.toByteArray()))
        }
        // For example, a decrypted line "a\tb\tc\td" splits into four fields, and only fields 1
        // and 3 are compared.
        val line = String(cipher.doFinal(Base64.getDecoder().decode(file.readLines().last()))).split("\t")
        assertEquals(listOf("${LogType.TYPE_CUSTOM}", "UPLOAD_OSS_SUCCESS pod/1.jpg"), listOf(line[1], line[3]))
        Logger.clear()
        assertFalse(file.exists())
    }
}
