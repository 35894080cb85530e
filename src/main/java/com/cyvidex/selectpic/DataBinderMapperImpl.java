/*
 * Data binding mapper for this module: it turns a layout resource id and its inflated root view
 * into the matching generated binding class. A layout id is first converted to a local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then equal the expected
 * "layout/<name>_0" string before the binding is built. getLayoutId runs the other way, from tag
 * to layout id, and convertBrIdToString names binding variable ids. collectDependencies links in
 * the androidx base adapters mapper.
 */
package com.cyvidex.selectpic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvidex.selectpic.databinding.ActivityCommonCutBindingImpl;
import com.cyvidex.selectpic.databinding.ActivityOwnerCutBindingImpl;
import com.cyvidex.selectpic.databinding.ActivityPhotoSelectBindingImpl;
import com.cyvidex.selectpic.databinding.ItemAlbumSelectBindingImpl;
import com.cyvidex.selectpic.databinding.ItemPhotoAlsoSelectBindingImpl;
import com.cyvidex.selectpic.databinding.ItemPhotoSelectBindingImpl;
import com.cyvidex.selectpic.databinding.ItemSampleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, and the
   * lookups treat 0 as not handled here.
   */
  private static final int LAYOUT_ACTIVITYCOMMONCUT = 1;

  private static final int LAYOUT_ACTIVITYOWNERCUT = 2;

  private static final int LAYOUT_ACTIVITYPHOTOSELECT = 3;

  private static final int LAYOUT_ITEMALBUMSELECT = 4;

  private static final int LAYOUT_ITEMPHOTOALSOSELECT = 5;

  private static final int LAYOUT_ITEMPHOTOSELECT = 6;

  private static final int LAYOUT_ITEMSAMPLE = 7;

  /**
   * Eight ids go into a table sized for seven, and the array grows as needed. Two ids share
   * LAYOUT_ACTIVITYPHOTOSELECT, so either layout must carry the tag
   * "layout/activity_photo_select_0" to bind.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a, LAYOUT_ACTIVITYCOMMONCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c, LAYOUT_ACTIVITYOWNERCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d, LAYOUT_ACTIVITYPHOTOSELECT);
    // PhotoSelectActivity sets its content by this name, so it maps to the same binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_select, LAYOUT_ACTIVITYPHOTOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l, LAYOUT_ITEMALBUMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.o, LAYOUT_ITEMPHOTOALSOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo_select, LAYOUT_ITEMPHOTOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.w, LAYOUT_ITEMSAMPLE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMONCUT: {
          if ("layout/activity_common_cut_0".equals(tag)) {
            return new ActivityCommonCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOWNERCUT: {
          if ("layout/activity_owner_cut_0".equals(tag)) {
            return new ActivityOwnerCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_owner_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOSELECT: {
          if ("layout/activity_photo_select_0".equals(tag)) {
            return new ActivityPhotoSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUMSELECT: {
          if ("layout/item_album_select_0".equals(tag)) {
            return new ItemAlbumSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTOALSOSELECT: {
          if ("layout/item_photo_also_select_0".equals(tag)) {
            return new ItemPhotoAlsoSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo_also_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTOSELECT: {
          if ("layout/item_photo_select_0".equals(tag)) {
            return new ItemPhotoSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAMPLE: {
          if ("layout/item_sample_0".equals(tag)) {
            return new ItemSampleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sample is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives the variable name for a BR id: "_all" for 0, and null for any id not listed.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.firstBindingId, "firstBindingId");
      sKeys.put(BR.secondBindingId, "secondBindingId");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by root view tag; each value is the layout id whose binding expects that tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_common_cut_0", R.layout.a);
      sKeys.put("layout/activity_owner_cut_0", R.layout.c);
      sKeys.put("layout/activity_photo_select_0", R.layout.d);
      sKeys.put("layout/item_album_select_0", R.layout.l);
      sKeys.put("layout/item_photo_also_select_0", R.layout.o);
      sKeys.put("layout/item_photo_select_0", R.layout.item_photo_select);
      sKeys.put("layout/item_sample_0", R.layout.w);
    }
  }
}
