/*
 * Shows the view model's packages as inflated cards inside the `packages` LinearLayout, and
 * rebuilds the cards on every emission of the list. The subscription is made in onResume and added
 * to the inherited disposeBag. Tapping a card passes its Package to the host's AddClassNavigation,
 * so the hosting activity must implement that interface before any card is clicked. The close
 * button finishes the activity.
 */
package com.valbelia.stretchit.app.add_class.packages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.add_class.AddClassNavigation
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.utils.convertDpToPixel

import io.reactivex.rxkotlin.addTo

import org.koin.android.ext.android.inject

class AddClassPackagesFragment: BaseFragment() {

    private val viewModel: AddClassPackagesViewModel by inject()

    private lateinit var navigation: AddClassNavigation

    /**
     * navigation is assigned only when the host implements AddClassNavigation; card clicks read
     * it, so a host without it fails on the first click.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AddClassNavigation) {
            navigation = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_class_packages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.closeButton).setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * packages is a BehaviorSubject, so subscribing here delivers the latest list at once,
     * including the initial empty list, before any later updates.
     */
    override fun onResume() {
        super.onResume()
        val inflater = LayoutInflater.from(requireContext())
        viewModel
            .packages
            .map {
                // Views are built in map, on the emission's thread, using the inflater captured
                // from this resume's context.
                it.map { pack ->
                    packageView(pack, inflater)
                }
            }
            .subscribe {
                val packageLayout = view?.findViewById<LinearLayout>(R.id.packages)
                // Clearing first makes each emission replace the cards rather than append to them,
                // so a list of 3 followed by a list of 2 leaves 2 cards.
                packageLayout?.removeAllViews()
                it.forEach { view ->
                    val layout = this.view?.findViewById<LinearLayout>(R.id.packages)
                    layout?.addView(view)
                }
            }
            .addTo(disposeBag)
    }

    private fun packageView(
        pack: Package,
        inflater: LayoutInflater
    ): View {
        val view = inflater.inflate(R.layout.fragment_add_class_package_item, null)
        // Cards share space equally: each gets weight 1 with 8dp margins on every side.
        val param = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            1.0F
        )
        // Without a context the margin falls back to 8 raw pixels instead of a converted dp value.
        val marginTop = context?.convertDpToPixel(8.0F) ?: 8
        param.setMargins(marginTop,marginTop,marginTop,marginTop)
        view.layoutParams = param

        view.findViewById<TextView>(R.id.name).text = pack.name
        view.findViewById<TextView>(R.id.metaLabelClasses).text = "${pack.count_lessons}"
        view.findViewById<TextView>(R.id.metaLabelHours).text = "${pack.duration}"

        val lockIcon = view.findViewById<ImageView>(R.id.lockIcon)
        lockIcon.visibility = View.GONE

        // Mobile-specific images are used when present, otherwise the general images; the 300px
        // square variant becomes the cover.
        val images = pack.mobile_images ?: pack.images
        Picasso.get().load(images.s3_square_300).into(view.findViewById<ImageView>(R.id.cover))

        view.setOnClickListener {
            navigation.selectPackage(pack)
        }

        return view
    }

}
