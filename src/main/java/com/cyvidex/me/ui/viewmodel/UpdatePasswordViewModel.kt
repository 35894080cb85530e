/*
 * Drives a change-password form whose checks publish LiveData flags that the screen observes.
 * checkSubmitButtonState only reads the flags last set by checkNewPassword and
 * checkConfirmNewPassword, so those two must run first for the button state to be current.
 * submitUpdatePwd checks the entries again and, off the main thread, sends both passwords
 * encrypted with RSACrypt to MoreRepository. On success it logs out, then reports through the
 * loading state, prompt or updatePasswordSuccess on the main dispatcher.
 */
package com.cyvidex.me.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cyvidex.common.config.basedata.MoreRepository
import com.cyvidex.common.http.CoroutinesDispatcherProvider
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.RSACrypt
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.net.v1.response.Result

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdatePasswordViewModel(
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val moreRepository: MoreRepository,
    private val accountUserService: AccountUserService,
) : IMBaseViewModel() {

    companion object {
        /**
         * Used with containsMatchIn, so the new password needs at least one digit anywhere in it;
         * for example "abcdef" is rejected.
         */
        private const val CONTAIN_DIGIT_REGEX=".*[0-9].*"
        private const val CONTAIN_LETTER_REGEX=".*[a-zA-z].*"
    }

    /**
     * Holds true when the new password is shorter than 6 characters.
     */
    private val _newPwdInvalid = MutableLiveData<Boolean>()
    val newPwdInvalid:LiveData<Boolean>  = _newPwdInvalid

    /**
     * Holds true when the two new-password entries are equal.
     */
    private val _confirmPwdInvalid = MutableLiveData<Boolean>()
    val confirmPwdInvalid:LiveData<Boolean>  = _confirmPwdInvalid

    private val _submitUpdateState = MutableLiveData<Boolean>()
    val submitUpdateState:LiveData<Boolean>  = _submitUpdateState

    private val _prompt = MutableLiveData<String>()
    val prompt: LiveData<String> = _prompt

    private val _updatePasswordSuccess = MutableLiveData<Boolean>()
    val updatePasswordSuccess: LiveData<Boolean> = _updatePasswordSuccess
    /***
     * 校验新密码和确认新密码是否一致
     */
    fun checkConfirmNewPassword(newPassword: String, confirmNewPassword: String){
        _confirmPwdInvalid.value = newPassword == confirmNewPassword
    }

    /***
     * 校验新密码长度是否小于6
     */
    fun checkNewPassword(newPassword: String){
        // For example "abc12" (5 characters) sets true and "abc123" sets false.
        _newPwdInvalid.value = newPassword.length < 6
    }

    /***
     * 校验按钮是否可用
     */
    fun checkSubmitButtonState(
        oldPwd: String,
        newPwd: String,
        confirmNewPwd: String,
    ) {
        // The comparisons with false and true keep the button disabled while either flag is still
        // unset (null).
        _submitUpdateState.value = oldPwd.isNotBlank()
                && newPwd.isNotBlank()
                && confirmNewPwd.isNotBlank()
                && newPwdInvalid.value == false
                && confirmPwdInvalid.value == true
    }


    fun submitUpdatePwd(
        oldPassword: String,
        newPassword: String,
        confirmNewPassword:String,
    ){
        // These checks run on the arguments and ignore the LiveData flags; each failure posts a
        // localized prompt and returns before any network call.
        if (newPassword != confirmNewPassword) {
            _prompt.value = toLocaleString("S01M01_DR01_199")
            return
        }
        if (!CONTAIN_DIGIT_REGEX.toRegex().containsMatchIn(newPassword) || !CONTAIN_LETTER_REGEX.toRegex().containsMatchIn(newPassword)) {
            _prompt.value = toLocaleString("S01M01_DR01_197")
            return
        }

        // Work runs on the computation dispatcher, so every LiveData value assignment is wrapped
        // in withContext on the main dispatcher.
        viewModelScope.launch(dispatcherProvider.computation) {
            withContext(dispatcherProvider.main) {
                _loadingState.value = true
            }
            // On success the result is replaced by the logout result
            var isUpdateSuccess = moreRepository.updatePassword(RSACrypt.encryptByPublicKey(oldPassword) ?: "", RSACrypt.encryptByPublicKey(newPassword) ?: "")
            if (isUpdateSuccess is  Result.Success){
                // A failed logout replaces the successful update result, so the screen then shows
                // an error prompt.
                isUpdateSuccess = accountUserService.logout(false)
            }
            withContext(dispatcherProvider.main) {
                _loadingState.value = false
                if (isUpdateSuccess is Result.Success) {
                    _updatePasswordSuccess.value = true
                } else {
                    // Any result that is not Success is cast to Result.Error; the prompt uses the
                    // exception message, or its toString when the message is null.
                    _prompt.value = (isUpdateSuccess as Result.Error).exception.let { it.message ?: it.toString() }
                }
            }
        }
    }

}
