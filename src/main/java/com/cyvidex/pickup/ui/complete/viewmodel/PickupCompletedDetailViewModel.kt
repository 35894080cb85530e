/*
 * Declares a view model with no members beyond what IMBaseViewModel provides.
 */
package com.cyvidex.pickup.ui.complete.viewmodel

import com.cyvidex.imcommonkit.common.base.IMBaseViewModel

class PickupCompletedDetailViewModel : IMBaseViewModel() {
}
