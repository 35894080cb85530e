/*
 * Reads offline-captured records from the local OfflineDataDao, assembles them into an
 * OfflineSubmitReq grouped by category, sends it to the server, and updates or deletes the local
 * rows afterwards. Each category is keyed by a transaction type. A transaction ID links the
 * transaction row to its scan records, file info and extra info rows, and every builder joins
 * those rows by that ID. Pending IDs with status 2 come either from DAO queries
 * (getOfflineSubmitParameter, which also reports the IDs back) or from a Transaction list already
 * in hand (getOfflineSubmitParameterByT). resetStatusByTid and deleteAllDataByTID work on IDs like
 * the ones collected there, and updateStatusAll moves a user's transactions and their scan records
 * from one status to another in bulk.
 */
package com.cyvidex.common.config.basedata

import com.cyvidex.common.CommonServiceClient
import com.cyvidex.common.db.FileInfo
import com.cyvidex.common.db.OfflineDataDao
import com.cyvidex.common.db.ScanRecordInfo
import com.cyvidex.common.db.Transaction
import com.cyvidex.common.offline.DeliveredItemData
import com.cyvidex.common.offline.DeliveryItemData
import com.cyvidex.common.offline.OfflineSubmitReq
import com.cyvidex.common.offline.OfflineSubmitResultData
import com.cyvidex.common.offline.OfflineSubmittedRecordReq
import com.cyvidex.common.offline.OfflineSubmittedRecordResultData
import com.cyvidex.common.offline.PacketBagData
import com.cyvidex.common.offline.PacketItemData
import com.cyvidex.common.offline.PickUpItemData
import com.cyvidex.common.offline.ProblemItemData
import com.cyvidex.common.offline.ReturnDeliveredItemData
import com.cyvidex.imcommonkit.net.entity.IMApiResponse
import com.cyvidex.imcommonkit.net.executeHttp

/**
 * Holds no state besides the DAO. Every method is suspend, and within one method the DAO calls run
 * one after another, not in parallel.
 */
class OfflineRepository(val dao: OfflineDataDao) {

    /**
     * 查询待上传的扫描记录信息
     */
    suspend fun getOfflineScanRecords(type: Int, userId: String): List<ScanRecordInfo> =
        dao.getOfflineRecordInfoPendingUpload(type, userId)

    /**
     * 更新文件信息
     */
    suspend fun updateFileInfo(files: List<FileInfo>) = files.forEach {
        // Makes one DAO update per file, in list order; an empty list performs no write.
        dao.updateFileInfo(it)
    }

    /**
     * 获取未上传的图片配送文件路径
     */
    suspend fun getNotUploadFilesPicDeliveryPath() = dao.getNotUploadFilesPath(1, 2)

    /**
     * 获取未上传的图片揽件文件路径
     */
    suspend fun getNotUploadFilesPicPickupPath() = dao.getNotUploadFilesPath(1, 3)

    /**
     * 获取未上传的图片问题件文件路径
     */
    suspend fun getNotUploadFilesPicProblemPath() = dao.getNotUploadFilesPath(1, 4)


    /**
     * 获取未上传的签名文件路径
     */
    suspend fun getNotUploadFilesSigPath() = dao.getNotUploadFilesPath(2, 1)


    /**
     * 获取待上传数据的上传参数，并将其transactionId加入transactionIds
     */
    suspend fun getOfflineSubmitParameter(transactionIds: MutableList<String>): OfflineSubmitReq {

        //已送达数据拼接
        val trIdDF = dao.getTransactionIdByType(6, 2)
        // For each delivered transaction (type 6, status 2), builds one DeliveredItemData from the
        // first delivered ext-info row, the first signature file, all scan info and all pictures
        // for that ID.
        val dfList = mutableListOf<DeliveredItemData>()
        // map serves only as a loop here and its result list is discarded; the same holds for the
        // other map calls in this class.
        trIdDF.map {
            dfList.add(
                DeliveredItemData(
                    dao.getExtInfoDeliveredByTID(it)?.get(0),
                    dao.getFileInfoSignatureByTID(it)?.get(0),
                    dao.getScanInfoAllByTID(it),
                    dao.getFileInfoPicByTID(it),
                )
            )
        }

        //打包袋数据拼接
        val trIdOB = dao.getTransactionIdByType(1, 2)
        // All bag entries go into one PacketItemData rather than one per transaction. For example,
        // three packing transactions give a packetList of size 1 that holds three PacketBagData.
        val pList = mutableListOf<PacketItemData>()
        val bagList = mutableListOf<PacketBagData>()
        trIdOB.map {
            // The bag number is the first scan row tagged "bag", while every row tagged "waybill"
            // becomes the bag's waybill list.
            bagList.add(
                PacketBagData(
                    dao.getBagScanNumberByTID(it, "bag")?.get(0),
                    dao.getExtInfoPacketByTID(it)?.get(0),
                    dao.getBagScanNumberByTID(it, "waybill")
                )
            )
        }
        // With no packing transactions, packetList stays empty instead of holding a wrapper with
        // an empty bag list.
        if (bagList.isNotEmpty()) {
            pList.add(PacketItemData(null, null, bagList))
        }

        //问题件数据拼接
        val trIdPro = dao.getTransactionIdByType(4, 2)
        val proList = mutableListOf<ProblemItemData>()
        trIdPro.map {
            // Problem type, reason and schedule date come from the first string ext-info row, and
            // coordinates come from the first double ext-info row. A null result from either query
            // leaves its fields null.
            val strInfo = dao.getExtInfoProblemStrByTID(it)
            val doubleInfo = dao.getExtInfoProblemDoubleByTID(it)
            proList.add(
                ProblemItemData(
                    strInfo?.get(0)?.problemType,
                    strInfo?.get(0)?.problemReason,
                    doubleInfo?.get(0)?.longitude,
                    doubleInfo?.get(0)?.latitude,
                    strInfo?.get(0)?.scheduleDate,
                    dao.getScanInfoAllByTID(it),
                    dao.getFileInfoPicByTID(it)
                )
            )
        }

        //退回签收数据拼接
        val trIdRD = dao.getTransactionIdByType(3, 2)
        val rdList = mutableListOf<ReturnDeliveredItemData>()
        trIdRD.map {
            // Return-delivered items take their coordinates from the same double ext-info query
            // that problem items use.
            val doubleInfo = dao.getExtInfoProblemDoubleByTID(it)
            rdList.add(
                ReturnDeliveredItemData(
                    dao.getExtInfoDeliveredByTID(it)?.get(0),
                    dao.getExtInfoDeliveredCustomNameByTID(it)?.get(0),
                    dao.getFileInfoSignatureByTID(it)?.get(0),
                    dao.getScanInfoAllByTID(it),
                    dao.getFileInfoPicByTID(it),
                    doubleInfo?.get(0)?.longitude,
                    doubleInfo?.get(0)?.latitude
                )
            )
        }


        //领取派件数据拼接
        val trIdDL = dao.getTransactionIdByType(5, 2)
        // Each type 5 transaction contributes only its scan info.
        val dlList = mutableListOf<DeliveryItemData>()
        trIdDL.map {
            dlList.add(
                DeliveryItemData(dao.getScanInfoAllByTID(it))
            )
        }

        //揽件数据拼接
        val trIdPK = dao.getTransactionIdByType(2, 2)
        // Type 7 IDs are fetched after type 2 but built first below, so in pickupList the "non-FM"
        // items come before the "FM" items from type 2.
        val trIdPKFm = dao.getTransactionIdByType(7, 2)
        val pkList = mutableListOf<PickUpItemData>()
        // "non-FM" pickups carry no signature or pictures and have fixed 0.0 coordinates.
        trIdPKFm.map {
            pkList.add(
                PickUpItemData(
                    dao.getScanInfoAllByTID(it),
                    null,
                    null,
                    "non-FM",
                    0.0,
                    0.0,
                    null
                )
            )
        }
        trIdPK.map {
            // "FM" pickups get the first signature, all pictures, and coordinates from the double
            // ext-info row, which may be null.
            val doubleInfo = dao.getExtInfoProblemDoubleByTID(it)
            pkList.add(
                PickUpItemData(
                    dao.getScanInfoAllByTID(it),
                    dao.getFileInfoSignatureByTID(it)?.get(0),
                    null,
                    "FM",
                    doubleInfo?.get(0)?.longitude,
                    doubleInfo?.get(0)?.latitude,
                    dao.getFileInfoPicByTID(it)
                )
            )
        }

        // IDs are appended only after every category is built, in the order delivered, packing,
        // problem, return-delivered, delivery, type 2, type 7. This order differs from the
        // pickupList order. The caller's list is appended to, not cleared, so its existing entries
        // stay.
        transactionIds.addAll(trIdDF.toMutableList())
        transactionIds.addAll(trIdOB.toMutableList())
        transactionIds.addAll(trIdPro.toMutableList())
        transactionIds.addAll(trIdRD.toMutableList())
        transactionIds.addAll(trIdDL.toMutableList())
        transactionIds.addAll(trIdPK.toMutableList())
        transactionIds.addAll(trIdPKFm.toMutableList())
        return OfflineSubmitReq(
            pickupList = pkList,
            packetList = pList,
            deliveredList = dfList,
            problemList = proList,
            returnDeliveredList = rdList,
            deliveryList = dlList,
        )
    }


    /**
     * 根据transaction获取上传参数
     */
    suspend fun getOfflineSubmitParameterByT(transactionIds: List<Transaction>?): OfflineSubmitReq {

        //已送达数据拼接
        val trIdDF = mutableListOf<String>()
        // Builds the same request as getOfflineSubmitParameter, but picks IDs from the given
        // Transaction list in memory instead of querying. A null list yields an empty request, and
        // a transaction whose transactionId is null is skipped. The list is scanned once per
        // category, seven times in all.
        transactionIds?.map {
            // Only status 2 entries count. For example, a type 6 transaction with status 3 is
            // ignored even though it is passed in.
            if (it.type == 6 && it.status == 2) {
                it.transactionId?.let {
                    trIdDF.add(it)
                }
            }
        }
        val dfList = mutableListOf<DeliveredItemData>()
        trIdDF.map {
            dfList.add(
                DeliveredItemData(
                    dao.getExtInfoDeliveredByTID(it)?.get(0),
                    dao.getFileInfoSignatureByTID(it)?.get(0),
                    dao.getScanInfoAllByTID(it),
                    dao.getFileInfoPicByTID(it),
                )
            )
        }


        //打包袋数据拼接
        val trIdOB = mutableListOf<String>()
        transactionIds?.map {
            if (it.type == 1 && it.status == 2) {
                it.transactionId?.let {
                    trIdOB.add(it)
                }
            }
        }
        val pList = mutableListOf<PacketItemData>()
        val bagList = mutableListOf<PacketBagData>()
        trIdOB.map {
            bagList.add(
                PacketBagData(
                    dao.getBagScanNumberByTID(it, "bag")?.get(0),
                    dao.getExtInfoPacketByTID(it)?.get(0),
                    dao.getBagScanNumberByTID(it, "waybill")
                )
            )
        }
        // Follows the same rule as the query-based builder: bags are wrapped once, and packetList
        // stays empty when there are none.
        if (bagList.isNotEmpty()) {
            pList.add(PacketItemData(null, null, bagList))
        }


        //问题件数据拼接
        val trIdPro = mutableListOf<String>()
        transactionIds?.map {
            if (it.type == 4 && it.status == 2) {
                it.transactionId?.let {
                    trIdPro.add(it)
                }
            }
        }
        val proList = mutableListOf<ProblemItemData>()
        trIdPro.map {
            val strInfo = dao.getExtInfoProblemStrByTID(it)
            val doubleInfo = dao.getExtInfoProblemDoubleByTID(it)
            proList.add(
                ProblemItemData(
                    strInfo?.get(0)?.problemType,
                    strInfo?.get(0)?.problemReason,
                    doubleInfo?.get(0)?.longitude,
                    doubleInfo?.get(0)?.latitude,
                    strInfo?.get(0)?.scheduleDate,
                    dao.getScanInfoAllByTID(it),
                    dao.getFileInfoPicByTID(it)
                )
            )
        }


        //退回签收数据拼接
        val trIdRD = mutableListOf<String>()
        transactionIds?.map {
            if (it.type == 3 && it.status == 2) {
                it.transactionId?.let {
                    trIdRD.add(it)
                }
            }
        }
        val rdList = mutableListOf<ReturnDeliveredItemData>()
        trIdRD.map {
            val doubleInfo = dao.getExtInfoProblemDoubleByTID(it)
            rdList.add(
                ReturnDeliveredItemData(
                    dao.getExtInfoDeliveredByTID(it)?.get(0),
                    dao.getExtInfoDeliveredCustomNameByTID(it)?.get(0),
                    dao.getFileInfoSignatureByTID(it)?.get(0),
                    dao.getScanInfoAllByTID(it),
                    dao.getFileInfoPicByTID(it),
                    doubleInfo?.get(0)?.longitude,
                    doubleInfo?.get(0)?.latitude
                )
            )
        }


        //领取派件数据拼接
        val trIdDL = mutableListOf<String>()
        transactionIds?.map {
            if (it.type == 5 && it.status == 2) {
                it.transactionId?.let {
                    trIdDL.add(it)
                }
            }
        }
        val dlList = mutableListOf<DeliveryItemData>()
        trIdDL.map {
            dlList.add(
                DeliveryItemData(dao.getScanInfoAllByTID(it))
            )
        }

        //揽件数据拼接
        val trIdPK = mutableListOf<String>()
        // Type 2 and type 7 are gathered separately because they become "FM" and "non-FM" pickups
        // respectively.
        transactionIds?.map {
            if (it.type == 2 && it.status == 2) {
                it.transactionId?.let {
                    trIdPK.add(it)
                }
            }
        }
        val trIdPKFm = mutableListOf<String>()
        transactionIds?.map {
            if (it.type == 7 && it.status == 2) {
                it.transactionId?.let {
                    trIdPKFm.add(it)
                }
            }
        }
        val pkList = mutableListOf<PickUpItemData>()
        // Builds "non-FM" items before "FM" ones, the same order as the query-based builder.
        trIdPKFm.map {
            pkList.add(
                PickUpItemData(
                    dao.getScanInfoAllByTID(it),
                    null,
                    null,
                    "non-FM",
                    0.0,
                    0.0,
                    null
                )
            )
        }
        trIdPK.map {
            val doubleInfo = dao.getExtInfoProblemDoubleByTID(it)
            pkList.add(
                PickUpItemData(
                    dao.getScanInfoAllByTID(it),
                    dao.getFileInfoSignatureByTID(it)?.get(0),
                    null,
                    "FM",
                    doubleInfo?.get(0)?.longitude,
                    doubleInfo?.get(0)?.latitude,
                    dao.getFileInfoPicByTID(it)
                )
            )
        }

        // Unlike getOfflineSubmitParameter, no IDs are reported back, because the caller already
        // holds them in the Transaction list.
        return OfflineSubmitReq(
            pickupList = pkList,
            packetList = pList,
            deliveredList = dfList,
            problemList = proList,
            returnDeliveredList = rdList,
            deliveryList = dlList,
        )
    }


    /**
     * 根据tID 删除所有相关数据
     */
    suspend fun deleteAllDataByTID(id: String) {
        // The transaction row is read first because child rows are found through its stored
        // transactionId, not through the id argument. The transaction is deleted before its
        // children.
        val item = dao.getTransaction(id)
        dao.deleteTransaction(item)
        // If the stored transactionId is null, only the transaction row is removed; its scan
        // records, files and ext info stay.
        item.transactionId?.let {
            // Deletes child rows one at a time; a null query result skips that kind of row.
            dao.getScanRecordAllByTID(it)?.map { record ->
                dao.deleteScanRecord(record)
            }
            dao.getFileInfoAllByTID(it)?.map { file ->
                dao.deleteFileInfo(file)
            }
            dao.getExtInfoAllByTID(it)?.map { ext ->
                dao.deleteExtInfo(ext)
            }
        }
    }

    /**
     * 重置状态
     */
    suspend fun resetStatusByTid(tIds: List<String>) {
        // For each ID, sets the transaction and every scan record under that ID to status 3,
        // writing each row back separately.
        tIds.map {
            val item = dao.getTransaction(it)
            item.status = 3
            dao.updateTransactionStatus(item)
            // Unlike deleteAllDataByTID, scan records are looked up with the passed ID rather than
            // the stored transactionId.
            dao.getScanRecordAllByTID(it)?.map { record ->
                record.status = 3
                dao.updateScanRecordStatus(record)
            }
        }
    }


    /**
     * 批量更新状态
     */
    suspend fun updateStatusAll(statusBefore: Int, status: Int, userId: String): List<Transaction>? {
        // Only this user's transactions in statusBefore are touched. A null result skips all
        // updates and is returned as null.
        val list = dao.getTransactionsByStatus(statusBefore, userId)
        list?.map {
            // The entity is changed in place before it is saved, so the returned list carries the
            // new status.
            it.status = status
            dao.updateTransactionStatus(it)
            it.transactionId?.let {
                // Scan records follow the transaction's new status; a transaction with a null
                // transactionId keeps its records unchanged.
                dao.getScanRecordAllByTID(it)?.map { recordItem ->
                    recordItem.status = status
                    dao.updateScanRecordStatus(recordItem)
                }
            }
        }
        // Because the entries carry the new status, passing this list to
        // getOfflineSubmitParameterByT yields items only when that status was 2. For example,
        // updateStatusAll(3, 2, userId) returns entries that the builder will pick up.
        return list
    }


    /**
     * 请求离线上传接口
     */
    suspend fun offlineSubmit(offlineData: OfflineSubmitReq): IMApiResponse<OfflineSubmitResultData?> = executeHttp {
        // Sends the assembled request through the shared commonService, and executeHttp produces
        // the IMApiResponse that is returned.
        CommonServiceClient.commonService.offlineSubmit(offlineData)
    }


    /**
     * 获取各种类型未上传数据数量
     */
    suspend fun getRecordCountNotSubmitByType(userId: String) = dao.getRecordCountNoSubmitByType(userId)

    /**
     * 获取已上传记录
     */
    suspend fun queryPageSubmittedOfflineRecord(queryParam: OfflineSubmittedRecordReq): IMApiResponse<OfflineSubmittedRecordResultData?> = executeHttp {
        // Runs a paged query of records already submitted, sent through the same service and
        // wrapped by executeHttp like offlineSubmit.
        CommonServiceClient.commonService.queryPageSubmittedOfflineRecord(queryParam)
    }

}
