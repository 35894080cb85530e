/*
 * Runs a photo flow: it captures from the camera or picks from the gallery, optionally crops the
 * image, and hands a file path to OnTakePhotoListener. takePhoto and pickPhoto start activities
 * with request codes 4 and 5. The host must forward results to onActivityResult. That method
 * either delivers the path at once, or, when takePhotoValue.cutting is 1, starts a crop with code
 * 6 and delivers the cropped file later. The temp files under mRootPath, together with
 * takePhotoValue, activity and fragment, are shared across these calls. The companion object turns
 * document, content and file Uris into filesystem paths through the MediaStore "_data" column.
 */
package com.cyvidex.selectpic.takephoto

import android.annotation.TargetApi
import android.app.Activity
import android.content.ClipData
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.cyvidex.core.common.utils.takephoto.CommonCutActivity
import com.cyvidex.core.common.utils.takephoto.OwnerCutActivity
import com.cyvidex.core.common.utils.takephoto.photo.PhotoSelectActivity
import com.cyvidex.selectpic.takephoto.photo.PhotoBuilder
import com.cyvidex.selectpic.utils.StringUtils

import java.io.File

import kotlin.jvm.JvmName
import kotlin.jvm.JvmOverloads

/**
 * Each instance reuses two fixed temp file names under mRootPath, so a new capture or crop deletes
 * and replaces the previous file.
 */
class TakePhotoManager {

    /**
     * When this is null, results are delivered without cropping. It is reset to null after every
     * crop result, so it must be set again before the next cropped capture.
     */
    var takePhotoValue: TakePhotoValue? = null
    /**
     * When this is empty, takePhotoBase and requestClipPhoto return without starting anything, and
     * the listener is never called.
     */
    private var mRootPath: String

    private var imageUri: Uri? = null
    private var listener: OnTakePhotoListener? = null
    private var activity: Activity? = null
    private var fragment: Fragment? = null
    /**
     * Passed unchanged to the listener with every delivered path.
     */
    var isUpload = false


    /**
     * fragment stays null here, so crops are started from the activity.
     */
    constructor(activity: Activity?, listener: OnTakePhotoListener?) {
        this.activity = activity
        this.mRootPath = FileUtil.getRootPathWithSdcard(activity)
        this.listener = listener
    }

    /**
     * activity comes from fragment.activity. The fragment must therefore be attached, because
     * later activity!! calls throw NullPointerException when it is null.
     */
    constructor(fragment: Fragment?, listener: OnTakePhotoListener?) {
        this.fragment = fragment
        this.activity = fragment?.activity
        this.mRootPath = FileUtil.getRootPathWithSdcard(fragment?.activity)
        this.listener = listener
    }

    /**
     * cutting is 1 to crop and any other value to skip cropping. cuttingType picks the cropper and
     * defaults to 0, the system crop.
     */
    class TakePhotoValue @JvmOverloads constructor(
        var width: Int,
        var height: Int,
        var cutting: Int,
        var cuttingType: Int = 0
    ) {
        //宽高比例 - 默认1:1
        var mAspectRatio: Float = 1f
        var identityType: Int = 0
        var takeType: Int = 0

        constructor(
            width: Int,
            height: Int,
            cutting: Int,
            cuttingType: Int,
            mAspectRatio: Float
        ) : this(width, height, cutting, cuttingType) {
            this.mAspectRatio = mAspectRatio
        }
    }

    /**
     * Uses cuttingType 0 (system crop) and an aspect ratio of 1.
     */
    fun setTakePhotoValue(width: Int, height: Int, cutting: Int) {
        takePhotoValue = TakePhotoValue(
            width = width,
            height = height,
            cutting = cutting
        )
    }

    fun setTakePhotoValue(width: Int, height: Int, cutting: Int, cuttingWay: Int) {
        takePhotoValue = TakePhotoValue(
            width = width,
            height = height,
            cutting = cutting,
            cuttingType = cuttingWay
        )
    }

    /*
       width 按照宽高比例就近裁剪（ row/col 1:1 输出就是1:1裁剪）
       height
       cutting = 0 不裁剪，1 裁剪
       cuttingWay = 0:系统裁剪，1/3:CommonCutActivity裁剪，2:OwnerCutActivity裁剪
       mAspectRatio = 尺寸比例
    */
    fun setTakePhotoValue(
        width: Int,
        height: Int,
        cutting: Int,
        cuttingWay: Int,
        aspectRatio: Float
    ) {
        takePhotoValue = TakePhotoValue(
            width = width,
            height = height,
            cutting = cutting,
            cuttingType = cuttingWay,
            mAspectRatio = aspectRatio
        )
    }

    /**
     * Has no effect while takePhotoValue is null, so it must be called after setTakePhotoValue.
     */
    fun setTakePhotoType(takeType: Int, identityType: Int) {
        takePhotoValue?.apply {
            this.takeType = takeType
            this.identityType = identityType
        }
    }

    @JvmName("setUpload1")
    fun setUpload1(isUpload: Boolean) {
        this.isUpload = isUpload
    }

    fun takePhoto(fragment: Fragment) {
        takePhotoBase(fragment)
    }

    /**
     * 拍照
     */
    private fun takePhotoBase(fragment: Fragment) {
        if (StringUtils.isEmpty(mRootPath)) {
            return
        }
        // The camera writes into this file. A leftover file from an earlier capture is removed
        // first, so only the new shot is read back.
        val fileTemp = File(mRootPath, CAMERA_PHOTO_PATH)
        if (fileTemp.exists()) {
            fileTemp.delete()
        }
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var imageUri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            imageUri = FileProvider.getUriForFile(
                activity!!,
                activity!!.applicationContext.packageName + ".fileprovider",
                fileTemp
            )
        } else {
            imageUri = Uri.fromFile(fileTemp)
        }
        this.imageUri = imageUri
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // The result comes back to branch 4 of onActivityResult, which rebuilds the file from
        // mRootPath and CAMERA_PHOTO_PATH instead of reading imageUri.
        fragment.startActivityForResult(cameraIntent, 4)
    }

    /**
     * 系统相册
     */
    fun pickPhoto(fragment: Fragment) {
        // Falls back to ACTION_GET_CONTENT when no activity on the device answers ACTION_PICK.
        if (isSupportAction(activity!!.applicationContext, Intent.ACTION_PICK)) {
            pickPhotoBase(fragment, Intent.ACTION_PICK)
        } else {
            pickPhotoBase(fragment, Intent.ACTION_GET_CONTENT)
        }
    }

    /**
     * 自定义相册
     */
    fun customAlbum(
        isCut: Boolean,
        isUpload: Boolean,
        imgCount: Int,
        isMultiple: Boolean,
        resultCode: Int
    ) {
        // These isUpload and isCut arguments go to the builder only. The manager's own isUpload
        // field and takePhotoValue are left untouched.
        val photoBuilder = PhotoBuilder
            .build()
            .setMaxSize(imgCount)
            .setUpload(isUpload)
            .setMultiple(isMultiple)
            .setCut(isCut)
            .setResultCode(resultCode)

        // Prefers the fragment, so the selection result is returned to it rather than to its
        // activity.
        if (fragment != null) {
            PhotoSelectActivity.run(fragment!!, photoBuilder)
        } else {
            PhotoSelectActivity.run(activity!!, photoBuilder)
        }
    }

    /**
     * 系统相册
     *
     * @param action ACTION_PICK if the device supports it,
     * otherwise ACTION_GET_CONTENT
     */
    private fun pickPhotoBase(
        fragment: Fragment,
        action: String
    ) {
        // The action set on the next line replaces ACTION_PICK, so the action argument is the one
        // actually used.
        val photoPickerIntent = Intent(Intent.ACTION_PICK)
        photoPickerIntent.action = action
        photoPickerIntent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "image/*"
        )
        // Returns to branch 5 of onActivityResult.
        fragment.startActivityForResult(photoPickerIntent, 5)
    }

    /**
     * 请求裁剪
     *
     * @param uri 源 uri
     */
    private fun requestClipPhoto(uri: Uri?) {
        // A null Uri or an empty root ends the flow with no crop and no listener call.
        if (uri == null || StringUtils.isEmpty(mRootPath)) {
            return
        }
        val fileTemp = File(mRootPath, CLIP_PHOTO_PATH)
        if (fileTemp.exists()) {
            fileTemp.delete()
        }
        // Resolved from the original Uri and sent as the "file_path" extra, so the in-app cut
        // activities receive a path as well as the data Uri.
        val path = getImagePath(activity, uri)
        // takePhotoValue is non-null here, because this is only called from inside
        // takePhotoValue?.apply in onActivityResult. A cuttingType outside 0..3 returns silently
        // and nothing is delivered.
        val intent = when (takePhotoValue!!.cuttingType) {
            2 -> Intent(activity, OwnerCutActivity::class.java)
            3 -> {
                Intent(activity, CommonCutActivity::class.java).apply {
                    putExtra("cutFrom", 0)
                    putExtra("aspectRatio", takePhotoValue!!.mAspectRatio)
                }
            }
            1 -> {
                Intent(activity, CommonCutActivity::class.java).apply {
                    putExtra("cutFrom", 1)
                    putExtra("aspectRatio", takePhotoValue!!.mAspectRatio)
                }
            }
            0 -> {
                Intent("com.android.camera.action.CROP")
            }
            else -> return
        }
        // The system crop runs in another app, so from N on its file Uris go through the
        // FileProvider with read and write grants, as for the camera.
        val shareUris = takePhotoValue!!.cuttingType == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        // A camera result arrives as a file Uri and is converted for the system crop, while a
        // gallery content Uri is passed through unchanged.
        val dataUri = if (shareUris && FILE.equals(uri.scheme, ignoreCase = true)) toProviderUri(File(uri.path!!)) else uri
        intent.setDataAndType(dataUri, "image/*")
        intent.putExtra("file_path", path)
        setCropBorderSize(intent)
        // The in-app cut activities get a plain file Uri for the output, because they run in this
        // app's own process.
        val outputUri = if (shareUris) toProviderUri(fileTemp) else Uri.fromFile(fileTemp)
        if (shareUris) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // The grant flags also cover Uris in clipData, so this lets the crop app write to the
            // output Uri, which EXTRA_OUTPUT alone would not grant.
            intent.clipData = ClipData.newRawUri(null, outputUri)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        intent.putExtra(
            "outputFormat",
            Bitmap.CompressFormat.JPEG.toString()
        )
        // The result is read from CLIP_PHOTO_PATH on disk, not from a bitmap in the result Intent.
        intent.putExtra("return-data", false)
        // Returns to branch 6 of onActivityResult.
        if (fragment != null) {
            fragment!!.startActivityForResult(intent, 6)
        } else {
            activity!!.startActivityForResult(intent, 6)
        }
    }

    private fun toProviderUri(file: File): Uri {
        return FileProvider.getUriForFile(
            activity!!,
            activity!!.applicationContext.packageName + ".fileprovider",
            file
        )
    }

    /**
     * Fixes the crop box to the screen width and derives the height from width:height. For
     * example, width 3, height 4 and a screen 1080 pixels wide give scale 0.75 and borderHeight
     * 1440, so aspect and output are 1080x1440. If either value is 0, no size extras are added.
     */
    private fun setCropBorderSize(intent: Intent) {
        val width = takePhotoValue!!.width
        val height = takePhotoValue!!.height
        if (width != 0 && height != 0) {
            val scale: Float = width.toFloat() * 1.0f / height.toFloat() * 1.0f
            // The fragment's host activity is used when a fragment exists, otherwise the stored
            // activity.
            val screenWidth: Int = fragment?.requireActivity()?.applicationContext?.resources?.displayMetrics?.widthPixels ?: let {
                activity!!.applicationContext.resources.displayMetrics.widthPixels
            }
            val borderHeight: Float = screenWidth / scale
            //输出计算
            intent.putExtra("scaleUpIfNeeded", true)
            intent.putExtra("aspectX", screenWidth)
            intent.putExtra("aspectY", borderHeight.toInt())
            intent.putExtra("outputX", screenWidth)
            intent.putExtra("outputY", borderHeight.toInt())
        }
    }

    fun onActivityResult(context: Context?, requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled camera, gallery or crop ends the flow without a callback, and any temp file
        // stays on disk.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }

        when (requestCode) {
            //拍照
            4 -> {
                val tempImgFile = File(mRootPath, CAMERA_PHOTO_PATH)
                takePhotoValue?.apply {
                    // When a crop is requested, return skips direct delivery, and the path arrives
                    // later through branch 6.
                    if (cutting == 1) {
                        requestClipPhoto(Uri.fromFile(tempImgFile))
                        return
                    }
                }
                getPhotoPath(tempImgFile.absolutePath)
            }
            //相册
            5 -> {
                // data or its Uri may be null, in which case getPhotoPath returns without calling
                // the listener.
                val uri = data?.data
                takePhotoValue?.apply {
                    if (cutting == 1) {
                        requestClipPhoto(uri)
                        return
                    }
                }
                getPhotoPath(context, uri)
            }
            //剪裁
            6 -> {
                // Cleared before the existence check, so settings are dropped even when the crop
                // produced no file. In that case the listener is not called.
                takePhotoValue = null
                val crop = File(mRootPath, CLIP_PHOTO_PATH)
                if (!crop.exists()) {
                    return
                }
                getPhotoPath(crop.absolutePath)
            }
        }
    }

    /**
     * Resolves the Uri through getImagePath. A null Uri, or a Uri that yields a null or empty
     * path, produces no callback.
     */
    fun getPhotoPath(context: Context?, uri: Uri?) {
        if (uri == null) {
            return
        }
        val imagePath: String? = getImagePath(context, uri)
        if (StringUtils.isEmpty(imagePath)) {
            return
        }
        getPhotoPath(imagePath)
    }

    /**
     * With no listener set, the path is dropped.
     */
    fun getPhotoPath(path: String?) {
        if (listener != null) {
            listener!!.onTakePath(path, isUpload)
        }
    }

    companion object {
        private val TAG = TakePhotoManager::class.java.simpleName
        private const val PRIMARY = "primary"
        private const val CONTENT = "content"
        private const val FILE = "file"

        /**
         * Compared with the type prefix of a media document id, such as "image" in "image:17".
         */
        private const val IMAGE = "image"
        private const val VIDEO = "video"
        private const val AUDIO = "audio"

        //拍照时临时加载的文件名称
        const val CAMERA_PHOTO_PATH = "temp_camera_image.jpg"
        //裁剪图片生成的临时文件位置
        private const val CLIP_PHOTO_PATH = "temp_clip_image.jpg"

        /**
         * 检查设备是否支持某种功能
         *
         * @param context applicationContext
         * @param action  Intent.ACTION...
         */
        private fun isSupportAction(context: Context, action: String): Boolean {
            // MATCH_DEFAULT_ONLY counts only activities that accept implicit intents with
            // CATEGORY_DEFAULT.
            val resolveInfoList = context.packageManager.queryIntentActivities(
                Intent(action),
                PackageManager.MATCH_DEFAULT_ONLY
            )
            return resolveInfoList.size > 0
        }

        /**
         * Reads the "_data" column of the first row. A null Uri throws inside the try block, and
         * that error, like any query error, is printed and yields null. The cursor is closed in
         * every case.
         */
        fun getDataColumn(
            context: Context,
            uri: Uri?,
            selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            var cursor: Cursor? = null
            val column = "_data"
            val projection = arrayOf(column)
            var returnPath: String? = null
            try {
                cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex: Int = cursor.getColumnIndexOrThrow(column)
                    returnPath = cursor.getString(columnIndex)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            return returnPath
        }

        fun isDownloadsDocument(uri: Uri): Boolean {
            return "com.android.providers.downloads.documents" == uri.authority
        }

        /**
         * 通过uri获取图片文件路径
         *
         * @param imageUri 需要获取的uri
         * @return 返回uri对应的文件路径
         */
        @TargetApi(Build.VERSION_CODES.KITKAT)
        fun getImagePath(context: Context?, imageUri: Uri?): String? {
            // Document Uris are handled on KitKat and later. Other content Uris are queried
            // directly, and file Uris return their path. Any other case, including a non-primary
            // storage volume, ends at the final return null.
            if (context == null || imageUri == null) {
                return null
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, imageUri)) {
                if (isExternalStorageDocument(imageUri)) {
                    val docId = DocumentsContract.getDocumentId(imageUri)
                    // A document id looks like "primary:DCIM/a.jpg". Only the "primary" volume is
                    // handled, and the part after the colon is joined to the external storage root.
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]
                    if (PRIMARY.equals(type, ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory()
                            .toString() + File.separator + split[1]
                    }
                } else if (isDownloadsDocument(imageUri)) { // DownloadsProvider
                    val id = DocumentsContract.getDocumentId(imageUri)
                    // A downloads id is parsed as a long. A non-numeric id is looked up through
                    // the document Uri itself.
                    val numericId = id.toLongOrNull() ?: return getDataColumn(context, imageUri, null, null)
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        numericId
                    )
                    return getDataColumn(context, contentUri, null, null)
                } else if (isMediaDocument(imageUri)) {
                    val docId = DocumentsContract.getDocumentId(imageUri)
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]
                    var contentUri: Uri? = null
                    // "image:17" queries the images table with _id=17. A type other than image,
                    // video or audio leaves contentUri null, and getDataColumn then returns null.
                    if (IMAGE == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if (VIDEO == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if (AUDIO == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    val selection = "_id=?"
                    val selectionArgs = arrayOf(split[1])
                    return getDataColumn(context, contentUri, selection, selectionArgs)
                }
            } else if (CONTENT.equals(imageUri.scheme, ignoreCase = true)) {
                // For a Google Photos Uri, the last path segment is returned as the path, without
                // a query.
                return if (isGooglePhotosUri(imageUri)) imageUri.lastPathSegment else getDataColumn(context, imageUri, null, null)
            } else if (FILE.equals(imageUri.scheme, ignoreCase = true)) {
                return imageUri.path
            }
            return null
        }

        fun isExternalStorageDocument(uri: Uri): Boolean {
            return "com.android.externalstorage.documents" == uri.authority
        }

        fun isMediaDocument(uri: Uri): Boolean {
            return "com.android.providers.media.documents" == uri.authority
        }

        fun isGooglePhotosUri(uri: Uri): Boolean {
            return "com.google.android.apps.photos.content" == uri.authority
        }
    }
}
