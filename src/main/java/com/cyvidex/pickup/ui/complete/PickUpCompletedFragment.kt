/*
 * Shows one selected day in `emptyText` and lets the user change it with two shift buttons or a
 * date picker. Each of these paths sends a "yyyy-MM-dd" style string to
 * `PickUpCompleteViewModel.selectDate`. The text is updated only through the `dateSelected`
 * observer, so the view model is the single source of the shown date. `initView` wires the clicks,
 * starts observing and then seeds today's date.
 */
package com.cyvidex.pickup.ui.complete

import android.app.DatePickerDialog
import android.view.LayoutInflater
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit_util.util.TimeUtils
import com.cyvidex.pickup.databinding.PickupFragmentCompletedBinding
import com.cyvidex.pickup.ui.complete.viewmodel.PickUpCompleteViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickUpCompletedFragment:BaseViewBindingFragment<PickupFragmentCompletedBinding>() {
    private val mViewModel by viewModel<PickUpCompleteViewModel>()
    override fun initView() {
        // Passes the date currently shown as text, an offset of 1 and the "yyyy-MM-dd" pattern to
        // `DateUtils.shiftDate`; the result goes to the view model rather than straight into the
        // label.
        mBinding.closeIcon.setOnClickListener {
            val yesterDay = DateUtils.shiftDate(mBinding.emptyText.text.toString(), 1, "yyyy-MM-dd")
            mViewModel.selectDate(yesterDay)
        }
        // Mirrors the handler above with an offset of -1.
        mBinding.filterIcon.setOnClickListener {
            val yesterDay = DateUtils.shiftDate(mBinding.emptyText.text.toString(), -1, "yyyy-MM-dd")
            mViewModel.selectDate(yesterDay)
        }
        mBinding.emptyText.setOnClickListener {
            // Splitting assumes exactly year, month and day separated by "-"; fewer than three
            // parts or a non-numeric part throws here. For example, "2024-03-05" gives 2024, 3 and
            // 5.
            val timeStr = mViewModel.dateSelected.value.toString().split("-")
            val year = timeStr[0].toInt()
            val month = timeStr[1].toInt()
            val day = timeStr[2].toInt()
            // DatePickerDialog months are zero-based
            val mDatePickerDialog = DatePickerDialog(
                requireContext(),
                { view, year, monthOfYear, dayOfMonth ->
                    val date = "$year-${monthOfYear + 1}-$dayOfMonth"
                    // The callback builds the string without zero padding, so picking March 5
                    // yields "year-3-5".
                    mViewModel.selectDate(date)
                },
                year,
                month - 1,
                day
            )
            // 86400000 is the number of milliseconds in a day; the picker is bounded by the dates
            // `getDateByNow` returns for 7 and -7 of that unit.
            mDatePickerDialog.datePicker.maxDate = TimeUtils.getDateByNow(7, 86400000).time
            mDatePickerDialog.datePicker.minDate = TimeUtils.getDateByNow(-7, 86400000).time
            mDatePickerDialog.show()
        }
        // The observer is registered before `initData` so the first selected date reaches the
        // label.
        initObserver()
        initData()
    }

    private fun initObserver() {
        // Observing with the fragment as lifecycle owner delivers updates only while it is active.
        mViewModel.dateSelected.observe(this) {
            mBinding.emptyText.text = it
        }
    }

    private fun initData(){
        val today = DateUtils.formatNow("yyyy-MM-dd")
        mViewModel.selectDate(today)
    }

    override fun getViewBinding(inflater: LayoutInflater): PickupFragmentCompletedBinding {
        return PickupFragmentCompletedBinding.inflate(layoutInflater)
    }

}
