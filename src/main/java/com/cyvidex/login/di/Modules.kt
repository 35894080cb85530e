/*
 * Declares Koin modules for the login view model, a singleton repository and its two data sources,
 * and loads them when injectModulesForLogin is called. Each get() is resolved by type from the
 * Koin graph when the instance is first created, so an MMKV binding must already be registered.
 */
package com.cyvidex.login.di

import com.cyvidex.common.login.domain.LoginLocalDataSource
import com.cyvidex.common.login.domain.LoginRemoteDataSource
import com.cyvidex.common.login.domain.LoginRepository
import com.cyvidex.login.ui.viewmodel.LoginViewModel
import com.tencent.mmkv.MMKV
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

// Registers the login modules with Koin only once
private val loadModules by lazy { loadKoinModules(listOf(viewModelModule, repositoryModule, dataSourceModule)) }

fun injectModulesForLogin() {
    // Reading the lazy value runs loadKoinModules on the first call only; later calls reuse the
    // cached result.
    loadModules
}

val viewModelModule = module {
    // A new instance is created for each view model owner, with all three arguments looked up by
    // type.
    viewModel {
        LoginViewModel(
            get(),
            get(),
            get()
        )
    }
}

/**
 * The repository is a singleton, and its tokenLocalDataSource must be provided by another
 * module.
 */
val repositoryModule = module {
    single {
        LoginRepository(
            tokenLocalDataSource = get(),
            localDataSource = get(),
            remoteDataSource = get()
        )
    }
}

val dataSourceModule = module {
    // This is created once and reused.
    single {
        LoginLocalDataSource(
            get<MMKV>()
        )
    }
    // This resolves the same token local data source binding that the repository uses.
    single {
        LoginRemoteDataSource(
            tokenLocalDataSource = get()
        )
    }
}
