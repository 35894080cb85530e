/*
 * Registers the view models, repositories and remote data source used here as Koin definitions,
 * and loads them into the global Koin context the first time injectModulesForMore is called. Each
 * get() is resolved by Koin when the instance is created, not when the modules load.
 */
package com.cyvidex.me.di

import com.cyvidex.common.config.basedata.MoreRemoteDataSource
import com.cyvidex.common.config.basedata.MoreRepository
import com.cyvidex.common.config.basedata.OfflineRepository
import com.cyvidex.common.db.getDatabase
import com.cyvidex.common.http.CoroutinesDispatcherProvider
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.common.offline.viewmodel.OfflineRecordViewModel
import com.cyvidex.me.ui.viewmodel.AboutViewModel
import com.cyvidex.me.ui.viewmodel.MineViewModel
import com.cyvidex.me.ui.viewmodel.UpdatePasswordViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

val viewModelModule = module {
    // Koin's viewModel definitions tie each instance to its ViewModelStoreOwner, so it survives
    // configuration changes.
    viewModel {
        UpdatePasswordViewModel(get(),get(),get())
    }

    viewModel {
        MineViewModel(get(),get())
    }

    viewModel{
        AboutViewModel(get())
    }

    viewModel {
        OfflineRecordViewModel(get(),get())
    }
}

val repositoryModule = module {

    single { MoreRepository(get()) }

    // getDatabase() runs only when this singleton is first requested.
    single { OfflineRepository(getDatabase().recordDao) }
}

val dataSourceModule = module {
    single { MoreRemoteDataSource() }
}

// Lazy so the modules are loaded into Koin only once
private val loadModules by lazy {
    loadKoinModules(
        listOf(viewModelModule, repositoryModule, dataSourceModule)
    )
}
/**
 * Koin must already be started before this call, and repeat calls only read the lazy value.
 */
fun injectModulesForMore() {
    loadModules
}
