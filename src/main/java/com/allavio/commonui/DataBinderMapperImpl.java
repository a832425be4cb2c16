/*
 * Maps this module's two layouts, action_top_bar and bottom_btn, to their binding classes for the
 * data binding runtime. getDataBinder turns the layout resource id into a local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the expected
 * "layout/<name>_0" string before building the binding. getLayoutId goes the other way, from tag
 * to resource id, and convertBrIdToString turns a variable id into its name. Layouts not listed
 * here give null or 0, and those are left to the mappers that collectDependencies returns.
 */
package com.allavio.commonui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allavio.commonui.databinding.ActionTopBarBindingImpl;
import com.allavio.commonui.databinding.BottomBtnBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves this module's layouts and view tags to their binding classes. Layouts from other
 * modules are resolved by the mappers returned from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIONTOPBAR = 1;
  private static final int LAYOUT_BOTTOMBTN = 2;
  /**
   * SparseIntArray.get returns 0 for an unknown key, so 0 is reserved for "not a layout of this
   * module". The stored values 1 and 2 must match the LAYOUT_ constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_top_bar, LAYOUT_ACTIONTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_btn, LAYOUT_BOTTOMBTN);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // Without a tag, the layout the view came from cannot be checked, so this throws instead of
      // returning null.
      if (tag == null)
        throw new RuntimeException("view must have a tag");
      switch (localizedLayoutId) {
        case LAYOUT_ACTIONTOPBAR:
          // Only the exact tag "layout/action_top_bar_0" is accepted; any other tag throws, with
          // the received value in the message.
          if ("layout/action_top_bar_0".equals(tag))
            return new ActionTopBarBindingImpl(component, view);
          throw new IllegalArgumentException("The tag for action_top_bar is invalid. Received: " + tag);
        case LAYOUT_BOTTOMBTN:
          if ("layout/bottom_btn_0".equals(tag))
            return new BottomBtnBindingImpl(component, view);
          throw new IllegalArgumentException("The tag for bottom_btn is invalid. Received: " + tag);
      }
    }
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0)
      return null;
    // No layout of this module is built from several root views, so after the tag check the result
    // is null, even for a known layoutId.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null)
      throw new RuntimeException("view must have a tag");
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    if (tag == null)
      return 0;
    // For example, "layout/bottom_btn_0" gives R.layout.bottom_btn, and an unlisted tag gives 0.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    return (layoutId != null) ? layoutId.intValue() : 0;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not a key of InnerBrLookup, for example 6.
    return InnerBrLookup.sKeys.get(localId);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(1);
    // Adds the base adapters mapper, so layouts it knows are also resolved.
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return arrayList;
  }
  private static class InnerBrLookup {
    /**
     * Keys 0 to 5 are the only ids whose names convertBrIdToString reports.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actionTitle");
      sKeys.put(2, "btnColor");
      sKeys.put(3, "btnIcon");
      sKeys.put(4, "btnText");
      sKeys.put(5, "btnTextColor");
    }
  }
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);
    static {
      // These keys must equal the tags compared in getDataBinder, or getLayoutId and getDataBinder
      // disagree about a layout.
      sKeys.put("layout/action_top_bar_0", Integer.valueOf(R.layout.action_top_bar));
      sKeys.put("layout/bottom_btn_0", Integer.valueOf(R.layout.bottom_btn));
    }
  }
}
