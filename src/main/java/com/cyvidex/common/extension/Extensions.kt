package com.cyvidex.common.extension

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.entity.node.NodeFooterImp
import com.cyvidex.selectpic.bean.PicBean
import com.cyvidex.selectpic.callback.UploadCompleteCallback
import com.cyvidex.selectpic.loader.TaskLoader
import com.cyvidex.selectpic.utils.SelectPicUtils

import java.io.File
import java.util.UUID

/**
 * 递归填装数据，该函数不会改变原[list]所包含的元素顺序
 *
 */
fun BaseNodeAdapter.flatData(
    list: Collection<BaseNode>,
    isExpanded: Boolean? = null,
): MutableList<BaseNode> {
    val newList = mutableListOf<BaseNode>()
    list.forEach { node ->
        newList.add(node)
        if (node is BaseExpandNode) {
            //只有可展开的node才处理展开不展开
            if (isExpanded == true || node.isExpanded) {
                node.childNode?.let {
                    if (it.isEmpty()) return@let
                    newList.addAll(flatData(it, isExpanded))
                }
            }
            // The state is written after the children are collected, so false still hides this
            // node's children even if it was open before.
            if (isExpanded != null) {
                //按照外部设置的状态进行展开
                node.isExpanded = isExpanded
            }
        } else {
            // Non-expandable nodes always contribute their children.
            node.childNode?.let {
                if (it.isEmpty()) return@let
                newList.addAll(flatData(it, isExpanded))
            }
        }
        // A footer follows the node's whole subtree, so it comes after all descendants.
        if (node is NodeFooterImp) {
            node.footerNode?.let {
                newList.add(it)
            }
        }
    }

    return newList
}

/**
 * 移除这个position的这个node的所有子节点(不包括这个节点本身)
 *
 * @param position 这个节点的position
 * @return 移除了多少个子节点
 */
fun BaseNodeAdapter.removeChildAtFix(position: Int): Int {
    if (position >= data.size) return 0
    val node = data[position]
    var removeNum = 0
    node.childNode?.let {
        if (it.isEmpty()) return@let
        // A collapsed node's children are not in data, so nothing is removed for it.
        if (node is BaseExpandNode) {
            //对可展开的节点进行移除的时候，需要判断是否正处于展开状态
            if (node.isExpanded) {
                // flatData with no flag follows each descendant's own expanded state, matching
                // what is actually shown.
                val removeNodes = flatData(it)
                data.removeAll(removeNodes)
                removeNum += removeNodes.size
            }
        } else {
            //不可展开的节点则直接移除
            val removeNodes = flatData(it)
            data.removeAll(removeNodes)
            removeNum += removeNodes.size
        }
    }
    return removeNum
}

/**
 * 移除这个position的节点及其子节点和footer，只修改数据不通知刷新；由于修改了后面的数据的position，所以请尽量使用倒序的方式改变数据
 *
 * @return 移除了多少个节点
 */
fun BaseNodeAdapter.removeNodesAtFix(position: Int): Int {
    if (position >= data.size) return 0
    var removeNum = 0
    // Children must go first: they sit right after position, so removing the node first would
    // shift them.
    removeNum += removeChildAtFix(position)

    val node = data[position]
    // Read before removal, because the footer will then sit at the same index.
    val hasFooter = node is NodeFooterImp && node.footerNode != null
    this.data.removeAt(position)

    removeNum++
    if (hasFooter) {
        // The same index again, since removing the node moved the footer into its place.
        this.data.removeAt(position)
        removeNum++
    }
    return removeNum
}
/**
 * 获取原始UploadPaths
 * @param context 上下文
 * @param inputFiles 本地路径
 * */
fun getUploadPathsByNew(
    context: Context,
    inputFiles: List<PicBean>,
    callback: UploadCompleteCallback<List<String>>
) {
    // Empty input succeeds at once with an empty list, without starting a task.
    if (inputFiles.isEmpty()) {
        callback.onSuccess(ArrayList())
        return
    }

    Log.i("getUploadPathsByNew", "inputFiles.size:" + inputFiles.map { File(it.path).length() })

    // A random subdirectory per call keeps concurrent compressions from overwriting each other's
    // output.
    val uploadPath = SelectPicUtils.getCacheDirectory(context)
        .absolutePath + "/selectpic/" + UUID.randomUUID().toString() + "/"

    val taskLoader = TaskLoader.getInstance(context.applicationContext)
    taskLoader.execute(object : TaskLoader.Task<List<String>> {

        override fun run(): List<String>? {
            return try {
                SelectPicUtils.compressImages(
                    SelectPicUtils.toPaths(inputFiles),
                    uploadPath
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the callback still fires with null rather than an error.
                null
            }
        }

        override fun postOnMain(result: List<String>?) {
            callback?.apply {
                Log.i("getUploadPathsByNew", "upload.size:" + result?.map { File(it).length() })
                onSuccess(result)
            }
        }
    })

}
/**
 * 记录View的初始padding
 * */
private fun createStateForView(view: View) = view.run {
    // Snapshot taken once, so repeated inset passes add to the original padding instead of
    // stacking.
    ViewPaddingState(paddingLeft, paddingTop, paddingRight, paddingBottom, paddingStart, paddingEnd)
}

/**
 * A convenience function to opt-in to [WindowInsetsCompat] for a [View] and receive the [WindowInsetsCompat] dimensions
 * along with the initial View padding.
 *
 *
 * * Example Usage *
 *
 *
 * `view.doOnApplyWindowInsets { v, insets, padding -> { ... } }`
 *
 * @param f will provide you a [View], its corresponding [WindowInsetsCompat] and a
 * [ViewPaddingState] that holds the view's initial padding. Use this param to then specify what
 * to do with the given information.
 */
fun View.doOnApplyWindowInsets(f: (View, WindowInsetsCompat, ViewPaddingState) -> Unit) {
    // Create a snapshot of the view's padding state
    val viewPaddingState = createStateForView(this)
    // Set an actual OnApplyWindowInsetsListener which proxies to the given
    // lambda, also passing in the original padding state
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        f(v, insets, viewPaddingState)
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
    // request some insets
    requestApplyInsetsWhenAttached()
}

/**
 * Call [View.requestApplyInsets] in a safe away. If we're attached it calls it straight-away.
 * If not it sets an [View.OnAttachStateChangeListener] and waits to be attached before calling
 * [View.requestApplyInsets].
 */
fun View.requestApplyInsetsWhenAttached() {
    // An inset request made before attachment is dropped, so it is postponed until the view
    // attaches.
    if (isAttachedToWindow) {
        // We're already attached, just request as normal
        requestApplyInsets()
    } else {
        // We're not attached to the hierarchy, add a listener to
        // request when we are
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // The listener is never removed, so it requests insets again on every reattach.
            override fun onViewAttachedToWindow(v: View) {
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * Update this view's leftMargin, topMargin, rightMargin and bottomMargin. If this view's layoutParams is not
 * ViewGroup.MarginLayoutParams (or a subclass such as ConstraintLayout.LayoutParams),
 * this view's margins stay the same.
 *
 * @param left The new value of leftMargin
 * @param top The new value of topMargin
 * @param right The new value of rightMargin
 * @param bottom The new value of bottomMargin
 */
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    // Other layout param types have no margins, and the call does nothing.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            left,
            top,
            right,
            bottom
        )
        requestLayout()
    }
}
