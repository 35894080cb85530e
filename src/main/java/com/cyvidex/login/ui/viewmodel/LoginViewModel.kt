/*
 * Backs a login screen by validating the form, signing in through the repository and exposing each
 * outcome as LiveData for the view to observe. login sets the loading flag, then runs the password
 * encryption and the repository call on the computation dispatcher. It then switches to the main
 * dispatcher to publish either a LoginResult or a change-password request. getLanguages and
 * saveLanguage read and set the locale through ResourceMessageManager, while login sends the
 * locale and time zone captured when the view model was built.
 */
package com.cyvidex.login.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvidex.common.auth_utils.AuthTokenLocalDataSource
import com.cyvidex.common.http.CoroutinesDispatcherProvider
import com.cyvidex.common.login.domain.LoginRepository
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.RSACrypt
import com.cyvidex.common.widget.edittext.EditTextFormState
import com.cyvidex.imbusinesskit.resource.ResourceMessageManager
import com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.utils.ToastUtils
import com.cyvidex.imcommonkit.net.v1.response.Result
import com.cyvidex.login.ui.LoggedInUserView
import com.cyvidex.login.ui.LoginResult
import java.util.Calendar
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel(
    private val loginRepository: LoginRepository,
    private val authTokenLocalDataSource: AuthTokenLocalDataSource,
    private val dispatcherProvider: CoroutinesDispatcherProvider
) : IMBaseViewModel() {

    private val _loginForm = MutableLiveData<EditTextFormState>()
    val loginFormState: LiveData<EditTextFormState> = _loginForm

    private val _languageListResult = MutableLiveData<List<ResourceLanguage>>()
    val languageListResult: LiveData<List<ResourceLanguage>> = _languageListResult

    private val _promptText = MutableLiveData<String>()
    val promptText: MutableLiveData<String> = _promptText

    private val _languageUpdateResult = MutableLiveData<Boolean>()
    val languageUpdateResult: MutableLiveData<Boolean> = _languageUpdateResult

    private val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = _loginResult

    private val _needChangePasswordState = MutableLiveData<Boolean>()
    val needChangePasswordState: LiveData<Boolean> = _needChangePasswordState

    /**
     * Read once at construction, so a later saveLanguage does not change the locale that login
     * sends from this instance.
     */
    private val lang = ResourceMessageManager.getInstance().getCurrentLocaleString()

    /**
     * Time zone ID of the default Calendar, also captured once and passed unchanged with every
     * login request.
     */
    private val timeZone = Calendar.getInstance().timeZone.id

    fun login(username: String, password: String) {
        // Set directly rather than posted, so login must be called on the main thread; observers
        // see loading before the background work begins.
        _loadingState.value = true

        viewModelScope.launch(dispatcherProvider.computation) {
            try {
                val encrypted = RSACrypt.encryptByPublicKey(password) ?: ""
                val result = loginRepository.login(username, encrypted, lang, timeZone)
                // LiveData values are set with .value here, which requires the main thread, hence
                // the switch back before publishing.
                withContext(dispatcherProvider.main) {
                    if (result is Result.Success) {
                        // A Success whose data is null publishes no result and only clears the
                        // loading flag below.
                        result.data?.let {
                            // A first login publishes a prompt and the change-password flag
                            // instead of a LoginResult. Otherwise, any null user field becomes an
                            // empty string.
                            if (!it.firstLogin) {
                                _loginResult.value =
                                    LoginResult(
                                        LoggedInUserView(
                                            it.userName ?: "",
                                            it.userCode ?: "",
                                            it.ocName ?: "",
                                            it.dtlUserCode ?: "",
                                            it.country ?: "",
                                            it.vendorName ?: "",
                                            it.vendorCode ?: ""
                                        )
                                    )
                            } else {
                                _promptText.value = "S01M01_DR01_269".toLocaleString()
                                _needChangePasswordState.value = true
                            }
                        }
                    } else {
                        // Any result that is not Success is cast to Result.Error, and its
                        // exception message becomes the error shown by the view.
                        _loginResult.value =
                            LoginResult(error = (result as Result.Error).exception.message)
                    }
                    _loadingState.value = false
                }
            } catch (e: Throwable) {
                withContext(dispatcherProvider.main) {
                    ToastUtils.show("S01M01_DR01_274".toLocaleString())
                    _loadingState.value = false
                }
            }
        }
    }

    fun loginAsynchronous(username: String, password: String) {
    }

    /**
     * The form is valid only when both fields contain a non-whitespace character; for example, a
     * username of three spaces makes it invalid.
     */
    fun loginDataChanged(username: String, password: String) {
        when {
            !isUserNameValid(username) || !isPasswordValid(password) -> {
                _loginForm.value = EditTextFormState(isDataValid = false)
            }
            else -> {
                _loginForm.value = EditTextFormState(isDataValid = true)
            }
        }
    }

    /**
     * A password is accepted when it isn't blank.
     */
    private fun isPasswordValid(password: String): Boolean {
        return password.isNotBlank()
    }

    private fun isUserNameValid(username: String): Boolean {
        return username.isNotBlank()
    }

    /**
     * languages
     * 多国语言
     */
    fun getLanguages() {
        _loadingState.value = true
        // Loading is cleared when the callback runs. An empty list sets a prompt and leaves
        // languageListResult unchanged.
        ResourceMessageManager.getInstance().getSupportLanguage {
            _loadingState.value = false
            if (it.isNotEmpty()) {
                _languageListResult.value = it
            } else {
                promptText.value = "S01M01_DR01_012".toLocaleString()
            }
        }
    }

    fun saveLanguage(resourceLanguage: ResourceLanguage) {
        // Only the manager's current locale changes; the lang field read at construction keeps its
        // earlier value.
        ResourceMessageManager.getInstance().setCurrentLocale(resourceLanguage)
        languageUpdateResult.value = true
    }

}
