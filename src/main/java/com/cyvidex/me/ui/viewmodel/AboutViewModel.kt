/*
 * Checks for a newer app version and turns the outcome into either upgrade info or a prompt
 * message for the view. getNewVersion runs the use case on the computation dispatcher but switches
 * to the main dispatcher for every LiveData write, setting loadingState true before the call and
 * false after it.
 */
package com.cyvidex.me.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvidex.common.http.CoroutinesDispatcherProvider
import com.cyvidex.imbusinesskit.resource.ResourceMessageManager
import com.cyvidex.imbusinesskit.upgrade.domain.UpgradeUseCase
import com.cyvidex.imbusinesskit.upgrade.entity.UpgradeInfo
import com.cyvidex.imbusinesskit.upgrade.manager.AppUpgradeManager
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.net.v1.response.Result
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AboutViewModel(
    private val dispatcherProvider: CoroutinesDispatcherProvider
) : IMBaseViewModel() {
    private val _upgradeInfo = MutableLiveData<UpgradeInfo>()
    /**
     * Typed as MutableLiveData, so observers can also write to it, unlike promptText.
     */
    val upgradeInfo: MutableLiveData<UpgradeInfo> = _upgradeInfo

    private val _promptText = MutableLiveData<String>()
    val promptText: LiveData<String> = _promptText

    fun getNewVersion() {
        viewModelScope.launch(dispatcherProvider.computation) {
            // 调用接口更新数据
            withContext(dispatcherProvider.main) { _loadingState.value = true }
            val result = UpgradeUseCase.upgradeInfo()
            withContext(dispatcherProvider.main) {
                _loadingState.value = false
                if (result is Result.Success) {
                    // Success with null data and an upgrade the manager declines both post the
                    // same resource message, so the view cannot tell them apart.
                    if (result.data == null) {
                        _promptText.setValue(
                            ResourceMessageManager.getInstance().getMessage("S01M01_DR01_214"))
                    } else {
                        // The manager is called with the info and true first; upgradeInfo is
                        // posted only when it returns true.
                        val isUpgrade =
                            AppUpgradeManager.getInstance()
                                .upgrade(result.data as UpgradeInfo, true)
                        if (isUpgrade) {
                            _upgradeInfo.setValue(result.data as UpgradeInfo)
                        } else {
                            _promptText.setValue(
                                ResourceMessageManager.getInstance()
                                    .getMessage("S01M01_DR01_214"))
                        }
                    }
                } else {
                    // Any result that is not Success is cast to Error; the exception's toString
                    // stands in when its message is null.
                    result as Result.Error
                    _promptText.value = result.exception.message ?: result.exception.toString()
                }
            }

        }

    }
}
