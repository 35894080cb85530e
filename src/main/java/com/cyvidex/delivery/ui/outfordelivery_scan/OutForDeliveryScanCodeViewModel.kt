/*
 * ViewModel behind the out-for-delivery scan screen. It checks each scanned number with the server
 * and publishes either the check result or a block prompt through LiveData. When the request
 * errors, it records the scan in the local database instead and publishes a locally built result.
 * Each offline save stores its returned transaction id under the scan number, and later
 * cancellations use that id to delete the local rows. The start-scan flag is set after a check
 * finishes, on either path, so the screen can resume scanning.
 */
package com.cyvidex.delivery.ui.outfordelivery_scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvidex.common.adapter.model.FirstNodeLabel
import com.cyvidex.common.db.OfflineDataDao
import com.cyvidex.common.db.ScanInfo
import com.cyvidex.common.http.CoroutinesDispatcherProvider
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.common.login.model.LoggedInUser
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.delivery.DeliveryRepository
import com.cyvidex.delivery.model.outfordelivery.OutForDeliveryBean
import com.cyvidex.delivery.model.outfordelivery.OutForDeliveryCheck
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.net.handleError
import com.cyvidex.imcommonkit.common.net.handleFailed
import com.cyvidex.imcommonkit.common.utils.ToastUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OutForDeliveryScanCodeViewModel(
    private val accountUserService: AccountUserService,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) : IMBaseViewModel() {
    /**
     * Exposed as MutableLiveData through isStartScan(), so the screen can also write the flag, not
     * only observe it.
     */
    private val _isStartScan = MutableLiveData<Boolean>()
    private val isStartScan: MutableLiveData<Boolean> = _isStartScan
    private val _inputType = MutableLiveData<String>()
    private val inputType: MutableLiveData<String> = _inputType

    private val _outForDeliveryList = MutableLiveData<OutForDeliveryBean>()
    private val outForDeliveryList: LiveData<OutForDeliveryBean> = _outForDeliveryList

    private val _outForDeliveryCheck = MutableLiveData<OutForDeliveryCheck>()
    private val outForDeliveryCheck: LiveData<OutForDeliveryCheck> = _outForDeliveryCheck

    /**
     * Maps scan number to the id returned by saveFormDataDelivery. It is filled only on the
     * offline path, and scanning the same number again overwrites it with the latest id.
     */
    private val transactionId = mutableMapOf<String, String>()


    private val _prompt = MutableLiveData<String>()
    private val prompt: LiveData<String> = _prompt


    fun dataCheck(scanNumber: String, userId: String, dao: OfflineDataDao) {
        launchWithLoadingAndCollect(
            requestBlock = {
                DeliveryRepository.outForDeliveryCheck(scanNumber)
            }
        ) {

            // Any status other than 0 blocks the scan, and so does a null result, because
            // null?.status is null and null != 0. For example, status 2 shows blockInfo as a
            // prompt and leaves the check result unchanged.
            onSuccess = {
                if (it?.status != 0) {
                    _prompt.value = it?.blockInfo
                } else {
                    _outForDeliveryCheck.value = it
                }
            }
            onError = handleError {
                    dataCheckOffline(scanNumber, userId, dao)
                }

            onFailed = handleFailed {

                }

            onDataEmpty = {

            }

            onComplete = {
                _isStartScan.value = true
            }
        }
    }

    fun dataCheckOffline(scanNumber: String, userId: String, dao: OfflineDataDao) {
        viewModelScope.launch {
            val scanInfo =
                ScanInfo(
                    scanNumber = scanNumber,
                    scanDate = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"),
                    scanNumberType = "",
                    status = 3,
                    parentId = ""
                )
            // The row is saved with status 3, the same value given to ScanInfo and to the locally
            // built check result below.
            val id = dao.saveFormDataDelivery(
                scanInfo,
                userId,
                status = 3
            )
            transactionId[scanNumber] = id

            // LiveData.value may only be set on the main thread, so the updates are moved there
            // after the database call.
            withContext(dispatcherProvider.main) {
                // Carries the scan number, the type "waybill" and status 3 in the same shape as a
                // server result, so observers handle offline scans like online ones.
                _outForDeliveryCheck.value = OutForDeliveryCheck(
                    "",
                    "",
                    "",
                    "",
                    scanNumber,
                    1,
                    "waybill",
                    "",
                    3,
                    "",
                )

                ToastUtils.showLong("S01M01_DR01_119".toLocaleString())
                _isStartScan.value = true
            }
        }
    }

    fun getInputType(): MutableLiveData<String> {
        return inputType
    }


    fun getOutForDelivery() {
        launchWithLoadingAndCollect(
            requestBlock = {
                DeliveryRepository.getOutForDeliveryTaskListCount()
            }
        ) {

            // A null result is ignored and the previous list value stays published.
            onSuccess = {
                it?.let {
                    _outForDeliveryList.value = it
                }
            }
            onError = handleError {

                }

            onFailed = handleFailed {

            }

            onDataEmpty = {

            }
        }
    }

    fun getOutForDeliveryCheck(): LiveData<OutForDeliveryCheck> {
        return outForDeliveryCheck
    }

    fun getOutForDeliveryList(): LiveData<OutForDeliveryBean> {
        return outForDeliveryList
    }

    fun getPrompt(): LiveData<String> {
        return prompt
    }

    fun isStartScan(): MutableLiveData<Boolean> {
        return isStartScan
    }


    fun loggedUser(): LoggedInUser? = accountUserService.user


    fun removeScanListByCancel(
        list: ArrayList<String>?,
        listScanned: MutableList<FirstNodeLabel>
    ): Int {
        var cancelCount = 0

        // Traverses with an explicit iterator so that remove() can drop the current item safely
        // during the loop. With list ["A","C"] and scanned names A, B, C, it removes A and C and
        // returns 2. A null list removes nothing and returns 0.
        with(listScanned.iterator()) {
            forEach {
                if (list?.contains(it.name) == true) {
                    remove()
                    cancelCount++
                }
            }
        }
        return cancelCount
    }

    fun removeScanListByCancelDataBase(
        list: ArrayList<String>?,
        dataDao: OfflineDataDao
    ) {
        // No coroutine is started when nothing was saved offline.
        if (transactionId.isNotEmpty()) {
            viewModelScope.launch {
                // Cancelled codes that were never saved offline are skipped. Saved ones have their
                // local rows deleted by transaction id.
                list?.map { code ->
                    if (transactionId.containsKey(code)) {
                        transactionId[code]?.let {
                            dataDao.deleteAllDataByTID(it)
                        }
                    }
                }
            }
        }
    }

}
