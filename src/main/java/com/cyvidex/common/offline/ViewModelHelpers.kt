package com.cyvidex.common.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Returns a function that, given an argument, builds a factory creating the view model
 * through [constructor] with that argument.
 */
fun <T : ViewModel, A> singleArgViewModelFactory(constructor: (A) -> T):
        (A) -> ViewModelProvider.NewInstanceFactory = { arg ->
    object : ViewModelProvider.NewInstanceFactory() {
        // The cast is unchecked: the factory ignores modelClass and always returns the view model
        // from constructor, so requesting a different class fails only where the result is used.
        @Suppress("UNCHECKED_CAST")
        override fun <V : ViewModel> create(modelClass: Class<V>) =
            constructor(arg) as V
    }
}
