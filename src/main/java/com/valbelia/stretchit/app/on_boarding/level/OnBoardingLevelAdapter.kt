/*
 * Feeds a ViewPager one page per drawable in a TypedArray. Each page is an inflated
 * OnBoardingShowItemView whose cover shows the drawable at that index and calls clickListener when
 * tapped.
 */
package com.valbelia.stretchit.app.on_boarding.level

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.on_boarding.OnBoardingShowItemView

class OnBoardingLevelAdapter(
    val context: Context, private val images: TypedArray,
    private val clickListener: () -> Unit
) :
    PagerAdapter() {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


    override fun isViewFromObject(view: View, obj: Any) = view == obj


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent, so the addView below attaches it, and this same view is
        // returned as the page key that isViewFromObject compares against.
        val view = inflater.inflate(R.layout.fragment_on_boarding_level_item, null) as OnBoardingShowItemView
        val image = images.getDrawable(position)
        view.cover.setImageDrawable(image)
        view.cover.setOnClickListener {
            clickListener.invoke()
        }
        container.addView(view)
        return view
    }

    /**
     * The page count follows the array length, so each position maps straight onto a getDrawable
     * index.
     */
    override fun getCount() = images.length()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

}
