/*
 * Runs two seller-code requests through launchWithLoadingAndCollect and publishes their results as
 * LiveData for the screen to observe. checkSellCode sets a prompt and a success flag, and
 * getInputCount turns scan results into validate-seller requests and publishes the response.
 */
package com.cyvidex.pickup.ui.tasks.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.pickup.PickUpRepository
import com.cyvidex.pickup.model.PickupScanCheckRes
import com.cyvidex.pickup.model.PickupSellerCodeCheckReq
import com.cyvidex.pickup.model.ValidateSellerListReq
import com.cyvidex.pickup.model.ValidateSellerRes

class PickupCodeViewModel : IMBaseViewModel() {

    //验证编码
    private val _currentValidateSellers = MutableLiveData<ValidateSellerRes>()
    val currentValidateSellers: LiveData<ValidateSellerRes>
        get() = _currentValidateSellers

    //验证卖家编码结果
    private val _checkSellerCodeSucceed = MutableLiveData<Boolean?>()
    val checkSellerCodeSucceed: MutableLiveData<Boolean?>
        get() = _checkSellerCodeSucceed

    private val _prompt = MutableLiveData<String?>()
    val prompt: LiveData<String?>
        get() = _prompt

    //验证卖家编号
    fun checkSellCode(sellCodes: ArrayList<PickupSellerCodeCheckReq>) {
        launchWithLoadingAndCollect(requestBlock = {
            PickUpRepository.checkSellerPickupCode(sellCodes)
        }) {
            onSuccess = {
                if (it?.isSuccess != true) {
                    // The prompt is set before the flag, so prompt observers are notified first,
                    // since LiveData setValue dispatches to active observers at once.
                    _prompt.value = it?.errorMessage ?: ""
                }
                _checkSellerCodeSucceed.value = it?.isSuccess
            }
            onError =
                handleError {

                }
            onFailed =
                handleFailed {

                }
            onDataEmpty = {
            }
        }
    }

    // 获取输入编码.
    fun getInputCount(scanList: List<PickupScanCheckRes>) {
        launchWithLoadingAndCollect({
            // Each scan result gives one request carrying its scanNumber and scanNumberType, built
            // inside the request block.
            val list = scanList.map {
                ValidateSellerListReq(it.scanNumber, it.scanNumberType)
            }
            PickUpRepository.listValidateSeller(list)
        }) {
            onSuccess = {
                it?.let { it1 ->
                    _currentValidateSellers.value = it1
                }
            }
            onError =
                handleError {

                }
            onFailed =
                handleFailed {

                }
        }
    }
}
