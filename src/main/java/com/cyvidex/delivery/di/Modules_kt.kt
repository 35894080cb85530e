/*
 * Registers the delivery screens' view models with Koin, so each screen can get its view model
 * with dependencies supplied by the container. The module is only defined here and reaches Koin
 * when injectModulesForDelivery is called. Each get() is resolved by type from the loaded modules,
 * so a missing definition fails only when that view model is first requested.
 */
package com.cyvidex.delivery.di

import com.cyvidex.delivery.ui.deliverysign_scan.DeliverySignScanCodeViewModel
import com.cyvidex.delivery.ui.home.DeliveryHomeFragNewViewModel
import com.cyvidex.delivery.ui.outfordelivery_scan.OutForDeliveryScanCodeViewModel
import com.cyvidex.delivery.ui.pending.DeliveryPendingActivityViewModel
import com.cyvidex.delivery.ui.pending.tasks.viewmodel.DeliveryScanFragViewModel
import com.cyvidex.delivery.ui.pending.tasks.viewmodel.OrderConfirmationFragViewModel
import com.cyvidex.delivery.ui.pending.tasks.viewmodel.PhotoFragViewModel
import com.cyvidex.delivery.ui.pending.tasks.viewmodel.SignatureFragViewModel
import com.cyvidex.delivery.ui.problem.DeliveryProblemActivityViewModel
import com.cyvidex.delivery.ui.problem.DeliveryProblemWayBillDetailViewModel
import com.cyvidex.delivery.ui.returnsign_scan.DeliveryReturnSignScanCodeViewModel
import com.cyvidex.delivery.ui.signandupload.DeliveryPhotoAndSignViewModel
import com.cyvidex.delivery.ui.signed.DeliverySignedDetailViewModel
import com.cyvidex.delivery.ui.signed.DeliverySignedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * viewModel完成依赖注入
 */
val viewModelModule = module {
    // Both constructor arguments are resolved through get(), so their order must match the
    // constructor's parameter types.
    viewModel {
        OutForDeliveryScanCodeViewModel(
            get(),
            get()
        )
    }

    // A viewModel definition builds the instance through the Android ViewModel machinery, so it is
    // kept per owning screen, not shared app-wide.
    viewModel {
        DeliverySignScanCodeViewModel()
    }

    viewModel {
        DeliveryReturnSignScanCodeViewModel()
    }

    viewModel {
        DeliveryHomeFragNewViewModel()
    }

    viewModel {
        DeliveryProblemActivityViewModel()
    }

    viewModel {
        DeliveryProblemWayBillDetailViewModel()
    }

    viewModel {
        DeliveryPhotoAndSignViewModel(
            get()
        )
    }

    viewModel {
        DeliverySignedViewModel(
            get()
        )
    }

    viewModel {
        DeliverySignedDetailViewModel()
    }


    //pending task
    viewModel {
        DeliveryPendingActivityViewModel()
    }

    viewModel {
        OrderConfirmationFragViewModel()
    }

    viewModel {
        PhotoFragViewModel()
    }

    viewModel {
        DeliveryScanFragViewModel()
    }

    viewModel {
        SignatureFragViewModel(
            get()
        )
    }

}

/**
 * Reading the lazy property loads the module on the first call only, so repeated calls cannot
 * register the definitions twice.
 */
fun injectModulesForDelivery(){
    loadModules
}

/**
 * Loads the view model module into Koin once, on first access.
 */
private val loadModules by lazy {
    // Koin must already be started when this runs.
    loadKoinModules(
        listOf(
            viewModelModule
        )
    )
}
