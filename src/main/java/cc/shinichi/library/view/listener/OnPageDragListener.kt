package cc.shinichi.library.view.listener

import android.view.MotionEvent

/**
 * Des: View 拖动的手势监听器
 */
abstract class OnPageDragListener {

    /**
     * @param translationY 拖动过程中 Y 方向的视图变化距离 px 值
     */
    abstract fun onDrag(event: MotionEvent?, translationY: Float)
}
