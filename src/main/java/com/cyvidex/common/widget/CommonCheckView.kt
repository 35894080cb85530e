/*
 * Shows a number and a title inside a background that swaps between a selected and an unselected
 * drawable, recoloring both texts to match. The starting state comes from the isChecked XML
 * attribute, read during construction. After that, callers switch the state with setChecked and
 * fill the texts with setScanNumber and setScanTitle, while getScanNumber parses the number text
 * back into an integer.
 */
package com.cyvidex.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.cyvidex.common.R
import com.cyvidex.common.databinding.CommonLayoutMulticheckBinding

/**
 * 二色切换视图
 */
class CommonCheckView : RelativeLayout {
    /**
     * Holds the isChecked attribute value read in init, which init then passes to setChecked.
     */
    private var isChecked = false
    private lateinit var viewBinding: CommonLayoutMulticheckBinding

    /**
     * Both shorter constructors delegate to the three-argument one, so init runs once per
     * instance, and null attrs give the default of false.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init( context: Context, attrs: AttributeSet? ) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_CheckView)
        isChecked = typedArray.getBoolean(R.styleable.common_CheckView_isChecked, false)
        val view = LayoutInflater.from(context)
        viewBinding = CommonLayoutMulticheckBinding.inflate(view, this, true)
        setChecked(isChecked)
    }

    /**
     * Parses the number text with toIntOrNull, so text such as "42" gives 42 while "4a" gives null
     * instead of throwing.
     */
    fun getScanNumber(): Int? {
        val number : String = viewBinding.primaryTextView.text.toString()
        return number.toIntOrNull()
    }

    fun setScanNumber(num: String) {
        viewBinding.primaryTextView.text = num
    }
    fun setScanTitle(title: String) {
        viewBinding.secondaryTextView.text = title
    }

    fun setChecked( isChecked: Boolean ){
        val selectedImage = R.drawable.common_check_selected
        val unSelectedImage = R.drawable.common_check_unselected
        val titleColor = ContextCompat.getColor(context, R.color.common_check_title_checked)
        // The unchecked title and the unchecked number resolve to the same color resource.
        val unTitleColor = ContextCompat.getColor(context, R.color.common_check_unchecked)
        val numColor = ContextCompat.getColor(context, R.color.common_check_number_checked)
        val unNumColor = ContextCompat.getColor(context, R.color.common_check_unchecked)

        viewBinding.contentLayout.setBackgroundResource(if(isChecked) selectedImage else unSelectedImage)
        viewBinding.secondaryTextView.setTextColor(if(isChecked) titleColor else unTitleColor)
        viewBinding.primaryTextView.setTextColor(if(isChecked) numColor else unNumColor)
    }
}
