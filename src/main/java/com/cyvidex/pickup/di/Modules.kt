/*
 * Registers the pickup feature's view models with Koin and provides one entry point that loads
 * them into the running Koin context. The module is built eagerly, but it is loaded through a lazy
 * property, so only the first call to injectModulesForPickup loads it. A Koin context must already
 * be started before that call.
 */
package com.cyvidex.pickup.di

import com.cyvidex.pickup.ui.PickupHomeFragViewModel
import com.cyvidex.pickup.ui.complete.viewmodel.PickUpCompleteViewModel
import com.cyvidex.pickup.ui.complete.viewmodel.PickupCompletedDetailViewModel
import com.cyvidex.pickup.ui.complete.viewmodel.PickupWayBillDetailActivityViewModel
import com.cyvidex.pickup.ui.home.PickupHomeFragNewViewModel
import com.cyvidex.pickup.ui.packet_scan.PacketCodeScanActivityViewModel
import com.cyvidex.pickup.ui.packet_scan.PacketScanActivityViewModel
import com.cyvidex.pickup.ui.pending.PendingPickupActivityViewModel
import com.cyvidex.pickup.ui.pickup_scan.FMPickupConfirmViewModel
import com.cyvidex.pickup.ui.pickup_scan.FMPickupScanCodeViewModel
import com.cyvidex.pickup.ui.problem.PickupProblemActivityViewModel
import com.cyvidex.pickup.ui.problem.PickupProblemWayBillDetailViewModel
import com.cyvidex.pickup.ui.problem_scan.ProblemConfirmActivityViewModel
import com.cyvidex.pickup.ui.problem_scan.ProblemScanActivityViewModel
import com.cyvidex.pickup.ui.tasks.viewmodel.PhotoFragViewModel
import com.cyvidex.pickup.ui.tasks.viewmodel.PickUpSacnFragViewModel
import com.cyvidex.pickup.ui.tasks.viewmodel.PickupCodeViewModel
import com.cyvidex.pickup.ui.tasks.viewmodel.PickupPhotoAndSignatureViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * Koin runs each viewModel factory when a screen asks for that view model. Each get() resolves one
 * constructor argument from another loaded module, so it fails at creation time if no such
 * definition is loaded.
 */
val viewModelModule = module {

    viewModel { PickUpSacnFragViewModel() }
    viewModel { PickUpCompleteViewModel() }
    viewModel { PendingPickupActivityViewModel() }
    viewModel { PickupHomeFragViewModel() }
    viewModel { PacketScanActivityViewModel() }
    viewModel { PacketCodeScanActivityViewModel(get()) }
    viewModel { FMPickupScanCodeViewModel(get()) }
    viewModel { FMPickupConfirmViewModel(get()) }
    viewModel { ProblemScanActivityViewModel() }
    viewModel { ProblemConfirmActivityViewModel(get()) }
    viewModel { PickupCompletedDetailViewModel() }
    viewModel { PickupWayBillDetailActivityViewModel() }
    viewModel { PickupProblemActivityViewModel() }

    viewModel { PickupHomeFragNewViewModel() }

    viewModel { PickupCodeViewModel() }

    viewModel { PickupPhotoAndSignatureViewModel(get()) }

    viewModel { PickupProblemWayBillDetailViewModel() }

    viewModel { PhotoFragViewModel() }




}
/**
 * lazy is synchronized by default, so concurrent first calls still load the module once; the
 * cached value is Unit.
 */
private val loadModules by lazy {
    loadKoinModules(
        listOf(
            viewModelModule
        )
    )
}
/**
 * Later calls only read the cached lazy value and never reload the module.
 */
fun injectModulesForPickup() = loadModules
