/*
 * Shows a full-width dialog anchored to the screen bottom that lists up to two task numbers, and
 * passes a tapped number's text to a caller-set listener. Construction inflates the binding,
 * installs it as content, configures the window, then sets labels and click handlers.
 * show(TaskPhone) hides the row of each blank number before displaying the dialog.
 */
package com.cyvidex.delivery.ui.problem

import android.app.Activity
import android.app.Dialog
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.cyvidex.common.databinding.CommonDialogTaskPhoneBinding
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.delivery.R
import com.cyvidex.imbusinesskit.resource.utils.StringUtils

class TaskPhoneDialog(val activity: Activity, themeResId: Int) :
    Dialog(activity, themeResId) {

    private var viewDataBinding: CommonDialogTaskPhoneBinding
    private var onClickCallListener: ((String) -> Unit)? = null

    init {
        // Must come before init and iniView, which both read the binding.
        viewDataBinding = CommonDialogTaskPhoneBinding.inflate(LayoutInflater.from(context))
        setContentView(viewDataBinding.root)
        init()
        iniView()
    }

    private fun iniView() {
        viewDataBinding.textView4.text = toLocaleString("S01M01_DR01_250")
        viewDataBinding.textView5.text = toLocaleString("S01M01_DR01_251")
        viewDataBinding.textView1.text = toLocaleString("S01M01_DR01_052")
        // textView1 only dismisses; init also lets a touch outside the dialog cancel it.
        viewDataBinding.textView1.setOnClickListener {
            dismiss()
        }
        viewDataBinding.textView3.setOnClickListener {
            // Sends the text that show placed in this row, and does nothing until
            // setOnClickCallListener supplies a listener.
            onClickCallListener?.invoke((viewDataBinding.textView3.text.toString()))
        }
        viewDataBinding.textView2.setOnClickListener {
            onClickCallListener?.invoke((viewDataBinding.textView2.text.toString()))
        }
    }


    private fun init() {
        val windowManager: WindowManager = window!!.windowManager
        val display: Display = windowManager.defaultDisplay
        val attributes = window!!.attributes
        /*设置属性*/
        attributes.gravity = Gravity.BOTTOM
        // Matches the display width in pixels, so the dialog spans the screen.
        attributes.width = display.width //宽屏
        window!!.setWindowAnimations(R.style.BottomDialogAnimation)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    fun getOnClickCallListener(): ((String) -> Unit)? {
        return onClickCallListener
    }

    fun setOnClickCallListener(onClickCallListener: ((String) -> Unit)?) {
        this.onClickCallListener = onClickCallListener
    }


    /**
     * Each number controls its own row, e.g. phone set and mobile blank shows only textView3.
     */
    fun show(taskPhone: TaskPhone) {
        try {
            if (!StringUtils.isBlank(taskPhone.phone)){
                viewDataBinding.textView3.visibility = View.VISIBLE
                viewDataBinding.textView3.text = taskPhone.phone

            }else{
                viewDataBinding.textView3.visibility = View.GONE
            }

            if (!StringUtils.isBlank(taskPhone.mobile)){
                viewDataBinding.textView2.visibility = View.VISIBLE
                viewDataBinding.textView2.text = taskPhone.mobile

            }else{
                viewDataBinding.textView2.visibility = View.GONE
            }
            show()
        }catch (e:Exception){
            e.printStackTrace()
        }


    }
}
