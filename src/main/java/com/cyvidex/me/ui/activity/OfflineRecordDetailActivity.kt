/*
 * Shows a user's offline scan records as two swipeable lists, pending upload and uploaded, with a
 * shared search box and a date selector. The intent's user code, scan type and pickup type go into
 * both ScanListFragment instances. Arrow taps go through the view model's selectDate to the
 * dateSelected observer, which updates the label, the arrows and the uploaded list. The picker
 * dialog updates the label and the uploaded list itself. Typed or scanned search text filters both
 * lists. Tab clicks and page swipes both go through onTableClicked, which tracks the current tab
 * in view tags.
 */
package com.cyvidex.me.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.R as CommonR
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.config.basedata.OfflineRepository
import com.cyvidex.common.db.getDatabase
import com.cyvidex.common.offline.viewmodel.OfflineRecordDetailViewModel
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit_util.util.TimeUtils
import com.cyvidex.me.ui.adapter.MoreVpAdapter
import com.cyvidex.me.ui.fragment.ScanListFragment
import com.cyvidex.more.R
import com.cyvidex.more.databinding.MoreActivityOfflineRecordDetailBinding
import com.cyvidex.more.databinding.MoreCommonTopToolBinding
import java.text.SimpleDateFormat
import java.util.Locale

@Route(path = "/more/offlineRecord/detail")
class OfflineRecordDetailActivity : BaseViewBindingActivity<MoreActivityOfflineRecordDetailBinding, OfflineRecordDetailViewModel>() {

    /**
     * Bound to the root view in initView, so the toolbar's views are looked up inside this
     * activity's layout.
     */
    private lateinit var topBarBinding: MoreCommonTopToolBinding

    private lateinit var vpAdapter: MoreVpAdapter

    /**
     * Created in initView and kept here so the search box can reach the page directly; it keeps
     * the date it was built with, today's.
     */
    private lateinit var pendingUploadFragment: ScanListFragment

    /**
     * Date changes from the observer and the picker are pushed only to this page.
     */
    private lateinit var uploadedFragment: ScanListFragment

    override fun getViewBinding(): MoreActivityOfflineRecordDetailBinding = MoreActivityOfflineRecordDetailBinding.inflate(layoutInflater)

    override lateinit var mViewModel: OfflineRecordDetailViewModel

    private lateinit var userId :String

    /**
     * The view model is built from an OfflineRepository over the database's record DAO, and the
     * date label starts at today in yyyy-MM-dd form.
     */
    override fun initData() {
        val repository = OfflineRepository(getDatabase().recordDao)
        mViewModel = ViewModelProvider(this, OfflineRecordDetailViewModel.FACTORY(repository))[OfflineRecordDetailViewModel::class.java]
        mBinding.secondText.text = DateUtils.formatNow("yyyy-MM-dd")
    }

    override fun initObserver() {
        mViewModel.dateSelected.observe(this) { selectedDate ->
            mBinding.secondText.text = selectedDate
            // difference in days between today and the selected date
            val diff = TimeUtils.getTimeSpan( DateUtils.formatNow("yyyy-MM-dd")+" 00:00:00", selectedDate+" 00:00:00", 86400000)

            // Together with the picker's limits, 15 marks the oldest selectable day; at that point
            // the trailing arrow, which steps back a day, is hidden.
            if (diff >= 15) {
                mBinding.trailingImage.visibility = View.GONE
            } else {
                mBinding.trailingImage.visibility = View.VISIBLE
            }

            // At zero, today, the leading arrow, which steps forward a day, is hidden. For
            // example, selecting today gives a diff of 0 and shows only the trailing arrow.
            if (diff <= 0) {
                mBinding.leadingImage.visibility = View.GONE
            } else {
                mBinding.leadingImage.visibility = View.VISIBLE
            }

            uploadedFragment.setDateNew(selectedDate)
            // Clearing the search box fires afterTextChanged, which resets the filter on both
            // pages to an empty string.
            topBarBinding.editText.setText("")
        }

    }

    override fun initView() {
            val scanType = intent.getStringExtra("KEY_OFFLINE_SCAN_TYPE")
            val pickupType = intent.getStringExtra("KEY_OFFLINE_PICKUP_TYPE")
            // The !! throws if the launching intent has no USER_CODE extra; both fragments need
            // this value.
            userId = intent.getStringExtra("USER_CODE")!!

            topBarBinding = MoreCommonTopToolBinding.bind(mBinding.root)
        topBarBinding.firstImage.setOnClickListener {
            finish()
        }

        topBarBinding.secondImage.setOnClickListener {
            // result is delivered to onActivityResult with request code 4
            ARouter.getInstance().build("/common/CommonSCanActivity").navigation(this,4)

        }

        topBarBinding.editText.hint = toLocaleString("S01M01_DR01_027")

        // The text is selected so the next typed or scanned value replaces it. Returning false
        // leaves the default editor action in place.
        topBarBinding.editText.setOnEditorActionListener { textView, i, keyEvent ->
            topBarBinding.editText.selectAll()
            false
        }

        topBarBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Both pages get the same filter, so switching tabs keeps the search applied.
                pendingUploadFragment.setFilter(s.toString())
                uploadedFragment.setFilter(s.toString())
            }
        })





        mBinding.leadingImage.setOnClickListener {
            // Shifting the label by +1 day and sending it through selectDate lets the observer
            // redo the arrows and reload the uploaded list.
            val newDateStr = DateUtils.shiftDate(mBinding.secondText.text.toString(),1, "yyyy-MM-dd")
            mViewModel.selectDate(newDateStr)
        }

        mBinding.trailingImage.setOnClickListener {
            val newDateStr =
                DateUtils.shiftDate(mBinding.secondText.text.toString(),  -1, "yyyy-MM-dd")
            mViewModel.selectDate(newDateStr)
        }

        mBinding.secondText.setOnClickListener {
            val datestr =  mBinding.secondText.text
            // Assumes the label holds three dash-separated numbers; any other text makes toInt or
            // the index throw.
            val dateStrList = datestr.split("-")
            val defaultY = dateStrList[0].toInt()
            // DatePickerDialog expects a zero-based month
            val defaultM = dateStrList[1].toInt() - 1
            val defaultD = dateStrList[2].toInt()

            val dialog = DatePickerDialog(
                this,
                { _, year, month, dayOfMonth ->
                    val selectedDate = "$year-${month + 1}-$dayOfMonth"
                    val inputFormat = SimpleDateFormat("yyyy-M-d", Locale.getDefault())
                    val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val date = inputFormat.parse(selectedDate)
                    val formattedDate = outputFormat.format(date)
                    // This path sets the label and the uploaded page directly instead of calling
                    // selectDate.
                    mBinding.secondText.text = formattedDate

                    uploadedFragment.setDateNew(formattedDate)
                    topBarBinding.editText.setText("")
                },
                defaultY,
                defaultM,
                defaultD
            )
            val maxDate = TimeUtils.getNowDate()
            // Taken with maxDate, this lets the picker offer only the span from 15 days back
            // through today.
            val minDate = TimeUtils.getDateByNow(-15, 86400000)

            dialog.datePicker.maxDate = maxDate.time
            dialog.datePicker.minDate = minDate.time
            dialog.show()
        }

        // The tag marks the current tab: 1 means current, 0 means not. The pending-upload tab
        // starts as current, matching the pager's first page.
        mBinding.firstLayout.tag = 1
        mBinding.thirdLayout.tag = 0

        val textColorBlue = ContextCompat.getColor(this, CommonR.color.text_color_blue)
        val textColorGray = ContextCompat.getColor(this, CommonR.color.text_color_gray)
        val transparent = ContextCompat.getColor(this, android.R.color.transparent)

        mBinding.firstLayout.setOnClickListener {
            onTableClicked(it, textColorBlue, textColorGray, transparent)
        }

        mBinding.thirdLayout.setOnClickListener {
            onTableClicked(it, textColorBlue, textColorGray, transparent)
        }

        mBinding.secondLayout.visibility = View.GONE
        // list type 1: pending upload, 2: uploaded
        pendingUploadFragment = ScanListFragment(1 ,userId, DateUtils.formatNow("yyyy-MM-dd"), scanType, pickupType)
        uploadedFragment = ScanListFragment(2 ,userId,DateUtils.formatNow("yyyy-MM-dd"),scanType, pickupType)
        val fragments = mutableListOf(pendingUploadFragment, uploadedFragment)
        vpAdapter = MoreVpAdapter(supportFragmentManager, lifecycle, fragments)
        mBinding.pager.adapter = vpAdapter
        // With only two pages, a limit of 1 keeps the page beside the current one alive.
        mBinding.pager.setOffscreenPageLimit(1)

        mBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A swipe reuses the tab-click path so the tab colours follow the page.
                if (position == 0) {
                    onTableClicked(
                        mBinding.firstLayout,
                        textColorBlue,
                        textColorGray,
                        transparent
                    )
                } else {
                    onTableClicked(
                        mBinding.thirdLayout,
                        textColorBlue,
                        textColorGray,
                        transparent
                    )
                }
            }
        })
    }

    /**
     * Each branch acts only when the tapped tab's tag is 0, so a tap on the current tab does
     * nothing. When setCurrentItem fires onPageSelected, the call back into this method finds the
     * tag already 1 and stops, avoiding a loop. The current tab gets blue text and a blue
     * underline; the other gets gray text and a transparent underline.
     */
    private fun onTableClicked(v: View, blue: Int, gray: Int, transparent: Int) {
        when (v.id) {
            R.id.rl_pending_upload -> {
                if (v.tag == 0) {
                    mBinding.firstText.setTextColor(blue)
                    mBinding.firstView.setBackgroundColor(blue)
                    mBinding.thirdText.setTextColor(gray)
                    mBinding.secondView.setBackgroundColor(transparent)
                    v.tag = 1
                    mBinding.thirdLayout.tag = 0
                    // secondLayout is shown only while the uploaded tab is current.
                    mBinding.secondLayout.visibility = View.GONE
                    mBinding.pager.setCurrentItem(0, true)
                }
            }
            R.id.rl_uploaded -> {
                if (v.tag == 0) {
                    mBinding.thirdText.setTextColor(blue)
                    mBinding.secondView.setBackgroundColor(blue)
                    mBinding.firstText.setTextColor(gray)
                    mBinding.firstView.setBackgroundColor(transparent)
                    v.tag = 1
                    mBinding.firstLayout.tag = 0
                    mBinding.secondLayout.visibility = View.VISIBLE
                    mBinding.pager.setCurrentItem(1, true)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 4 matches the scan screen opened from the toolbar. The scanned text goes
        // into the search box, which filters both lists; a missing extra clears the filter.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            topBarBinding.editText.setText(data?.getStringExtra("scanResult") ?: "")
        }
    }

}
