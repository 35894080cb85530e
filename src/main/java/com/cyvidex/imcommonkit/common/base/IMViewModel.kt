/*
 * Base ViewModel that runs suspend work in viewModelScope and reports its progress through three
 * LiveData streams: error text, loading events and a network-lost flag. Both handleResult
 * overloads follow the same path: they launch on IO, run onStart, post a true loading event on
 * Main, run block, then post a false loading event on Main and deliver the outcome there.
 * handleError sorts error results into the network-lost flag or the error text. The Parcelable
 * part writes and reads no fields, so unparcelling yields a fresh instance with empty LiveData.
 */
package com.cyvidex.imcommonkit.common.base

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyvidex.imcommonkit.common.event.Event
import com.cyvidex.imcommonkit.common.ext.isNetworkLost
import com.cyvidex.imcommonkit.common.ext.isTimeout
import com.cyvidex.imcommonkit.net.v1.response.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * ViewModel基类
 */
@Deprecated(
    message = "IMViewModel is deprecated.",
    replaceWith = ReplaceWith("com.cyvidex.imcommonkit.common.base.IMBaseViewModel"),
)
open class IMViewModel : ViewModel,Parcelable{

    /**
     * Only non-null exception messages reach this, so an exception without a message leaves the
     * previous text in place.
     */
    protected val _errorData = MutableLiveData<String>()
    val errorData:LiveData<String> = _errorData

    /**
     * A new Event instance is posted for every change: true before block runs and false after it,
     * and only when needLoading is set.
     */
    protected val _loadingState = MutableLiveData<Event<Boolean>>()
    val loadingState:LiveData<Event<Boolean>> = _loadingState

    /**
     * Written only by handleError, which only ever sets it to true; nothing in this class resets
     * it.
     */
    private val _networkLost = MutableLiveData<Boolean>()
    val networkLost:LiveData<Boolean> = _networkLost

    /**
     * @param needLoading 类型:布尔值 ，是否需要加载
     *
     * @param onStart 类型:函数 ,suspend () -> Unit {} 运行协程前，处理的操作
     *
     * @param onStartContext 类型:协程调度器，默认IO 运行onStart代码块的调度器
     *
     * @param block 类型:函数 ,suspend () -> T
     *
     * @param onFinished 类型:函数，结果 value
     *
     * 协程会话期间，需要响应式传递value ，将运行block的结果返回到调用出。
     */
    protected fun <T> handleResult(
        needLoading: Boolean = false,
        onStart: suspend () -> Unit = {},
        onStartContext: CoroutineContext = Dispatchers.IO,
        block: suspend () -> T,
        onFinished: (T) -> Unit,
    ) {
        // LiveData values must be set on the main thread, which is why every write below sits
        // inside withContext(Dispatchers.Main). The job belongs to viewModelScope, so it ends when
        // the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {

            // When onStartContext is IO, onStart runs directly without a context switch. Any other
            // context runs onStart there, and work then resumes on IO.
            if (onStartContext == Dispatchers.IO){
                onStart()
            }else{
                withContext(onStartContext){

                    onStart()
                }
            }
            withContext(Dispatchers.Main) {
                if (needLoading) {
                    _loadingState.value = Event<Boolean>(true)
                }
            }

            // If block throws, loading is set back to false and the message goes to errorData;
            // onFinished is not called.
            val result = try {
                block()
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops instead of reporting the cancel
                // as an error.
                if (e is CancellationException) throw e
                withContext(Dispatchers.Main) {
                    if (needLoading) {
                        _loadingState.value = Event<Boolean>(false)
                    }
                    e.message?.let { _errorData.value = it }
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (needLoading) {
                    _loadingState.value = Event<Boolean>(false)
                }
                // Runs on Main after loading has been cleared, so the callback may touch UI state
                // directly.
                onFinished(result)
            }

        }
    }

    /**
     * @param needLoading 类型:布尔值 ，是否需要加载
     *
     * @param onStart 类型:函数 ,suspend () -> Unit {} 运行协程前，处理的操作
     *
     * @param onStartContext 类型:协程调度器，默认IO 运行onStart代码块的调度器
     *
     * @param block 类型:函数 ,suspend () -> Result<T>
     *
     * @param onSuccess 类型:函数，成功结果
     *
     * @param onError 类型:函数，error，如果为null，会交给handleError处理
     *
     * 协程会话期间，需要响应式传递value 和 error ，将运行block的结果返回到调用出。
     */
    protected fun <T > handleResult(
        needLoading: Boolean = false,
        onStart: suspend () -> Unit = {},
        onStartContext: CoroutineContext = Dispatchers.IO,
        block: suspend () -> Result<T>,
        onSuccess: (Result.Success<T>) -> Unit,
        onError: ((Result.Error) -> Unit)? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (onStartContext == Dispatchers.IO){
                onStart()
            }else{
                withContext(onStartContext){
                    onStart()
                }
            }
            withContext(Dispatchers.Main) {
                if (needLoading) {
                    _loadingState.value = Event<Boolean>(true)
                }
            }
            // A throwing block is handled as an error result, as in the overload above.
            val result = try {
                block.invoke()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Turning the exception into Result.Error sends it through onError or handleError,
                // the same route as an error that block returns.
                Result.Error(e)
            }
            withContext(Dispatchers.Main) {
                if (needLoading) {
                    _loadingState.value = Event<Boolean>(false)
                }
                // Any result that is not Success takes the error branch.
                if (result is Result.Success) {
                    onSuccess.invoke(result)
                } else {
                    if (onError == null) {
                        // No callback is passed here, so an error that is neither network-lost nor
                        // timeout ends up as its message in errorData.
                        handleError(result)
                    } else {
                        onError.invoke((result as Result.Error))
                    }
                }

            }
        }

    }

    /**
     * Network-lost and timeout results both set networkLost to true. Any other result goes to
     * onError if given, otherwise its message goes to errorData. It sets LiveData values, so
     * callers must be on the main thread.
     */
    protected fun handleError(result: Result<*>, onError: ((Result<*>) -> Unit)? = null) {
        if (result.isNetworkLost()) {
                _networkLost.value = true
        }else if (result.isTimeout()){
                _networkLost.value = true
        }else{
                if (onError == null) {
                    (result as Result.Error).exception.message?.let { _errorData.value = it }
                } else {
                    onError.invoke(result)
                }

        }

    }

    constructor()

    /**
     * Nothing is read from the parcel, matching writeToParcel, which writes nothing.
     */
    constructor(parcel: Parcel) : this() {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0
    }

    /**
     * The companion is named CREATOR, which gives the class the static CREATOR field that Android
     * looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<IMViewModel> {
        override fun createFromParcel(parcel: Parcel): IMViewModel {
            return IMViewModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, as the Creator contract
         * requires.
         */
        override fun newArray(size: Int): Array<IMViewModel?> {
            return arrayOfNulls(size)
        }
    }


}
