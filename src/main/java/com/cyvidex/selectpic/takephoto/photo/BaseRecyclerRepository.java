/*
 * Base item for the multi-type photo lists, carrying the view type an adapter uses to choose a
 * holder.
 */
package com.cyvidex.selectpic.takephoto.photo;

/**
 * description 基础item多类型实体
 */
public class BaseRecyclerRepository {
    /**
     * 用于item 类型判断  默认为 PhotoSelectItemType.READY_ITEM
     */
    public int viewType = PhotoSelectItemType.READY_ITEM;

    public BaseRecyclerRepository() {
    }

    public BaseRecyclerRepository(int viewType) {
        this.viewType = viewType;
    }
}
