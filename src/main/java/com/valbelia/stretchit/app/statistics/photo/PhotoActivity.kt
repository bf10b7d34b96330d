/*
 * Displays a full-screen pager over a list of Media, starting at the position passed to start,
 * with back and delete controls. The intent extras seed PhotoViewModel. The view model's position,
 * medias, activeMedia, deleteAction and isLoading LiveData then drive the pager page, header text,
 * date, closing and progress bar. Page swipes post back into position, so the pager and the view
 * model keep each other in step.
 */
package com.valbelia.stretchit.app.statistics.photo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.extensions.setVisibleOrGone
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.extensions.toast
import com.valbelia.stretchit.databinding.ActivityPhotoBinding
import com.valbelia.stretchit.utils.DateUtils
import org.koin.android.ext.android.inject
import kotlin.math.max

class PhotoActivity : ViewBindingActivity<ActivityPhotoBinding>() {
    override fun makeBinding(inflater: LayoutInflater): ActivityPhotoBinding =
        ActivityPhotoBinding.inflate(inflater)

    private val adapter by lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
        PhotoAdapter(
            this,
            listOf<Media>()
        )
    }
    private val viewModel by inject<PhotoViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Looks up the platform status bar height resource and uses it as the root's top padding
        // so content sits below the status bar. max keeps that padding at zero or more.
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        val result = resources.getDimensionPixelSize(resourceId)

        binding.root.setPadding(
            binding.root.paddingLeft,
            max(0, result),
            binding.root.paddingRight,
            binding.root.paddingBottom
        )

        // A missing or unreadable MEDIA extra fails the non-null assertion and lands in the catch,
        // which seeds an empty list with the same start position.
        try {
            val list = intent?.getParcelableArrayListExtra<Media>(MEDIA)
            viewModel.setInitData(list!!.toList(), intent.getIntExtra(POSITION, 0))
        } catch (e: Exception) {
            viewModel.setInitData(listOf(), intent.getIntExtra(POSITION, 0))
        }

        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // postValue delivers the page on the main thread. The position observer then sets
                // currentItem to the page that is already showing.
                viewModel.position.postValue(position)
            }
        })
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.deleteButton.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(R.string.delete_photo_warning)
                .setPositiveButton(R.string.yes, { dialog, which ->
                    viewModel.delete()
                    dialog.dismiss()
                })
                .setNegativeButton(R.string.no, { dialog, which ->
                    dialog.cancel()
                })
                .show()
        }

        // Moves the pager whenever position changes. Any exception thrown while setting the item
        // is swallowed.
        viewModel.position.observe(this, {
            try {
                binding.viewPager.currentItem = it
            } catch (e: Exception) {
            }
        })

        viewModel.medias.observe(this, {
            // The list is submitted only when it is non-empty and differs from the adapter's
            // current items, so repeated equal emissions do not rebuild the pages.
            if (it.data.isNullOrEmpty() == false &&
                (it.data ?: listOf()).equals(adapter.items) == false
            )
                adapter.submitList(it.data ?: listOf()) {
                    // Assigning position to itself after the diff has been applied re-notifies
                    // observers. The pager then jumps to the stored page now that the pages exist.
                    viewModel.position.value = viewModel.position.value
                }
        })

        viewModel.activeMedia.observe(this, {
            try {
                // The header shows a one-based position over the item count. For example, position
                // 0 in five items reads "1 of 5".
                binding.titleView.text = "${viewModel.position.value?.plus(1)} of ${
                    viewModel.medias.value?.data?.size
                }"
                binding.dateView.text = DateUtils.asMiddleDate.format(it.created_at)
            } catch (e: Exception) {
            }
        })

        viewModel.deleteAction.observe(this, {
            // A successful delete shows a toast and closes the screen. An error shows its message
            // and leaves the screen open.
            if (it.isSuccess) {
                toast("Deleted")
                finish()
            } else if (it.isError) {
                showErrorMessage(it.error)
            }
        })

        viewModel.isLoading.observe(this, binding.progressBar::setVisibleOrGone)
    }

    override fun onRestart() {
        super.onRestart()
        // Asks the view model to resume when the activity comes back after being stopped.
        viewModel.resume()
    }

    companion object {
        private const val MEDIA = "MEDIA"
        private const val POSITION = "position"

        fun start(context: Context, media: List<Media>, position: Int) {
            context.startActivity(Intent(context, PhotoActivity::class.java).apply {
                // Copies the media into an ArrayList because putParcelableArrayListExtra only
                // accepts that type.
                val list = arrayListOf<Media>()
                list.addAll(media)
                putParcelableArrayListExtra(MEDIA, list)
                putExtra(POSITION, position)
            })
        }
    }
}
