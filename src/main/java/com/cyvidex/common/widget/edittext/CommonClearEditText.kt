/*
 * A RelativeLayout compound view that inflates a layout holding an EditText, a clear button and a
 * second image button inside a ConstraintLayout whose background shows a normal, selected or error
 * state. The init block reads XML attributes first, then wires a text watcher and a focus
 * listener. While the field has focus, both of these show or hide the buttons and switch
 * backgrounds. Caller callbacks for text, focus and dropdown clicks are kept in nullable fields
 * and run after the internal handling. The showDown flag turns the second button into a dropdown
 * trigger that stays visible regardless of focus.
 */
package com.cyvidex.common.widget.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.cyvidex.common.R

/**
 * The styleable read in init is named ClearEditText rather than after this class, which is what
 * this lint check flags.
 */
@SuppressLint("CustomViewStyleable")
class CommonClearEditText(
    mContext: Context, attrs: AttributeSet?
) : RelativeLayout(mContext, attrs) {

    // 是否有焦点
    private var hasFocus = false

    /**
     * EditText获取焦点监听
     */
    fun setFocusChange(onFocusChange: OnFocusChange) {
        // Only one focus listener is kept, so a later call replaces the earlier one.
        this.onFocusChange = onFocusChange
    }

    /**
     * 设置背景和一些初始值
     */
    private var bgNormal: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_normal)
    private var bgSelect: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_select)
    private var bgError: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_error)
    /**
     * This is the length cap handed to the LengthFilter in init, and it can be overridden by the
     * maxLength attribute.
     */
    private var maxLength = 100
    /**
     * 查找控件
     */
    private var consContent: ConstraintLayout? = null
    private var etInput: EditText? = null
    private var imgClear: ImageButton? = null
    private var imgVisible: ImageButton? = null
    /**
     * When true, the field starts as a hidden password and the second button acts as a show/hide
     * eye.
     */
    private var textVisible = false
    private var showDown = false
    /**
     * 设置初始样式和点击事件
     */
    init {
        // 配置EditText
        LayoutInflater.from(mContext).inflate(R.layout.view_common_clear_edit_text, this, true)
        consContent = findViewById<View>(R.id.cons_content) as ConstraintLayout?
        etInput = findViewById<View>(R.id.et_input) as EditText?
        imgClear = findViewById<View>(R.id.img_clear) as ImageButton?
        imgVisible = findViewById<View>(R.id.img_visible) as ImageButton?

        // 读取属性
        if (attrs != null) {
            // The TypedArray must be recycled once reading is done, which happens at the end of
            // this block.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText)

            // background
            val bgNormalId = typedArray.getResourceId(R.styleable.ClearEditText_bgNormal, R.drawable.bg_normal)
            // An absent attribute falls back to the same drawable as the field default.
            bgNormal = ContextCompat.getDrawable(context, bgNormalId)

            val bgSelectId = typedArray.getResourceId(R.styleable.ClearEditText_bgSelect, R.drawable.bg_select)
            bgSelect = ContextCompat.getDrawable(context, bgSelectId)

            val bgErrorId = typedArray.getResourceId(R.styleable.ClearEditText_bgError, R.drawable.bg_error)
            bgError = ContextCompat.getDrawable(context, bgErrorId)

            textVisible = typedArray.getBoolean(R.styleable.ClearEditText_textVisible, false)

            maxLength = typedArray.getInt(R.styleable.ClearEditText_maxLength, 100)

            showDown = typedArray.getBoolean(R.styleable.ClearEditText_showDown, false)

            typedArray.recycle()
        }

        // 设置最大输入长度
        etInput?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

        // 文本变化监听
        etInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Typing while focused resets the background to the selected one, so an error
                // background from setErrorDrawable lasts only until the next edit.
                if (hasFocus) {
                    setSelectDrawable()
                }

                textWatcher?.afterTextChanged(s)
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
                textWatcher?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (hasFocus) {
                    // Typing the first character shows the clear button, and deleting back to
                    // empty hides it again.
                    setClearVisible(s.isNotEmpty())
                    setEyeVisible(textVisible)
                }

                textWatcher?.onTextChanged(s, start, before, count)
            }
        })
        // EditText获取焦点监听
        etInput?.onFocusChangeListener = View.OnFocusChangeListener { _, focused ->
            if (onFocusChange != null) {
                onFocusChange!!.onFocus(focused)
            }
            // hasFocus must be updated before onFocusChanged runs, because that method branches on
            // it.
            hasFocus = focused
            onFocusChanged()
        }
        // 清除按钮

        imgClear?.setOnClickListener {
            // setText runs the watcher above, so a focused field hides the clear button as the
            // text becomes empty.
            etInput?.setText("")
        }

        // 设置为密文状态

        if (textVisible) {
            // The field starts masked with isShowPassword false, so the first eye click reveals
            // the text.
            setDefaultPasswordInputType()
        }

        // 点击可见按钮显示或隐藏密码

        imgVisible?.setOnClickListener {
            // In dropdown mode the button never toggles the password; it only notifies onDownClick
            // if one is set.
            if (showDown) {
                onDownClick?.onClick()
            } else {
                setPasswordInputType()
            }
        }

        // 默认样式
        setDefaultDrawable()

        // 下拉按钮
        if (!showDown) {
            // Outside dropdown mode the button stays hidden until the field gains focus, and even
            // then only if textVisible is true.
            imgVisible?.visibility = GONE
            imgVisible?.setImageResource(R.mipmap.ic_eye_closed)
        }
    }

    /**
     * In Kotlin, this initializer runs after the init block, following declaration order.
     */
    private var onFocusChange: OnFocusChange? = null

    private var onDownClick: OnDownClick? = null

    private var clearVisible = false
    private var isShowPassword = false
    /**
     * 获取EditText
     */
    val `input`: EditText?
        get() = etInput

    /**
     * 获取焦点事件改变
     */
    private fun onFocusChanged() {
        if (hasFocus) {
            setSelectDrawable()
            // The double-bang throws if the inflated layout has no et_input view.
            setClearVisible(etInput!!.text!!.length > 0)
            setEyeVisible(textVisible)
        } else {
            setDefaultDrawable()
            setClearVisible(false)
            setEyeVisible(false)
        }
    }

    /**
     * 设置错误样式
     */
    fun setErrorDrawable(): CommonClearEditText {
        // Returns this so calls can be chained, and the error background holds until the next
        // focus change or focused edit.
        consContent?.background = bgError
        return this
    }

    /**
     * 设置选中样式
     */
    fun setSelectDrawable() {
        consContent?.background = bgSelect
    }

    /**
     * 设置默认样式
     */
    private fun setDefaultDrawable() {
        consContent?.background = bgNormal
    }

    /**
     * 设置默认密码输入样式
     */
    private fun setDefaultPasswordInputType() {
        etInput?.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        imgVisible?.setImageResource(R.mipmap.ic_eye_closed)
    }

    /**
     * 设置清除按钮显示隐藏
     */
    private fun setClearVisible(isVisible: Boolean) {
        clearVisible = isVisible
        if (isVisible) {
            imgClear?.visibility = VISIBLE
        } else {
            imgClear?.visibility = GONE
        }
    }

    /**
     * 设置密码可见或隐藏按钮显示隐藏
     */
    private fun setEyeVisible(isVisible: Boolean) {
        // showDown keeps the button visible, so losing focus calls this with false and the button
        // still shows.
        if (isVisible || showDown) {
            imgVisible?.visibility = VISIBLE
        } else {
            imgVisible?.visibility = GONE
        }
    }

    /**
     * 设置可见或隐藏时的密码输入样式
     */
    private fun setPasswordInputType() {
        // Each call flips the state: masked text becomes visible with the open-eye icon, and
        // visible text is masked again with the closed one.
        if (isShowPassword) {
            isShowPassword = false
            etInput?.inputType =
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            imgVisible?.setImageResource(R.mipmap.ic_eye_closed)
        } else {
            isShowPassword = true
            // TYPE_CLASS_TEXT is kept with the visible-password variation, as in the hide branch.
            etInput?.inputType =
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            imgVisible?.setImageResource(R.mipmap.ic_eye_open)
        }
        if (etInput?.text != null) {
            // Places the cursor after the last character once the input type has switched, for
            // example at 3 for "abc".
            val index = etInput!!.text!!.length
            etInput?.setSelection(index)
        }
    }

    /**
     * 文本变化监听
     */
    private var textWatcher: BaseTextWatcher? = null

    /**
     * Edittext文本变化监听
     */

    fun addDeleteTextWatcher(textWatcher: BaseTextWatcher) {
        // Only one watcher is kept; its callbacks fire after this view's own text handling.
        this.textWatcher = textWatcher
    }

    /**
     * A no-op adapter, so callers override only the TextWatcher methods they need.
     */
    open class BaseTextWatcher : TextWatcher {

        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(
            s: CharSequence, start: Int, count: Int, after: Int
        ) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * EditText获取焦点监听
     */
    interface OnFocusChange {
        fun onFocus(isFocus: Boolean)
    }

    /**
     * The listener is invoked only when showDown is true.
     */
    fun setOnDownClick(onDownClick: OnDownClick) {
        this.onDownClick = onDownClick
    }

    interface OnDownClick {
        fun onClick()
    }

}
