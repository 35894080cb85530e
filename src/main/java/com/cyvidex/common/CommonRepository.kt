/*
 * Exposes two suspend queries for job progress, each handing a call on the shared
 * CommonServiceClient.commonService to executeHttp as a block and returning executeHttp's
 * IMApiResponse result.
 */
package com.cyvidex.common

import com.cyvidex.common.model.TaskJobProgress
import com.cyvidex.imcommonkit.net.entity.IMApiResponse
import com.cyvidex.imcommonkit.net.executeHttp

object CommonRepository {

    /**
     * 查询任务执行结果
     * @param jobId 任务id
     * @return IMApiResponse<TaskJobProgress>
     * */
    suspend fun queryJobExecResult(jobId: String): IMApiResponse<TaskJobProgress?> {
        return executeHttp {
            CommonServiceClient.commonService.queryJobExecResult(jobId = jobId)
        }
    }
    
    /**
     * 查询离线任务执行结果
     * @param jobBatchId 批次id
     * @return IMApiResponse<TaskJobProgress>
     * */
    suspend fun queryOfflineJobExecResult(jobBatchId: String): IMApiResponse<TaskJobProgress?> {
        return executeHttp {
            // The batch id goes into the service parameter named jobId, which the service sends as
            // the form field jobBatchId.
            CommonServiceClient.commonService.queryOfflineJobExecResult(jobId = jobBatchId)
        }
    }
}
