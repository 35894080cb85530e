/*
 * Backs the personal-center screen: each public action calls the account service,
 * ResourceMessageManager or an OfflineDataDao and publishes the outcome through LiveData the
 * screen observes. The base-class loading state brackets the language fetch and logout, and
 * promptText carries user-facing error text from both. Every write uses value, so it runs on the
 * main thread.
 */
package com.cyvidex.me.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cyvidex.common.db.OfflineDataDao
import com.cyvidex.common.http.CoroutinesDispatcherProvider
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.common.login.model.LoggedInUser
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imbusinesskit.resource.ResourceMessageManager
import com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.net.v1.response.Result

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 个人中心viewmodel
 */
class MineViewModel(
    private val accountUserService: AccountUserService,
    private val dispatcherProvider: CoroutinesDispatcherProvider
) : IMBaseViewModel() {

    // 语言信息列表结果
    private val _languageListResult = MutableLiveData<List<ResourceLanguage>>()
    val languageListResult: LiveData<List<ResourceLanguage>> = _languageListResult

    /**
     * The internal field and the public property are the same object, so code outside the class
     * can write the prompt too.
     */
    internal val _promptText = MutableLiveData<String>()
    val promptText: MutableLiveData<String> = _promptText

    private val _languageUpdateResult = MutableLiveData<Boolean>()
    val languageUpdateResult: MutableLiveData<Boolean> = _languageUpdateResult

    internal val _logoutResult = MutableLiveData<LogoutResult>()
    val logoutResult: LiveData<LogoutResult> = _logoutResult

    private val _offlineRecordCount = MutableLiveData<Int>()
    val offlineRecordCount: MutableLiveData<Int> = _offlineRecordCount

    /**
     * 获取多语言list
     */
    fun getLanguages() {
        // The callback clears loading whether or not languages arrived.
        _loadingState.value = true
        ResourceMessageManager.getInstance().getSupportLanguage { languages ->
            _loadingState.value = false
            // An empty list counts as failure: the list LiveData keeps its previous value and a
            // localized prompt is posted instead.
            if (languages.isNotEmpty()) {
                _languageListResult.value = languages
            } else {
                _promptText.value =
                    toLocaleString("S01M01_DR01_012")
            }
        }
    }


    /**
     * 获取当前登录的用户信息
     */
    fun loggedUser(): LoggedInUser? {
        return accountUserService.getUser()
    }

    /**
     * 登出
     */
    fun logout() {
        // Logout runs on the computation dispatcher, and each LiveData write switches to main
        // through withContext.
        viewModelScope.launch(dispatcherProvider.computation) {
            withContext(dispatcherProvider.main) {
                _loadingState.value = true
            }

            val result = accountUserService.logout(false)

            withContext(dispatcherProvider.main) {
                _loadingState.value = false
                // Any non-Success result is cast to Result.Error; a null exception message falls
                // back to the exception's toString.
                if (result is Result.Success) {
                    // 退出成功结果
                    _logoutResult.value = LogoutResult(true)
                } else {
                    // 退出失败结果
                    _promptText.value =
                        (result as Result.Error).exception.let { it.message ?: it.toString() }
                }
            }
        }
    }

    /**
     *保存多语言，更新UI
     */
    fun saveLanguage(resourceLanguage: ResourceLanguage) {
        ResourceMessageManager.getInstance().setCurrentLocale(resourceLanguage)

        // The flag is set right after the locale call without checking its outcome.
        _languageUpdateResult.value = true
    }


    /**
     * 获取离线缓存数量
     * @param dao 数据库操作对象
     * @param userId 用户ID
     */
    fun getOfflineRecordCount(dao: OfflineDataDao, userId: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the count is assigned directly and
            // the job is cancelled when the ViewModel is cleared.
            _offlineRecordCount.value = dao.getRecordCountNoSubmit(userId)
        }
    }


}
