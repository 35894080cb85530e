/*
 * Screen, registered at the router path /more/updatePwd, that lets the user change a password
 * through three inputs. Each text change sends the current field values to the view model. Its
 * LiveData flags then recolour the fourth label, swap field drawables, toggle the third label and
 * enable the submit button. Submitting passes all three values on. A true success flag opens a
 * dialog whose button restarts at the login route in a fresh task, and each prompt string is shown
 * as a long toast.
 */
package com.cyvidex.me.ui.activity

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.dialog.AlertPrimaryDialog
import com.cyvidex.common.extension.afterTextChanged
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.me.ui.viewmodel.UpdatePasswordViewModel
import com.cyvidex.more.R
import com.cyvidex.more.databinding.MoreActivityUpdatePasswordBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/more/updatePwd")
class UpdatePasswordActivity :
    BaseViewBindingActivity<MoreActivityUpdatePasswordBinding, UpdatePasswordViewModel>() {

    /**
     * Koin resolves it lazily on first access.
     */
    override val mViewModel: UpdatePasswordViewModel by viewModel()


    /**
     * Because this is a getter, each read inflates a new binding from the layout inflater.
     */
    override val viewBinding: MoreActivityUpdatePasswordBinding
        get() = MoreActivityUpdatePasswordBinding.inflate(layoutInflater)

    override fun initData() {
        mViewModel.run {
            // True marks the new password as invalid: the fourth label takes the error colour and
            // the second field its error drawable. False restores the orange colour and the select
            // drawable.
            newPwdInvalid.observe(this@UpdatePasswordActivity) {
                if (it) {
                    mBinding.fourthText.setTextColor(
                        ContextCompat.getColor(this@UpdatePasswordActivity, R.color.m_more_error)
                    )
                    mBinding.secondClearEdit.setErrorDrawable()
                    mBinding.fourthText.setTextColor(
                        ContextCompat.getColor(this@UpdatePasswordActivity, R.color.m_more_error)
                    )

                } else {
                    mBinding.fourthText.setTextColor(
                        ContextCompat.getColor(this@UpdatePasswordActivity, R.color.m_more_orange)
                    )

                    mBinding.secondClearEdit.setSelectDrawable()
                    mBinding.fourthText.setTextColor(
                        ContextCompat.getColor(this@UpdatePasswordActivity, R.color.m_more_orange)
                    )
                }
            }
            // Here true means the confirmation passed: the first field gets the select drawable
            // and the third label is hidden. False shows the error drawable and the label.
            confirmPwdInvalid.observe(this@UpdatePasswordActivity) {
                if (it) {
                    mBinding.firstClearEdit.setSelectDrawable()
                    mBinding.thirdText.isVisible = false
                } else {
                    mBinding.firstClearEdit.setErrorDrawable()
                    mBinding.thirdText.isVisible = true
                }
            }
            submitUpdateState.observe(this@UpdatePasswordActivity) {

                mBinding.submitButton.isEnabled = it
            }
        }
    }

    override fun initObserver() {
        mViewModel.run {
            // Only true opens the dialog; false emissions are ignored.
            updatePasswordSuccess.observe(this@UpdatePasswordActivity) {
                if (it) showSuccessDialog()
            }

            prompt.observe(this@UpdatePasswordActivity) {
                ToastUtils.showLong(it)
            }
        }
    }

    override fun initView() {
        setBarTitle("S01M01_DR01_019".toLocaleString())
        mBinding.run {
            secondClearEdit.input
                ?.afterTextChanged {
                    mViewModel.checkNewPassword(secondClearEdit.input?.text.toString())
                    mViewModel.checkSubmitButtonState(
                        thirdClearEdit.input?.text.toString(),
                        secondClearEdit.input?.text.toString(),
                        firstClearEdit.input?.text.toString()
                    )
                }
            // The match check reads both the second and first fields but runs only on edits to the
            // first. Changing the second field later does not recheck the match.
            firstClearEdit.input?.afterTextChanged {
                mViewModel.checkConfirmNewPassword(
                    secondClearEdit.input?.text.toString(),
                    firstClearEdit.input?.text.toString()
                )
                // Every button check and the submit pass the values in the same order: third,
                // second, first.
                mViewModel.checkSubmitButtonState(
                    thirdClearEdit.input?.text.toString(),
                    secondClearEdit.input?.text.toString(),
                    firstClearEdit.input?.text.toString()
                )

            }
            // The third field has no validation of its own; it only feeds the button state.
            thirdClearEdit.input?.afterTextChanged {
                mViewModel.checkSubmitButtonState(
                    thirdClearEdit.input?.text.toString(),
                    secondClearEdit.input?.text.toString(),
                    firstClearEdit.input?.text.toString()
                )
            }

            // The view model receives the raw texts; any rejection comes back through prompt or
            // the success flag.
            submitButton.setOnClickListener {
                mViewModel.submitUpdatePwd(
                    thirdClearEdit.input?.text.toString(),
                    secondClearEdit.input?.text.toString(),
                    firstClearEdit.input?.text.toString()
                )
            }

            // Texts come from locale keys, and all three inputs share one hint key.
            fifthText.text = "S01M01_DR01_194".toLocaleString()
            secondText.text = "S01M01_DR01_195".toLocaleString()
            firstText.text = "S01M01_DR01_196".toLocaleString()
            fourthText.text = "S01M01_DR01_197".toLocaleString()
            thirdText.text = "S01M01_DR01_199".toLocaleString()
            submitButton.text = "S01M01_DR01_221".toLocaleString()
            thirdClearEdit.input?.hint = "S01M01_DR01_259".toLocaleString()
            secondClearEdit.input?.hint = "S01M01_DR01_259".toLocaleString()
            firstClearEdit.input?.hint = "S01M01_DR01_259".toLocaleString()
        }
    }

    private fun showSuccessDialog() {
        AlertPrimaryDialog(this@UpdatePasswordActivity, R.style.m_more_dialog).run {
            setTitle("S01M01_DR01_222".toLocaleString())
            setTitleColor(R.color.m_more_100)
            setContent("S01M01_DR01_223".toLocaleString())
            setSingleButton()
            // Navigation starts before the dialog is dismissed.
            setPrimaryButton({ dialog ->
                goToLogin()
                dialog.dismiss()
            }, "S01M01_DR01_009".toLocaleString(), R.color.m_more_900)
            show()
        }
    }


    private fun goToLogin() {
        // NEW_TASK with CLEAR_TASK empties the current task, so the login screen becomes its root
        // and Back cannot return here.
        ARouter.getInstance().build("/login/login")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()

    }

}
