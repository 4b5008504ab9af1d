/*
 * Holds one text LiveData, seeded at construction with a fixed caption that any observer receives
 * as soon as it subscribes.
 */
package com.vk.aivoicechat.ui.slideshow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SlideshowViewModel : ViewModel() {
    val text = MutableLiveData<String>()

    init {
        text.value = "This is slideshow Fragment"
    }
}
