/*
 * Holds a scan number, its type and a label order code, all non-null.
 */
package com.cyvidex.delivery.model

data class WayBillNoInfo(  var scanNumber: String,
                           var scanNumberType: String,
                           var labelOrderCode: String

)
