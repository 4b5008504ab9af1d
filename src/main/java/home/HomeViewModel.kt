package home

import androidx.lifecycle.ViewModel

/** The home page's view model; the page keeps no state in it. */
class HomeViewModel : ViewModel()
