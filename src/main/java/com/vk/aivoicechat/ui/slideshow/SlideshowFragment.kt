/*
 * Shows the slideshow view model's text in one text view. onCreateView gets the view model scoped
 * to this fragment, inflates the binding, and observes the text LiveData, copying each new value
 * into the text view. The binding is released in onDestroyView.
 */
package com.vk.aivoicechat.ui.slideshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.ItemTitleBinding

class SlideshowFragment : Fragment() {
    private var binding: ItemTitleBinding? = null

    override fun onCreateView(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            bundle: Bundle?
    ): View {
        val viewModel = ViewModelProvider(
            viewModelStore,

            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[SlideshowViewModel::class.java]
        val dataBinding = ItemTitleBinding.inflate(layoutInflater, viewGroup, false)

        this.binding = dataBinding
        val textView = dataBinding.textSlideshow
        // Observing with the view's lifecycle owner detaches the observer when the view is
        // destroyed, so a recreated view never gets duplicate observers writing to a stale text
        // view.
        viewModel.text.observe(
            this.viewLifecycleOwner
        ) { str -> textView.text = str }
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }
}
