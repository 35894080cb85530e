/*
 * Fetches base data and changes the password through the shared common service, returning each
 * outcome as a Result.
 */
package com.cyvidex.common.config.basedata

import com.cyvidex.api.user.model.UpdatePassword
import com.cyvidex.common.CommonServiceClient
import com.cyvidex.imcommonkit.net.executeHttp
import com.cyvidex.imcommonkit.net.v1.envelopeResponse
import com.cyvidex.imcommonkit.net.v1.response.Result

class MoreRemoteDataSource {
     /**
      * Requests four base data categories in one call (PROBLEM, DELIVERED_TYPE, INTERCEPT and
      * BARCODE_RULE), with executeHttp wrapping the call.
      */
     suspend fun queryBaseData()= executeHttp {
         val arrayListOf: ArrayList<String> = arrayListOf()
         arrayListOf.add("PROBLEM")
         arrayListOf.add("DELIVERED_TYPE")
         arrayListOf.add("INTERCEPT")
         arrayListOf.add("BARCODE_RULE")
        CommonServiceClient.commonService.queryBaseData(BaseDataReq(arrayListOf))
    }

    suspend fun updatePassword(oldPassword: String, newPassword: String):Result<Boolean> {
        val envelopeResponse =
            envelopeResponse(
                CommonServiceClient.commonService.updatePassword(UpdatePassword(oldPassword,  newPassword))
            )
        // On success the response payload is replaced by true; any other Result is passed on
        // unchanged.
        return if (envelopeResponse is Result.Success){
            Result.Success(true)
        }else{
            envelopeResponse
        }
    }
}
