/*
 * Stores and reads offline scan work through Room. Each form save writes one transaction_info row
 * and, depending on the form, ext_info, file_info and scan_record rows, all sharing a
 * transactionId built from the current time in milliseconds, and returns that id. The generated
 * queries read these tables back by transactionId, status, type and userId. The default methods
 * build on those queries: pending-upload lists and counts come from the status-3 scan_record rows,
 * grouped so that waybills sit under their bag, and deleteAllDataByTID removes a transaction's
 * child rows before its transaction_info row. The suspend helpers call the blocking DAO methods
 * directly, so they run on whatever dispatcher the caller uses.
 */
package com.cyvidex.common.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.cyvidex.common.model.CommonScanInfo
import com.cyvidex.common.offline.ProblemExtInfo
import com.cyvidex.common.offline.ProblemExtInfoD

@Dao
interface OfflineDataDao {

    // Insert operations
    @Insert
    fun insertTransaction(record: Transaction)

    @Insert
    fun insertScanRecord(record: ScanRecord)

    @Insert
    fun insertExtInfo(record: ExtInfo)

    @Insert
    fun insertFileInfo(record: FileInfo)

    /**
     * Inserts the whole list in one call. An empty list inserts nothing, which happens when the
     * save methods get no scan info.
     */
    @Insert
    fun insertScanRecordAll(records: List<ScanRecord>)

    @Insert
    fun insertFileInfoAll(files: List<FileInfo>)

    // Delete operations
    @Delete
    fun deleteTransaction(transaction: Transaction)

    @Delete
    fun deleteTransactions(vararg records: Transaction)

    @Delete
    fun deleteScanRecord(vararg records: ScanRecord)

    @Delete
    fun deleteExtInfo(vararg records: ExtInfo)

    @Delete
    fun deleteFileInfo(vararg records: FileInfo)


    @Update
    fun updateTransactionStatus(transaction: Transaction)

    /**
     * Like updateTransactionStatus, this and updateFileInfo overwrite the whole row that has the
     * same primary key.
     */
    @Update
    fun updateScanRecordStatus(scanRecord: ScanRecord)

    @Update
    fun updateFileInfo(fileInfo: FileInfo)


    /**
     * Runs the same query as getTransaction. The non-null return type expects a row for the id,
     * and deleteAllDataByTID relies on that.
     */
    @Query("select * from transaction_info where transactionId =:transactionId")
    fun getTransactionInfoByTID(transactionId: String): Transaction

    /**
     * A null status matches no row, because SQL never treats `= NULL` as true.
     */
    @Query("select * from transaction_info where status =:status AND userId =:userId")
    fun getTransactionsByStatus(status :Int? ,userId :String): List<Transaction>?

    @Query("select * from transaction_info")
    fun getTransactions(): List<Transaction>?

    @Query("select * from transaction_info where transactionId =:transactionId")
    fun getTransaction(transactionId: String): Transaction

    /**
     * Unlike getTransactionsByStatus, this has no userId filter, so it returns ids for every user.
     */
    @Query("SELECT transactionId FROM transaction_info where status =:status AND type =:type")
    fun getTransactionIdByType(type: Int, status: Int): List<String>

    /**
     * Each save method writes at most one ext_info row per transaction, and saveFormDataDelivery
     * writes none, so this list can be empty.
     */
    @Query("select * from ext_info where transactionId =:transactionId")
    fun getExtInfoAllByTID(transactionId: String): List<ExtInfo>?

    @Query("SELECT longitude,latitude FROM ext_info where transactionId =:transactionId")
    fun getExtInfoProblemDoubleByTID(transactionId: String): List<ProblemExtInfoD>?

    @Query("SELECT problemType,problemReason,scheduleDate FROM ext_info where transactionId =:transactionId")
    fun getExtInfoProblemStrByTID(transactionId: String): List<ProblemExtInfo>?

    @Query("SELECT scanDate FROM ext_info where transactionId =:transactionId")
    fun getExtInfoPacketByTID(transactionId: String): List<String>?

    @Query("SELECT deliveredType FROM ext_info where transactionId =:transactionId")
    fun getExtInfoDeliveredByTID(transactionId: String): List<String>?

    @Query("SELECT deliveredCustomName FROM ext_info where transactionId =:transactionId")
    fun getExtInfoDeliveredCustomNameByTID(transactionId: String): List<String>?

    @Query("select * from scan_record where transactionId =:transactionId")
    fun getScanRecordAllByTID(transactionId: String): List<ScanRecord>?

    @Query("select * from file_info where transactionId =:transactionId")
    fun getFileInfoAllByTID(transactionId: String): List<FileInfo>?

    @Query("SELECT url FROM file_info where transactionId =:transactionId AND type = 2")
    fun getFileInfoSignatureByTID(transactionId: String): List<String>?

    @Query("SELECT url FROM file_info where transactionId =:transactionId AND type = 1")
    fun getFileInfoPicByTID(transactionId: String): List<String>?

    @Query("select scanNumber from scan_record where transactionId =:transactionId and scanNumberType =:scanNumberType")
    fun getBagScanNumberByTID(transactionId: String,scanNumberType :String): List<String>?

    @Query("SELECT scanNumber,scanDate,scanNumberType,status,parentId,transactionId FROM scan_record where status = 3 AND userId =:userId AND type =:type ORDER BY id DESC")
    fun getOfflineRecordInfo(type :Int,userId :String): List<ScanInfo>?

    @Query("SELECT COUNT(*) FROM scan_record where status != 1 AND status != 2")
    fun getRecordCount(): Int

    /**
     * Rows with status 1 or 2 are left out. So are rows whose status is NULL, since `NULL != 1` is
     * not true in SQL. Raw rows are counted, so a bag and each of its waybills count separately,
     * unlike in getRecordCountWithBagByType.
     */
    @Query("SELECT COUNT(*) FROM scan_record where status != 1 AND status != 2 AND type =:type")
    fun getRecordCountByType(type:Int): Int

    /**
     * 获取尚未上传（url 为空）的文件记录，按文件类型和路径类型筛选
     */
    @Query("SELECT * FROM file_info where type =:type and pathType =:pathType and (url IS NULL or LENGTH(url) = 0)")
    fun getNotUploadFilesPath(type :Int,pathType :Int): List<FileInfo>

    /**
     * Uses the same projection as getOfflineRecordInfo, with no status, user or type filter, for a
     * single transaction.
     */
    @Query("select scanNumber,scanDate,scanNumberType,status,parentId,transactionId from scan_record where transactionId =:transactionId")
    fun getScanInfoAllByTID(transactionId: String): List<ScanInfo>?


    /**
     * 保存表单数据-揽件包裹
     */
    suspend fun saveFormDataPacket(
        bagNumber: String,
        waybillNos: List<String>,
        scanDate :String,
        userId: String,
        status: Int?): String{
        // This millisecond time becomes the transactionId string that links every row written
        // below, and it is also the return value.
        val curTime = System.currentTimeMillis()

        // type 1 marks packet transactions. The scan rows get the same code, and
        // getOfflineRecordInfo filters on it. curTime fills the fourth Transaction parameter by
        // position.
        insertTransaction(
            Transaction(
                id = 0,
                type = 1,
                status = status,
                curTime,
                transactionId = curTime.toString(),
                userId = userId
            )
        )
        // The positional empty string fills the fourth ExtInfo slot, which the pickup saves use
        // for the pickup scene. Coordinates are stored as 0.0 for packets.
        insertExtInfo(
            ExtInfo(
                id = 0,
                bagNumber = bagNumber,
                scanDate = scanDate,
                "",
                problemReason = "",
                problemType = "",
                scheduleDate = "",
                deliveredType = "",
                deliveredCustomName = "",
                latitude = 0.0,
                longitude = 0.0,
                transactionId = curTime.toString()
            )
        )
        val scanRecordList = mutableListOf<ScanRecord>()
        // The bag is the first scan row and has an empty parentId. getRecordCountWithBagByType
        // counts it, and getOfflineRecordInfoPendingUpload makes it a top-level entry.
        scanRecordList.add(
        ScanRecord(
            id = 0,
            type = 1,
            scanNumber = bagNumber,
            scanNumberType = "bag",
            parentId = "",
            scanDate = scanDate,
            userId = userId,
            transactionId = curTime.toString(),
            status = status
        ))
        // Each waybill gets the bagNumber as its parentId, which nests it under the bag row.
        // Example: bag B with waybills W1 and W2 writes three rows, and at status 3
        // getRecordCountWithBagByType counts them as 1.
        for (waybillNo in waybillNos) {
            scanRecordList.add(
                ScanRecord(
                    id = 0,
                    type = 1,
                    scanNumber = waybillNo,
                    scanNumberType = "waybill",
                    parentId = bagNumber,
                    scanDate = scanDate,
                    userId = userId,
                    transactionId = curTime.toString(),
                    status = status
                ))
        }
        insertScanRecordAll(
            scanRecordList
        )
        return curTime.toString()
    }

    /**
     * 保存表单数据-拣件 FM
     */
    suspend fun saveFormDataPickupFM(
        proofOfDeliveryUrlList: List<String>?,
        electricSignatureUrl: String?,
        userId :String ,
        scanNumberInfoDTOS :List<ScanInfo>?,
        longitude: Double? = 0.0,
        latitude: Double? = 0.0,
        status: Int?,
        pickupScene : String? = "FM") : String{
        // pickupScene defaults to "FM". Any other value, including null, gives type 7, the same
        // type saveFormDataPickUpNonFM uses, so both fall into the same counts.
        val type = if (pickupScene == "FM") {
            2
        } else {
            7
        }
        val curTime = System.currentTimeMillis()
        insertTransaction(
            Transaction(
                id = 0,
                type = type,
                status = status,
                curTime,
                transactionId = curTime.toString(),
                userId = userId
            )
        )

        // pickupScene goes into the fourth, positional ExtInfo slot. longitude and latitude
        // default to 0.0 but may be passed as null.
        insertExtInfo(ExtInfo(
            id = 0,
            bagNumber = "",
            scanDate = "",
            pickupScene,
            problemReason = "",
            problemType = "",
            scheduleDate = "",
            deliveredType = "",
            deliveredCustomName = "",
            latitude = latitude,
            longitude = longitude,
            transactionId = curTime.toString()
        ))
        // Files are collected first and inserted in one batch, and scan rows are handled the same
        // way after them.
        val fileInfoList = mutableListOf<FileInfo>()
        proofOfDeliveryUrlList?.forEach {
            // Proof images get file type 1, which getFileInfoPicByTID reads. Among the saves
            // shown, only this one uses pathType 3.
            fileInfoList.add(FileInfo(
                id = 0,
                type = 1,
                path = it,
                pathType = 3,
                "",
                transactionId = curTime.toString()
            ))
        }
        // The signature row is always added, even when electricSignatureUrl is null. Its empty url
        // matches getNotUploadFilesPath's empty-url test for type 2, pathType 1.
        fileInfoList.add(FileInfo(
            id = 0,
            type = 2,
            path = electricSignatureUrl,
            pathType = 1,
            "",
            transactionId = curTime.toString()
        ))
        insertFileInfoAll(fileInfoList)
        val scanRecordList = mutableListOf<ScanRecord>()
        // Scan rows copy number, type and date from each ScanInfo but always get an empty
        // parentId, so each one counts once in getRecordCountWithBagByType. A null list writes no
        // scan rows.
        scanNumberInfoDTOS?.forEach {
            scanRecordList.add(ScanRecord(
                id = 0,
                type = type,
                scanNumber = it.scanNumber,
                scanNumberType = it.scanNumberType,
                parentId = "",
                scanDate = it.scanDate,
                userId = userId,
                transactionId = curTime.toString(),
                status = status
            ))
        }
        insertScanRecordAll(scanRecordList)
        return curTime.toString()
    }

    /**
     * 保存表单数据-拣件 NonFM
     */
    suspend fun saveFormDataPickUpNonFM(
        scanInfo: ScanInfo?,
        userId: String,
        status: Int?): String{
        val curTime = System.currentTimeMillis()
        // Non-FM pickups share type 7 with saveFormDataPickupFM calls whose pickupScene is not
        // "FM".
        insertTransaction(
            Transaction(
                id = 0,
                type = 7,
                status = status,
                curTime,
                transactionId = curTime.toString(),
                userId = userId))

        // "non-FM" goes into the same positional slot that holds pickupScene in
        // saveFormDataPickupFM.
        insertExtInfo(ExtInfo(
            id = 0,
            bagNumber = "",
            scanDate = "",
            "non-FM",
            problemReason = "",
            problemType = "",
            scheduleDate = "",
            deliveredType = "",
            deliveredCustomName = "",
            latitude = 0.0,
            longitude = 0.0,
            transactionId = curTime.toString()
        ))
        // A null scanInfo still writes one scan row, with null number, type and date.
        insertScanRecord(ScanRecord(
            id = 0,
            type = 7,
            scanNumber = scanInfo?.scanNumber,
            scanNumberType = scanInfo?.scanNumberType,
            parentId = "",
            scanDate = scanInfo?.scanDate,
            userId = userId,
            transactionId = curTime.toString(),
            status = status
        ))
        return curTime.toString()
    }

    /**
     * 保存 Scan类型表单-派件
     */
    suspend fun saveFormDataDelivery(scanNumberInfoDTO: ScanInfo?, userId:String ,status: Int?): String{
        val curTime = System.currentTimeMillis()
        // Delivery scans write only a transaction and one scan row. There is no ext_info or
        // file_info, so the ext and file lookups for this id return empty lists.
        insertTransaction(
            Transaction(
                id = 0,
                type = 5,
                status = status,
                curTime,
                transactionId = curTime.toString(),
                userId = userId))
        insertScanRecord(ScanRecord(
            id = 0,
            type = 5,
            scanNumber = scanNumberInfoDTO?.scanNumber,
            scanNumberType = scanNumberInfoDTO?.scanNumberType,
            parentId = "",
            scanDate = scanNumberInfoDTO?.scanDate,
            userId = userId,
            transactionId = curTime.toString(),
            status = status
        ))
        return curTime.toString()
    }


    /**
     * 保存表单数据-完成派送
     */
    suspend fun saveFormDataDelivered(deliveredType: String,
                                      deliveredCustomName: String,
                                      userId :String,
                                      proofOfDeliveryUrlList :List<String>?,
                                      electricSignatureUrl :String?,
                                      scanNumberInfoDTOS :List<ScanInfo>?,
                                      longitude: Double = 0.0, latitude: Double = 0.0,
                                      status: Int?) : String{
        val curTime = System.currentTimeMillis()
        insertTransaction(
            Transaction(
                id = 0,
                type = 6,
                status = status,
                curTime,
                transactionId = curTime.toString(),
                userId = userId))
        // deliveredType and deliveredCustomName are read back by getExtInfoDeliveredByTID and
        // getExtInfoDeliveredCustomNameByTID.
        insertExtInfo(ExtInfo(
            id = 0,
            bagNumber = "",
            scanDate = "",
            "",
            problemReason = "",
            problemType = "",
            scheduleDate = "",
            deliveredType = deliveredType,
            deliveredCustomName = deliveredCustomName,
            latitude = latitude,
            longitude = longitude,
            transactionId = curTime.toString()
        ))
        val fileInfoList = mutableListOf<FileInfo>()
        proofOfDeliveryUrlList?.forEach {
            // pathType 2 is shared with saveFormDataReturnDelivered. File type 1 rows are what
            // getFileInfoPicByTID returns.
            fileInfoList.add(FileInfo(
                id = 0,
                type = 1,
                path = it,
                pathType = 2,
                "",
                transactionId = curTime.toString()
            ))
        }
        // The signature row gets file type 2, which getFileInfoSignatureByTID selects. It is
        // written even when electricSignatureUrl is null.
        fileInfoList.add(FileInfo(
            id = 0,
            type = 2,
            path = electricSignatureUrl,
            pathType = 1,
            "",
            transactionId = curTime.toString()
        ))
        insertFileInfoAll(fileInfoList)
        val scanRecordList = mutableListOf<ScanRecord>()
        scanNumberInfoDTOS?.forEach {
            // Scan rows carry type 6 to match the transaction, and their parentId is empty.
            scanRecordList.add(ScanRecord(
                id = 0,
                type = 6,
                scanNumber = it.scanNumber,
                scanNumberType = it.scanNumberType,
                parentId = "",
                scanDate = it.scanDate,
                userId = userId,
                transactionId = curTime.toString(),
                status = status
            ))
        }
        insertScanRecordAll(scanRecordList)
        return curTime.toString()
    }


    /**
     * 保存表单数据-问题件上报
     */
    suspend fun saveFormDataProblem(imgData :List<String>,
                                    scanList :List<CommonScanInfo>,
                                    problemReason :String,
                                    problemType :String,
                                    status :Int,
                                    longitude: Double? = null, latitude: Double? = null,
                                    scheduleDate: String? = null,
                                    userId :String ) :String{
        // status is a non-null Int here, unlike in the other saves.
        val curTime = System.currentTimeMillis()
        insertTransaction(
            Transaction(
                id = 0,
                type = 4,
                status = status,
                curTime,
                transactionId = curTime.toString(),
                userId = userId))
        // scheduleDate, longitude and latitude default to null. getExtInfoProblemStrByTID and
        // getExtInfoProblemDoubleByTID read these columns back.
        insertExtInfo(ExtInfo(
            id = 0,
            bagNumber = "",
            scanDate = "",
            "",
            problemReason = problemReason,
            problemType = problemType,
            scheduleDate = scheduleDate,
            deliveredType = "",
            deliveredCustomName = "",
            latitude = latitude,
            longitude = longitude,
            transactionId = curTime.toString()
        ))
        val fileInfoList = mutableListOf<FileInfo>()
        // No signature row is added here, so only the imgData files exist. An empty imgData writes
        // no file rows.
        imgData.forEach {
            fileInfoList.add(FileInfo(
                id = 0,
                type = 1,
                path = it,
                pathType = 4,
                "",
                transactionId = curTime.toString()
            ))
        }
        insertFileInfoAll(fileInfoList)

        val scanRecordList = mutableListOf<ScanRecord>()
        scanList.forEach {
            // scanNumberType is always set to "waybill" and parentId is empty, so each scan counts
            // once and appears as its own top-level entry.
            scanRecordList.add(ScanRecord(
                id = 0,
                type = 4,
                scanNumber = it.scanNumber,
                scanNumberType = "waybill",
                parentId = "",
                scanDate = it.scanDate,
                userId = userId,
                transactionId = curTime.toString(),
                status = status
            ))
        }
        insertScanRecordAll(scanRecordList)
        return curTime.toString()
    }


    /**
     * 保存表单数据-退件上报
     */
    suspend fun saveFormDataReturnDelivered(
        deliveredType: String,
        proofOfDeliveryUrlList :List<String>?,
        electricSignatureUrl :String?,
        scanNumberInfoDTOS :List<ScanInfo>?,
        deliveredCustomName: String,
        userId :String,
        longitude: Double = 0.0, latitude: Double = 0.0,
        status: Int?) : String{
        val curTime = System.currentTimeMillis()
        // type 3 uses the same row layout as saveFormDataDelivered: ext info, type-1 files with
        // pathType 2, a signature row and scan rows. Only the type code and the parameter order
        // differ.
        insertTransaction(
            Transaction(
                id = 0,
                type = 3,
                status = status,
                curTime,
                transactionId = curTime.toString(),
                userId = userId))
        insertExtInfo(ExtInfo(
            id = 0,
            bagNumber = "",
            scanDate = "",
            "",
            problemReason = "",
            problemType = "",
            scheduleDate = "",
            deliveredType = deliveredType,
            deliveredCustomName = deliveredCustomName,
            latitude = latitude,
            longitude = longitude,
            transactionId = curTime.toString()
        ))
        val fileInfoList = mutableListOf<FileInfo>()
        proofOfDeliveryUrlList?.forEach {
            fileInfoList.add(FileInfo(
                id = 0,
                type = 1,
                path = it,
                pathType = 2,
                "",
                transactionId = curTime.toString()
            ))
        }
        fileInfoList.add(FileInfo(
            id = 0,
            type = 2,
            path = electricSignatureUrl,
            pathType = 1,
            "",
            transactionId = curTime.toString()
        ))
        insertFileInfoAll(fileInfoList)
        val scanRecordList = mutableListOf<ScanRecord>()
        scanNumberInfoDTOS?.forEach {
            scanRecordList.add(ScanRecord(
                id = 0,
                type = 3,
                scanNumber = it.scanNumber,
                scanNumberType = it.scanNumberType,
                parentId = "",
                scanDate = it.scanDate,
                userId = userId,
                transactionId = curTime.toString(),
                status = status
            ))
        }
        insertScanRecordAll(scanRecordList)
        return curTime.toString()
    }

    /**
     * Builds a two-level list from the status-3 scan rows for one type and user. Rows with no
     * parentId become top-level entries. Rows with a parentId go into offlineScanRecordDetail of
     * the entry whose scanNumber equals that parentId within the same transactionId.
     */
    suspend fun getOfflineRecordInfoPendingUpload(type: Int, userId :String): List<ScanRecordInfo>{
        // Rows arrive newest id first, so a packet's waybills are seen before their bag row.
        val res = getOfflineRecordInfo(type,userId)
        val pendingUploadRecords = ArrayList<ScanRecordInfo>()
        res?.forEach {
            if (it.parentId.isNullOrEmpty()){
                var isContained = false
                for (pendingUploadRecord in pendingUploadRecords) {
                    // Top-level rows are deduplicated on scanNumber plus transactionId, because
                    // the child branch below may already have added this row as a parent.
                    if (pendingUploadRecord.scanNumber == it.scanNumber &&
                        pendingUploadRecord.transactionId == it.transactionId) {
                        // A matching entry already exists, so the row is skipped.
                        isContained = true
                    }
                }
                if (!isContained ) {
                    pendingUploadRecords.add(
                        ScanRecordInfo(
                            scanNumber = it.scanNumber,
                            uploadDate = it.scanDate,
                            scanNumberType = it.scanNumberType,
                            offlineScanRecordDetail = null,
                            uploadStatus = it.status,
                            transactionId = it.transactionId,
                        )
                    )
                }
            }else{
                // Example: bag B with waybills W1 and W2 in one transaction are read as W2, W1, B.
                // W2 finds no B entry, so the search below adds B with detail [W2]. W1 then joins
                // it here, giving [W2, W1], and B's own row is skipped as already contained. A
                // child whose parent row is not in the result is dropped.
                var foundInExisting = false

                // Every entry that matches parentId and transactionId receives the child, so if
                // two entries match, each gets its own copy.
                pendingUploadRecords.forEach { existRecord ->
                    if (existRecord.scanNumber == it.parentId && existRecord.transactionId == it.transactionId) {
                        // The detail list is created on first use, because entries added by the
                        // top-level branch start with null.
                        existRecord.offlineScanRecordDetail = existRecord.offlineScanRecordDetail ?: mutableListOf()
                        existRecord.offlineScanRecordDetail!!.add(
                            ScanRecordInfo(
                                scanNumber = it.scanNumber,
                                uploadDate = it.scanDate,
                                scanNumberType = it.scanNumberType,
                                offlineScanRecordDetail = null,
                                uploadStatus = it.status,
                                transactionId = it.transactionId,
                            )
                        )
                        foundInExisting = true
                    }
                }

                // 父记录尚未加入列表时，从查询结果中找到父记录并连同当前子记录一起加入
                if (!foundInExisting) {
                    // Runs only when no parent is already in the list. Parents are matched by
                    // scanNumber and transactionId. Every row whose scanNumber equals parentId
                    // within the same transaction is added as a new entry, each carrying its own
                    // copy of this child.
                    res.forEach {  record ->
                        if(it.parentId == record.scanNumber && it.transactionId == record.transactionId){
                            /**
                             * The new parent entry takes its date and status from the parent row,
                             * and its detail list starts with only the current child.
                             */
                            pendingUploadRecords.add(
                                ScanRecordInfo(scanNumber = record.scanNumber,
                                    uploadDate = record.scanDate,
                                    scanNumberType = record.scanNumberType,
                                    offlineScanRecordDetail = mutableListOf( ScanRecordInfo(
                                        scanNumber = it.scanNumber,
                                        uploadDate = it.scanDate,
                                        scanNumberType = it.scanNumberType,
                                        offlineScanRecordDetail = null,
                                        uploadStatus = it.status,
                                        transactionId = it.transactionId,
                                    ) ),
                                    uploadStatus = record.status,
                                    transactionId = record.transactionId
                                ))
                        }
                    }
                }
            }
        }
        // Entries stay in the order in which they were first added.
        return  pendingUploadRecords
    }

    /**
     * 获取待上传记录数量 - 按类型 7、2、1、5、6、3、4 的顺序返回
     */
    suspend fun getRecordCountNoSubmitByType(userId: String):List<Int>{
        // Each call runs its own getOfflineRecordInfo query, so this makes seven queries. The
        // position in the returned list is what tells the counts apart.
        val res7 = getRecordCountWithBagByType(7,userId)
        val res2 = getRecordCountWithBagByType(2,userId)
        val res1 = getRecordCountWithBagByType(1,userId)
        val res5 = getRecordCountWithBagByType(5,userId)
        val res6 = getRecordCountWithBagByType(6,userId)
        val res3 = getRecordCountWithBagByType(3,userId)
        val res4 = getRecordCountWithBagByType(4,userId)
       return mutableListOf(res7,res2,res1,res5,res6,res3,res4)
    }

    /**
     * Counts pending items, not rows. A waybill nested under a parent adds nothing, while each
     * waybill without a parent and each non-waybill row, such as a bag, adds one. Example: a
     * status-3 packet of bag B plus three waybills counts 1, and a problem report with two scans
     * counts 2.
     */
    suspend fun getRecordCountWithBagByType(type: Int,userId: String):Int{
        var totalCount = 0
        val res = getOfflineRecordInfo(type,userId)
        res?.forEach {
            if (it.scanNumberType == "waybill"){
                if (it.parentId.isNullOrEmpty()){
                    totalCount += 1
                }
            }else{
                totalCount += 1
            }
        }
        return totalCount
    }

    /**
     * 获取所有待上传记录数量
     */
    suspend fun getRecordCountNoSubmit(userId: String): Int{
        // Sums the seven per-type counts, which cover types 1 to 7. Rows of any other type are not
        // counted.
        val res = getRecordCountNoSubmitByType(userId)
        var resTotal = 0
        res.forEach {
            resTotal +=it
        }
        return resTotal
    }

    suspend fun deleteAllDataByTID(transactionId: String) {
        getScanRecordAllByTID(transactionId)?.forEach {
            deleteScanRecord(it)
        }
        getFileInfoAllByTID(transactionId)?.forEach {
            deleteFileInfo(it)
        }
        getExtInfoAllByTID(transactionId)?.forEach {
            deleteExtInfo(it)
        }
        // This runs only after all child rows are gone, and it needs getTransactionInfoByTID to
        // find the transaction row.
        deleteTransaction(getTransactionInfoByTID(transactionId))
    }

}
