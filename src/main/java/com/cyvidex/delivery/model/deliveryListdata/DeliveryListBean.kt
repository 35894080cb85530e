/*
 * A mutable list of DeliveryListBeanItem whose overrides only forward to ArrayList, so its
 * behavior is the same as ArrayList's.
 */
package com.cyvidex.delivery.model.deliveryListdata

class DeliveryListBean : ArrayList<DeliveryListBeanItem>() {
    override operator fun contains(element: DeliveryListBeanItem): Boolean = super.contains(element)

    override val size: Int get() = super.size

    override fun indexOf(element: DeliveryListBeanItem): Int {
        return super.indexOf(element)
    }

    /**
     * Removes only the first element that equals the argument, and returns false if none matches.
     */
    override fun remove(element: DeliveryListBeanItem): Boolean {
        return super.remove(element)
    }

    /**
     * Throws IndexOutOfBoundsException unless the index is from 0 to size minus 1.
     */
    override fun removeAt(index: Int): DeliveryListBeanItem {
        return super.removeAt(index)
    }

    override fun lastIndexOf(element: DeliveryListBeanItem): Int {
        return super.lastIndexOf(element)
    }
}
