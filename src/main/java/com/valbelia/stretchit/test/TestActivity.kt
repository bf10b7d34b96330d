/*
 * A test screen that drives a FileDownloader on one fixed download unit. One button queries that
 * unit's status and downloaded state, one removes the unit, and one deletes everything. Status
 * subscriptions are kept in a CompositeDisposable, which is cleared on resume and disposed on
 * destroy.
 */
package com.valbelia.stretchit.test

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.modules.core.downloads.FileDownloadUnit
import com.valbelia.stretchit.core_lib.modules.core.downloads.FileDownloader
import com.valbelia.stretchit.domain_repository.downloads.FileDownloaderImpl
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.net.URL

class TestActivity : AppCompatActivity() {

    /**
     * Minimal FileDownloadUnit that only supplies an id and a URL.
     */
    data class TestCase(
        override val id: Int,
        override val url: URL
    ) : FileDownloadUnit

    private val disposeBag = CompositeDisposable()
    /**
     * Assigned in onCreate before any button listener can reach it.
     */
    private lateinit var fileDownloader: FileDownloader

    private val downloadUnit = TestCase(
        id = 1,
        url = URL("https://www.learningcontainer.com/wp-content/uploads/2020/05/sample-mp4-file.mp4")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        fileDownloader = FileDownloaderImpl()

        // Throws if the layout lacks this id.
        val downloadButton = findViewById<Button>(R.id.download_button)!!
        downloadButton.setOnClickListener {
            testDownload()
        }
        val cancelAllButton = findViewById<Button>(R.id.cancel_button)!!
        cancelAllButton.setOnClickListener {
            testCancelAll()
        }
        val removeButton = findViewById<Button>(R.id.remove_button)!!
        removeButton.setOnClickListener {
            fileDownloader.deleteAll()
        }
    }

    override fun onResume() {
        super.onResume()
        // clear leaves the bag reusable, unlike dispose in onDestroy.
        disposeBag.clear()
    }

    private fun testCancelAll() {
        fileDownloader.remove(downloadUnit)
    }

    private fun testDownload() {
        // Drops the previous status subscription, so repeated taps do not pile up listeners.
        disposeBag.clear()
        fileDownloader.getStatus(downloadUnit)
            .subscribeBy(
                onError = { },
                onSuccess = { },
            ).addTo(disposeBag)

        fileDownloader.isDownloaded(downloadUnit)
            .subscribeBy(
                onError = { },
                onSuccess = { },
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeBag.dispose()
    }

}
