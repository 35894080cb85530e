/*
 * Drives TakePhotoManager's two flows, with a content provider registered as the media store.
 * First, the album picker opened by customAlbum lists three JPEGs written to the cache, narrows
 * them to one folder and returns two chosen paths. Then, results fed to onActivityResult start the
 * crop screen, and after its save they hand the cropped file's path to the manager's callback. The
 * crop output's size is read from the file's bounds alone. The picker screens are built with
 * AppTest.open from the intents the manager starts.
 */
package com.cyvidex.selectpic

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvidex.redelivery.AppTest
import com.cyvidex.selectpic.databinding.ActivityCommonCutBinding
import com.cyvidex.selectpic.databinding.ActivityPhotoSelectBinding
import com.cyvidex.selectpic.takephoto.TakePhotoManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The core picker lists a folder's pictures and returns the chosen ones; the crop screen
 * writes the file its caller receives. No screen starts them: they are driven by TakePhotoManager, their caller.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoSelectTest {
    @Before
    fun server() = AppTest.server.reset()

    /** The device's media store: each picture on disk with its folder. */
    class Pictures : ContentProvider() {
        // Answers every query with one row per file, in list order: _id is the index, bucket_id
        // the folder name's hash, bucket_display_name the folder name, _data the path, and any
        // other requested column 0. Selection and sort arguments are ignored.
        override fun query(uri: Uri, columns: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(columns).apply {
                files.forEachIndexed { i, f ->
                    addRow(columns!!.map { when (it) { "_id" -> i; "bucket_id" -> f.parentFile!!.name.hashCode()
                        "bucket_display_name" -> f.parentFile!!.name; "_data" -> f.path; else -> 0 } })
                }
            }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        // A companion list shared by the provider and the test, which fills it before the provider
        // is registered.
        companion object { val files = mutableListOf<File>() }
    }

    @Test
    fun picksFromAFolderThenCrops() {
        val main = AppTest.signIn() as FragmentActivity
        // Two pictures go in Camera and one in Screenshots, each a real 400 by 300 JPEG, so they
        // can be decoded and cropped.
        Pictures.files += listOf("Camera/a.jpg", "Camera/b.jpg", "Screenshots/c.jpg").map { name ->
            File(main.cacheDir, name).apply { parentFile!!.mkdirs()
                outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        }
        Robolectric.setupContentProvider(Pictures::class.java, "media")
        var received: String? = null
        // The callback's first argument is the final path, stored for the crop check at the end.
        val photos = TakePhotoManager(main.supportFragmentManager.fragments.first()) { path, _ -> received = path }

        photos.customAlbum(false, true, 2, true, 9) // up to two, returned on confirm
        val picker = AppTest.open(AppTest.nextStarted())
        val b = binding<ActivityPhotoSelectBinding>(picker)
        AppTest.waitFor("every picture") { b.photoList.adapter!!.itemCount == 3 }
        b.bottomBarLayout.performClick() // the folder list: all pictures, Camera, Screenshots
        // Row 1 is the Camera folder, which comes after the all-pictures row.
        row(b.albumList, 1).performClick()
        AppTest.waitFor("the Camera folder") { b.photoList.adapter!!.itemCount == 2 }
        assertEquals("Camera", b.actionText.text.toString())
        row(b.photoList, 0).performClick()
        row(b.photoList, 1).performClick()
        // Two picks reach the limit of two, and the title shows the count.
        assertEquals("Up to 2 photos (2/2)", b.titleText.text.toString())
        b.confirmButton.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The paths come back in the order they were picked, which is the first two files.
        assertEquals(Pictures.files.take(2).map { it.path }, shadowOf(picker).resultIntent.getStringArrayListExtra("image_urls"))

        photos.setTakePhotoValue(400, 300, 1, 1, 4f / 3) // cut on, in CommonCutActivity
        // Request code 5 with the first picture's uri makes the manager start the crop screen,
        // whose intent is the next one started.
        photos.onActivityResult(main, 5, Activity.RESULT_OK, Intent().setData(Uri.fromFile(Pictures.files[0])))
        val cut = AppTest.open(AppTest.nextStarted())
        binding<ActivityCommonCutBinding>(cut).saveText.performClick()
        // The crop screen's result goes back through request code 6, and the callback then
        // receives its path.
        photos.onActivityResult(main, 6, shadowOf(cut).resultCode, shadowOf(cut).resultIntent)
        assertEquals(shadowOf(cut).resultIntent.data!!.path, received)
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(received, it) }
        val width = main.resources.displayMetrics.widthPixels // the screen-wide output the caller asks for
        // The width is the screen width, and the height is that width divided by 4/3 and
        // truncated: a 320-pixel screen gives 240.
        assertEquals(listOf(width, (width / (4f / 3)).toInt()), listOf(size.outWidth, size.outHeight))
    }

    /**
     * The layout root was inflated through data binding, so its existing binding is looked up
     * rather than bound again.
     */
    private fun <B : ViewDataBinding> binding(a: Activity): B =
        DataBindingUtil.getBinding(a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    /**
     * Scrolls first so the row gets laid out, then waits until it has a view holder.
     */
    private fun row(rv: RecyclerView, i: Int): View {
        rv.scrollToPosition(i)
        AppTest.waitFor("row $i") { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }
}
