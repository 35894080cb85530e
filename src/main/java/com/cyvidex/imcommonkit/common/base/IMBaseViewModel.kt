/*
 * Adds no members to NetViewModel, so subclasses get its behaviour unchanged.
 */
package com.cyvidex.imcommonkit.common.base

import com.cyvidex.imcommonkit.net.base.NetViewModel

open class IMBaseViewModel : NetViewModel() {

}
