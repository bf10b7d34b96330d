/*
 * Displays a list of ChallengePhotoItem entries as tiles, each a quarter of the parent's width.
 * Type 2 entries carry a Media whose square image Picasso loads, and every other type draws a
 * fixed add-photo tile. A tap flows from ViewHolder.onClick, through the ItemSelectedListener
 * (which is the adapter itself), to onSelected. That method looks the position up in dataSet again
 * and emits on addPhoto for type 1 or on itemSelected for type 2. Callers replace the whole list
 * with update and subscribe to the two subjects.
 */
package com.valbelia.stretchit.app.current_challenge

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.current_challenge.dataset.ChallengePhotoItem
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.ui.ItemSelectedListener

import io.reactivex.subjects.PublishSubject

class PhotosAdapter(val context: Context) : RecyclerView.Adapter<PhotosAdapter.ViewHolder>(),
    ItemSelectedListener {

    /**
     * Replaced as a whole by update, and empty at first, so getItemCount is 0 until the first
     * update.
     */
    private var dataSet: List<ChallengePhotoItem> = listOf()

    /**
     * Emits the Media of a tapped type 2 tile, while type 1 taps go to addPhoto. PublishSubject
     * keeps no history, so only current subscribers see a tap.
     */
    val itemSelected: PublishSubject<Media> = PublishSubject.create()
    val addPhoto: PublishSubject<Unit> = PublishSubject.create()

    fun update(dataSet: List<ChallengePhotoItem>) {
        try {
            this.dataSet = dataSet
            // Redraws every tile, because no finer change information is kept.
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    class ViewHolder(
        val view: View,
        private val listener: ItemSelectedListener
    ) :
        RecyclerView.ViewHolder(view), View.OnClickListener {

        /**
         * Captured from the freshly inflated view before any binding changes it. A recycled holder
         * that last showed the add tile can then get its original background and scale type back,
         * and newDrawable gives each use its own drawable instance.
         */
        val defaultBackground = view.background?.constantState?.newDrawable()
        val defaultScaleType = view.findViewById<ImageView>(R.id.photo)?.scaleType

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            Log.i("TAG", "${v?.findViewById<View>(R.id.image)?.width} x ${v?.findViewById<View>(R.id.image)?.height} | ${layoutPosition}")
            listener.onSelected(layoutPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            else -> inflater.inflate(R.layout.fragment_statistics_photo_item, parent, false)
        }
        // Each tile is a quarter of the parent's width at full height, e.g. a 1080 px parent gives
        // 270 px tiles.
        val width = (parent.width * 0.25).toInt()
        view.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        return ViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataSet[position]
        when (item.type) {
            // Photo tile: it first restores the background and scale type that an earlier
            // add-photo binding on this holder may have overwritten, then loads the media's 256
            // square image.
            2 -> {
                val media = item.payload as Media
                holder.view.background = holder.defaultBackground?.constantState?.newDrawable()
                holder.defaultScaleType?.let {
                    holder.view.findViewById<ImageView>(R.id.photo)!!.scaleType = it
                }
                Picasso.get().load(media.images.s3_square_256)
                    .into(holder.view.findViewById<ImageView>(R.id.photo)!!)
            }
            else -> {
                // Any type other than 2, including 1, becomes the add-photo tile, with a fixed
                // background color and a centered icon.
                holder.view.findViewById<ImageView>(R.id.photo)!!.setImageResource(R.drawable.ic_add_photo_text)
                holder.view.setBackgroundColor(Color.parseColor("#F9F9FA"))
                holder.view.findViewById<ImageView>(R.id.photo)!!
                    .scaleType = ImageView.ScaleType.CENTER
            }
        }
    }

    override fun getItemCount() = dataSet.size

    /**
     * Called from ViewHolder.onClick with the layout position. Types other than 1 and 2 emit
     * nothing, even though onBindViewHolder draws them as add tiles.
     */
    override fun onSelected(position: Int) {
        val item = dataSet[position]
        when (item.type) {
            1 -> {
                addPhoto.onNext(Unit)
            }
            2 -> {
                val media = item.payload as Media
                itemSelected.onNext(media)
            }
        }
    }
}
