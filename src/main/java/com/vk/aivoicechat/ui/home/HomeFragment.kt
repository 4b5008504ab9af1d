/*
 * Inflates the loading layout as this fragment's view and sets a click listener on its loading
 * view, built from this fragment and action code 0. A launcher for requesting several permissions
 * at once is registered during construction, and its results go to a callback bound to this
 * fragment. The binding reference exists only between onCreateView and onDestroyView.
 */
package com.vk.aivoicechat.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.LoadingBinding
import crashreporting.HomeResultCallback
import home.HomeClickListener
import home.HomeViewModel
import okhttp3.OkHttpClient

class HomeFragment : Fragment() {
    private var binding: LoadingBinding? = null
    private val logTag: String = "HomeFragment"
    private val httpClient: OkHttpClient

    /**
     * Registered as a property initializer, which runs while the fragment is constructed and so
     * before it is created, as the result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        HomeResultCallback(this)
    )

    init {
        this.httpClient = OkHttpClient()
    }

    override fun onCreateView(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            bundle: Bundle?
    ): View {
        val viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[HomeViewModel::class.java]
        val dataBinding = LoadingBinding.inflate(layoutInflater, viewGroup, false)
        this.binding = dataBinding

        binding!!.loadingView.setOnClickListener(HomeClickListener(this, 0))

        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared to drop references to the
        // destroyed view hierarchy.
        binding = null
    }
}
