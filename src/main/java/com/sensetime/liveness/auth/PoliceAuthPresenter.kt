/*
 * Fetches a fresh license and decides whether it replaces the current one. handleLicenseOutOfDate
 * posts a request, takes the URL from a successful reply and streams that file into newLicense on
 * an IO thread. licenseUpdated then compares it with oldLicense and moves it into place if they
 * differ.
 */
package com.sensetime.liveness.auth

import android.content.Context
import android.os.Environment
import android.util.Log
import com.sensetime.liveness.api.PoliceAuthService
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * 统一处理申领证书和下载证书的逻辑.
 */
class PoliceAuthPresenter(
    context: Context
) {

    /**
     * Null when external storage is not mounted. File with a null parent then gives a path
     * relative to the working directory.
     */
    private val dir = ofExFilesDir(context.applicationContext, "/sensetime/")
    private val oldLicense = File(dir, "SenseID_Liveness.lic")
    private val newLicense = File(dir, "SenseID_Liveness_New.lic")

    private val service = PoliceAuthService.create()

    /**
     * 如果证书过期, 申领证书.
     */
    fun handleLicenseOutOfDate(): Completable {
        // Cold: nothing is sent until the fragment subscribes.
        return service.getPoliceAuthLicense(
            mapOf(
                "fileType" to 1,
                "type" to 2
            )
        )
            .flatMap { result ->
                if (result.success) {
                    Single.just(result.data)
                } else  {
                    // A null errorDetail gives an exception with no message, which the fragment
                    // replaces with its default text.
                    Single.error(RuntimeException(result.errorDetail))
                }
            }
            .flatMapCompletable {
                downloadFile(it, newLicense)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun downloadFile(downloadUrl: String, dest: File): Completable {
        return service.downloadFile(downloadUrl)
            .doOnSuccess { body ->
                // rx会在io线程执行
                val fileReader = ByteArray(4096)
                // contentLength is -1 when the length is unknown. It only feeds the log line.
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0

                var inputStream: InputStream? = null
                var outputStream: OutputStream? = null

                // An exception here ends the Completable with an error, and finally still closes
                // both streams.
                try {
                    inputStream = body.byteStream()
                    // FileOutputStream truncates dest, so a newLicense left by an earlier download
                    // is overwritten.
                    outputStream = FileOutputStream(dest)

                    while (true) {
                        val read =
                            inputStream!!.read(fileReader)

                        if (read == -1) {
                            break
                        }

                        outputStream.write(fileReader, 0, read)

                        fileSizeDownloaded += read.toLong()

                        Log.d("_zj", "file download: $fileSizeDownloaded of $fileSize")
                    }

                    outputStream.flush()

                } finally {
                    inputStream?.close()
                    outputStream?.close()
                }

            }
            .ignoreElement()
    }

    fun licenseUpdated(): Boolean {
        // An absent file has length 0, so with no old license any non-empty download counts as
        // new. Example: old 0 bytes, new 2048 bytes, so the files are swapped and the method
        // returns true.
        if (oldLicense.length() != newLicense.length()) {
            oldLicense.delete()
            newLicense.renameTo(oldLicense)
            return true
        }
        val oldInput = BufferedInputStream(FileInputStream(oldLicense))
        val newInput = BufferedInputStream(FileInputStream(newLicense))
        var oldFlag = oldInput.read()
        var newFlag = newInput.read()
        // The lengths are equal here, so both streams reach -1 together. Any differing byte swaps
        // the files; identical files leave newLicense beside the old one and return false.
        while (oldFlag >= 0) {
            if (oldFlag != newFlag) {
                oldLicense.delete()
                newLicense.renameTo(oldLicense)
                return true
            }
            oldFlag = oldInput.read()
            newFlag = newInput.read()
        }
        return false
    }

    private fun isExternalStorageWritable(): Boolean {
        val state = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == state
    }

    private fun ofExFilesDir(context: Context, dirPath: String): File? {
        if (!isExternalStorageWritable()) {
            return null
        }

        val directory = File(context.getExternalFilesDir(null), dirPath)
        // A failed mkdirs is only logged, and the directory is returned anyway.
        if (!directory.exists() && !directory.mkdirs()) {
            Log.e("_zj", "$dirPath Directory not created ")
        }
        return directory
    }
}
