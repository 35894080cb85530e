/*
 * Shows the pickup-code step of PickUpTaskActivity. When the view model publishes the sellers to
 * validate, the fragment inflates one code row per seller and prefills the rows from the codes the
 * activity has saved. The main button turns the rows into check requests, hands them to the
 * activity and asks the view model to check them. A successful check, or having no rows at all,
 * moves the activity forward. The view model's prompt messages appear in a one-button dialog, and
 * all step navigation and shared data go through parentActivity.
 */
package com.cyvidex.pickup.ui.tasks

import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.common.dialog.AlertPrimaryDialog
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imcommonkit_util.util.KeyboardUtils
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupFragmentReceiveCodeBinding
import com.cyvidex.pickup.event.GetInpuCountEvent
import com.cyvidex.pickup.model.PickupSellerCodeCheckReq
import com.cyvidex.pickup.model.ValidateSellerRes
import com.cyvidex.pickup.ui.tasks.viewmodel.PickupCodeViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickUpCodeFragment :
    BaseViewBindingFragment<PickupFragmentReceiveCodeBinding>() {
    private val mViewModel: PickupCodeViewModel by viewModel()
    var parentActivity: PickUpTaskActivity? = null
    /**
     * Maps each seller name to its code field and is rebuilt whenever a non-empty seller list
     * arrives. If two sellers share a name, only the field from the last of their rows is kept.
     */
    private val editCodes = HashMap<String, EditText>()

    override fun initView() {
        // The cast throws if the fragment is hosted by any other activity, so this fragment only
        // works inside PickUpTaskActivity.
        parentActivity = requireActivity() as PickUpTaskActivity
        mBinding.fifthText.text = toLocaleString("S01M01_DR01_225")
        mBinding.secondText.text = toLocaleString("S01M01_DR01_044")
        mBinding.thirdText.text = toLocaleString("S01M01_DR01_226")
        mBinding.button.text = toLocaleString("S01M01_DR01_054")
        mBinding.imuiButton.text = toLocaleString("S01M01_DR01_068")
        mBinding.button.setOnClickListener {
            // The map is empty when no seller list has arrived yet or the list had no items; in
            // that case the step is skipped with no check.
            if (!editCodes.isNullOrEmpty()) {
                val listReq = arrayListOf<PickupSellerCodeCheckReq>()
                for (entry in editCodes) {
                    // Finds the seller id by matching the seller name in the current list. If
                    // nothing matches, the id falls back to empty.
                    val sellerId =
                        mViewModel.currentValidateSellers.value?.items?.find { it.seller == entry.key }?.sellerId
                            .orEmpty()
                    val code = entry.value.text.toString()
                    val pickupSellerCodeCheckReq = PickupSellerCodeCheckReq(
                        sellerId,
                        entry.key,
                        code
                    )
                    listReq.add(pickupSellerCodeCheckReq)
                }
                // The requests reach the activity before the check is sent, so the activity holds
                // them whatever the check's result.
                parentActivity?.setMyValidateCode(listReq)
                mViewModel.checkSellCode(listReq)
            } else {
                parentActivity?.stepToNext()
            }
        }
        mBinding.imuiButton.setOnClickListener {
            parentActivity?.stepToPre()
        }
        initObserver()
    }

    private fun initObserver() {
        mViewModel.currentValidateSellers.observe(this) {
            mBinding.firstText.text = it.confirmBy
            parentActivity?.item?.confirmBy = it.confirmBy
            // A null or empty item list only hides secondLayout and leaves the earlier rows and
            // map entries in place.
            if (!it.items.isNullOrEmpty()) {
                it.items?.let { sellers ->
                    mBinding.thirdLayout.removeAllViews()
                    // Clearing the map together with the views keeps its entries matched to the
                    // rows on screen.
                    editCodes.clear()
                    for (seller in sellers) {
                        val view = layoutInflater.inflate(R.layout.pickup_item_seller_code, null)
                        mBinding.thirdLayout.addView(view)
                        view.findViewById<TextView>(R.id.tv_seller_name).text = seller.seller
                        val editCode = view.findViewById<EditText>(R.id.et_pickup_code).apply {
                            hint = toLocaleString("S01M01_DR01_070")
                            imeOptions = EditorInfo.IME_ACTION_SEND
                            // Returning true consumes every editor action, not only the send
                            // action, which also hides the keyboard.
                            setOnEditorActionListener { _, actionId, _ ->
                                if (actionId == EditorInfo.IME_ACTION_SEND) {
                                    KeyboardUtils.hideSoftInput(requireActivity())
                                }
                                true
                            }
                        }
                        editCodes[seller.seller] = editCode
                    }
                    // Prefilling runs after all rows exist. Saved codes for sellers who are not in
                    // the current list are ignored.
                    parentActivity?.saveData?.code?.let { lists ->
                        for (list in lists) {
                            editCodes[list.seller]?.setText(list.pickupCode)
                        }
                    }
                }
            } else {
                mBinding.secondLayout.visibility = View.GONE
            }
        }

        mViewModel.checkSellerCodeSucceed.observe(this) {
            // Only true advances the step; false or null leaves the user on this screen.
            if (it == true) {
                parentActivity?.stepToNext()
            }
        }

        mViewModel.prompt.observe(this) {
            // Inside the button lambda, it refers to the dialog being dismissed, not the prompt
            // text.
            AlertPrimaryDialog(
                requireActivity(), R.style.AlertDialogStyle
            )
                .setContent(it)
                .setContentColor(ContextCompat.getColor(requireContext(), R.color.dialog_content))
                .setTitleVisible(false)
                .setSingleButton()
                .setPrimaryButton(
                    { it.dismiss() },
                    toLocaleString("S01M01_DR01_080"),
                    R.color.dialog_button
                )
                .show()
        }
        //收到事件时按扫描列表重新获取录入数量
        LiveEventBus.get(GetInpuCountEvent::class.java).observe(this) {
            // With no activity or no scan list, the count is requested for an empty list.
            val scanList = parentActivity?.scanList ?: mutableListOf()
            mViewModel.getInputCount(scanList)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume so the parcel count and the button label follow the activity's
        // current state. On the last step the label switches to a different string.
        mBinding.fourthText.text = "${parentActivity?.parcels}"
        mBinding.button.text = if (parentActivity?.isLast() == true) {
            toLocaleString("S01M01_DR01_073")
        } else {
            toLocaleString("S01M01_DR01_054")
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): PickupFragmentReceiveCodeBinding {
        return PickupFragmentReceiveCodeBinding.inflate(layoutInflater)
    }
}
