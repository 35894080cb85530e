/*
 * Draws a three-tab bar where each tab has a title label, a number label and a divider, and only
 * the selected tab is highlighted. A click on a tab goes through onClick, which selects the page
 * and then passes the tab index to the listener. Calling setCurrentPage directly changes the
 * highlight without notifying the listener. The labels fourthLabel to sixthLabel hold the titles
 * and firstLabel to thirdLabel hold the numbers for tabs 0 to 2, set through the ByPosition
 * methods.
 */
package com.cyvidex.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.cyvidex.common.R
import com.cyvidex.common.databinding.CommonNavigatorBarBinding

/**
 * 标题切换控制器视图
 */
class CommonNavigatorBar : LinearLayout, View.OnClickListener {

    private lateinit var viewBinding: CommonNavigatorBarBinding

    /**
     * Index of the highlighted tab; setCurrentPage stores any value it is given, even one outside
     * 0 to 2.
     */
    private var currentPosition = 0

    private var onNavigatorBarListener :( (position : Int) -> Unit)? = null

    /**
     * These color initializers run before the constructor bodies, so the colors are ready when
     * init calls setCurrentPage(0).
     */
    private var titleTextColor: Int = ContextCompat.getColor(context, R.color.common_navigator_title)

    private var numTextColor: Int = ContextCompat.getColor(context, R.color.common_navigator_number)

    private var unCheckTextColor: Int = ContextCompat.getColor(context, R.color.common_navigator_unchecked)

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        val view = LayoutInflater.from(context)
        viewBinding = CommonNavigatorBarBinding.inflate(view, this, true)
        viewBinding.firstTabLayout.setOnClickListener(this)
        viewBinding.secondTabLayout.setOnClickListener(this)
        viewBinding.thirdTabLayout.setOnClickListener(this)
        setCurrentPage(0)
    }

    /**
     * Resets all six labels to the unchecked color and hides all three dividers, so setCurrentPage
     * only has to recolor one tab.
     */
    private fun setUnCheckPage() {
        viewBinding.fourthLabel.setTextColor(unCheckTextColor)
        viewBinding.firstLabel.setTextColor(unCheckTextColor)
        viewBinding.fifthLabel.setTextColor(unCheckTextColor)
        viewBinding.secondLabel.setTextColor(unCheckTextColor)
        viewBinding.sixthLabel.setTextColor(unCheckTextColor)
        viewBinding.thirdLabel.setTextColor(unCheckTextColor)

        viewBinding.firstDividerView.visibility = View.GONE
        viewBinding.secondDividerView.visibility = View.GONE
        viewBinding.thirdDividerView.visibility = View.GONE
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    /**
     * Selecting the page before invoking the listener lets the listener read the new index from
     * getCurrentPosition; views with any other id are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.first_tab_layout -> {
                setCurrentPage(0)
                onNavigatorBarListener?.invoke(0)
            }
            R.id.second_tab_layout -> {
                setCurrentPage(1)
                onNavigatorBarListener?.invoke(1)
            }
            R.id.third_tab_layout -> {
                setCurrentPage(2)
                onNavigatorBarListener?.invoke(2)
            }
        }
    }

    fun setCurrentPage( position: Int ) {
        currentPosition = position
        setUnCheckPage()
        // A position outside 0 to 2 matches no branch, which leaves every tab unchecked.
        when(position) {
            0 -> {
               viewBinding.fourthLabel.setTextColor(titleTextColor)
                viewBinding.firstLabel.setTextColor(numTextColor)
               viewBinding.firstDividerView.visibility = View.VISIBLE
            }
            1 -> {
                viewBinding.fifthLabel.setTextColor(titleTextColor)
                viewBinding.secondLabel.setTextColor(numTextColor)
                viewBinding.secondDividerView.visibility = View.VISIBLE
            }
            2 -> {
                viewBinding.sixthLabel.setTextColor(titleTextColor)
                viewBinding.thirdLabel.setTextColor(numTextColor)
                viewBinding.thirdDividerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Positions other than 0, 1 or 2 are ignored, as in setTitleTextByPosition.
     */
    fun setNumTextByPosition( position: Int, num: String) {
        when (position) {
            0 -> {
                viewBinding.firstLabel.text = num
            }
            1 -> {
                viewBinding.secondLabel.text = num
            }
            2 -> {
                viewBinding.thirdLabel.text = num
            }
        }
    }

    /**
     * Passing null removes the listener, after which clicks still move the highlight but notify no
     * one.
     */
    fun setOnNavigatorBarListener(listener: ((position: Int) -> Unit)?) {
        onNavigatorBarListener = listener
    }

    fun setTitleTextByPosition(position: Int, title: String) {
        when (position) {
            0 -> {
                viewBinding.fourthLabel.text = title
            }
            1 -> {
                viewBinding.fifthLabel.text = title
            }
            2 -> {
                viewBinding.sixthLabel.text = title
            }
        }
    }


}
