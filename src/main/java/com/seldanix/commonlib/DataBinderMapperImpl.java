package com.seldanix.commonlib;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.seldanix.commonlib.databinding.ActivityChooseSendBindingImpl;
import com.seldanix.commonlib.databinding.ActivtiyBaseLayoutBindingImpl;
import com.seldanix.commonlib.databinding.ItemTextListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this library's data-binding layouts to their binding classes, and back from a root view's
 * tag to a layout resource id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCHOOSESEND = 1;

  private static final int LAYOUT_ACTIVTIYBASELAYOUT = 2;

  private static final int LAYOUT_ITEMTEXTLIST = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.seldanix.commonlib.R.layout.activity_choose_send, LAYOUT_ACTIVITYCHOOSESEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.seldanix.commonlib.R.layout.activtiy_base_layout, LAYOUT_ACTIVTIYBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.seldanix.commonlib.R.layout.item_text_list, LAYOUT_ITEMTEXTLIST);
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
        case  LAYOUT_ACTIVITYCHOOSESEND: {
          if ("layout/activity_choose_send_0".equals(tag)) {
            return new ActivityChooseSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVTIYBASELAYOUT: {
          if ("layout/activtiy_base_layout_0".equals(tag)) {
            return new ActivtiyBaseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activtiy_base_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTLIST: {
          if ("layout/item_text_list_0".equals(tag)) {
            return new ItemTextListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_list is invalid. Received: " + tag);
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
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "itemData");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_choose_send_0", com.seldanix.commonlib.R.layout.activity_choose_send);
      sKeys.put("layout/activtiy_base_layout_0", com.seldanix.commonlib.R.layout.activtiy_base_layout);
      sKeys.put("layout/item_text_list_0", com.seldanix.commonlib.R.layout.item_text_list);
    }
  }
}
