/*
 * Builds a row of equal-width segments and tracks which one is selected. The segments are text
 * Buttons from setItems or ImageButtons from setImageItems. Each segment's click listener assigns
 * its index to selectedSegment, and the setter does the rest: it restyles the old and new segment
 * and calls the listener registered with onSegmentClick. Either build method first clears the
 * selection and replaces the child views, so it must run before any segment index is set. With
 * resetEnabled, clicking the selected segment again clears the selection and reports
 * Int.MIN_VALUE.
 */
package com.valbelia.stretchit.ui.components.segmented

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.valbelia.stretchit.R
import com.valbelia.stretchit.utils.convertDpToPixel

class SegmentedControl<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var modeImages = false
    /**
     * One IntArray per segment: element 0 is the drawable shown while unselected, and element 1 is
     * shown while selected.
     */
    private var images = listOf<IntArray>()

    private var _onSegmentClick: (Int.() -> Unit)? = null
    /**
     * The listener receives the index as its receiver, which is this inside the lambda. It fires
     * before the segments are restyled.
     */
    fun onSegmentClick(listenerSegment: Int.() -> Unit) {
        _onSegmentClick = listenerSegment
    }

    /**
     * When true, selecting the index that is already selected clears the selection instead of
     * doing nothing.
     */
    private var resetEnabled = false
    /**
     * Set only around the resets in setItems and setImageItems, so that Int.MIN_VALUE can pass the
     * negative guard.
     */
    private var clearingSelection = false
    var selectedSegment = Int.MIN_VALUE
        set(value) {
            // Negative values are ignored, so callers cannot clear the selection this way. Only
            // the reset branch below, setItems and setImageItems set Int.MIN_VALUE.
            if (value < 0) {
                if (clearingSelection) field = Int.MIN_VALUE
                return
            }
            // The index must be below the number of children, or children.toList()[value] throws.
            // Example: with three segments, prev 0 and value 2, the listener gets 2, segment 0
            // reverts and segment 2 is highlighted.
            val prevValue = field
            field = value
            if(value != prevValue) {
                _onSegmentClick?.invoke(value)
                if(modeImages) {
                    // A safe call skips its arguments when the receiver is null, so
                    // images[prevValue] is not read on the first selection, when prevValue is
                    // Int.MIN_VALUE.
                    _selectedImageButton?.isSelected = false
                    _selectedImageButton?.setImageResource(images[prevValue][0])
                    _selectedImageButton = children.toList()[value] as ImageButton
                    _selectedImageButton?.isSelected = true
                    _selectedImageButton?.setImageResource(images[value][1])
                } else {
                    _selectedButton?.isSelected = false
                    _selectedButton?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.gray_9b
                        )
                    )
                    _selectedButton = children.toList()[value] as Button
                    _selectedButton?.isSelected = true
                    _selectedButton?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.dark
                        )
                    )
                }
            } else {
                // Without resetEnabled, a repeated index does nothing and the listener is not
                // called.
                if(resetEnabled){
                    field = Int.MIN_VALUE
                    _onSegmentClick?.invoke(Int.MIN_VALUE)
                    if(modeImages) {
                        _selectedImageButton?.isSelected = false
                        _selectedImageButton?.setImageResource(images[prevValue][0])
                        _selectedImageButton = null
                    } else {
                        _selectedButton?.isSelected = false
                        _selectedButton?.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.gray_9b
                            )
                        )
                        _selectedButton = null
                    }
                }
            }
        }

    private var _selectedButton: Button? = null
    private var _selectedImageButton: ImageButton? = null

    fun setItems(items: List<String>, mini: Boolean = false, resetEnabled: Boolean = false) {
        this.resetEnabled = resetEnabled
        // Dropping the reference first keeps later selections from restyling a removed button. The
        // reset itself does no restyling because the negative guard returns early.
        _selectedButton = null
        clearingSelection = true
        selectedSegment = Int.MIN_VALUE
        clearingSelection = false
        removeAllViews()
        val list = mutableListOf<Button>()
        items.forEachIndexed { index, string ->
            val btn = Button(context, null, 0)
            btn.textSize = 16f
            btn.gravity = Gravity.CENTER
            btn.typeface = ResourcesCompat.getFont(context, R.font.cabin_semi_bold)
            btn.text = string
            // Full width with weight 1 gives every segment an equal share of the row.
            val lp = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                1f
            )
            // Every segment after the first is pulled one pixel left, so adjacent backgrounds
            // overlap by a pixel.
            if(index != 0) {
                lp.leftMargin = -1
                lp.marginStart = -1
            }
            btn.minWidth = convertDpToPixel(context, 70f).toInt()
            // The lambda captures this segment's index, so each click selects its own position.
            btn.setOnClickListener {
                selectedSegment = index
                Log.i("SEGMENTED", index.toString())
            }
            btn.layoutParams = lp
            btn.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.gray_9b
                )
            )
            val bgFirst = if(mini) R.drawable.bg_segmented_left_mini else R.drawable.bg_segmented_left
            val bgLast = if(mini) R.drawable.bg_segmented_right_mini else R.drawable.bg_segmented_right
            // A single item matches the first branch and gets the left background.
            btn.background = when(index) {
                0 -> ContextCompat.getDrawable(context, bgFirst)
                items.size - 1 -> ContextCompat.getDrawable(context, bgLast)
                else -> ContextCompat.getDrawable(context, R.drawable.bg_segmented_middle)
            }
            list.add(btn)
        }
        // Views are added in item order after all are built, so a child's index equals its item
        // index, which the setter relies on.
        list.forEach {
            addView(it)
        }
    }

    fun setImageItems(items: List<IntArray>, mini: Boolean = false, resetEnabled: Boolean = false) {
        modeImages = true
        this.resetEnabled = resetEnabled
        _selectedImageButton = null
        clearingSelection = true
        selectedSegment = Int.MIN_VALUE
        clearingSelection = false
        // The setter indexes images by selectedSegment, so the order of this list must match the
        // children added below.
        images = items
        removeAllViews()
        val list = mutableListOf<ImageButton>()
        items.forEachIndexed { index, res ->
            val btn = ImageButton(context, null, 0)
            btn.setImageResource(res[0])
            val lp = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                1f
            )
            if(index != 0) {
                lp.leftMargin = -1
                // marginStart exists only from API 17, hence the version check.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    lp.marginStart = -1
                }
            }
            btn.setOnClickListener {
                selectedSegment = index
                Log.i("SEGMENTED", index.toString())
            }
            // 10 dp of horizontal padding on each side of the image, and no vertical padding.
            val padding = convertDpToPixel(context, 10f).toInt()
            btn.setPadding(padding, 0, padding, 0)
            btn.layoutParams = lp
            val bgFirst = if(mini) R.drawable.bg_segmented_left_mini else R.drawable.bg_segmented_left
            val bgLast = if(mini) R.drawable.bg_segmented_right_mini else R.drawable.bg_segmented_right
            btn.background = when(index) {
                0 -> ContextCompat.getDrawable(context, bgFirst)
                items.size - 1 -> ContextCompat.getDrawable(context, bgLast)
                else -> ContextCompat.getDrawable(context, R.drawable.bg_segmented_middle)
            }
            list.add(btn)
        }
        list.forEach {
            addView(it)
        }
    }

}
