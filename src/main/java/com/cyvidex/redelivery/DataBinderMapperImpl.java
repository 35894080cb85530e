/*
 * Data binding mapper for the redelivery module, which maps no layouts of its own. Lookups by
 * layout id here return null and tag lookups return 0. collectDependencies supplies the mappers of
 * four library modules, so the data binding framework can consult them for layouts defined there.
 */
package com.cyvidex.redelivery;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Nothing adds entries, so get returns its default of 0 for every layout id. Neither
     * getDataBinder overload can reach its throw.
     */
    private static final SparseIntArray viewTagIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 4 matches the four mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cyvidex.imbusinesskit.upgrade.DataBinderMapperImpl());
        result.add(new com.cyvidex.imcommonkit.common.DataBinderMapperImpl());
        result.add(new com.cyvidex.selectpic.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        if (viewTagIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // Returns null for a null or empty array, for any layout id absent from viewTagIds, and
        // when the first view is tagged.
        if (views == null || views.length == 0 || viewTagIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, meaning no layout. Any other tag is looked up in an empty map, so
        // it also yields 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module declares no bindable properties, only the shared id 0.
        return localId == 0 ? "_all" : null;
    }

    /**
     * The holder class defers creating the map until getLayoutId first reads it, because nested
     * classes load lazily.
     */
    private static class LayoutIdHolder {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }
}
