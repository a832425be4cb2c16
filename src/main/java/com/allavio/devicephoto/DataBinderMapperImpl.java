/*
 * Maps this module's three data-binding layouts to their binding classes. A layout resource id is
 * first turned into a local code from 1 to 3, then the view's tag is checked against the expected
 * tag string, and the matching binding is built. The class also turns tag strings back into layout
 * ids and binding variable ids into names. It lists the mappers of two other modules so their
 * layouts can be resolved too.
 */
package com.allavio.devicephoto;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allavio.devicephoto.databinding.ActivityDevicePhotosBindingImpl;
import com.allavio.devicephoto.databinding.LayoutDemoImageBindingImpl;
import com.allavio.devicephoto.databinding.LayoutDemosetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYDEVICEPHOTOS = 1;
  
  private static final int LAYOUT_LAYOUTDEMOIMAGE = 2;
  
  private static final int LAYOUT_LAYOUTDEMOSET = 3;
  
  /**
   * Keyed by layout resource id, with the local codes above as values; SparseIntArray returns 0
   * for any id not put here, and callers treat 0 as a layout this class does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
  
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_photos, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_demo_image, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_demoset, 3);
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      if (tag == null)
        throw new RuntimeException("view must have a tag"); 
      // Example: for R.layout.layout_demo_image the code is 2, so the view's tag must equal
      // layout/layout_demo_image_0, or an IllegalArgumentException names the tag received.
      if (localizedLayoutId != 1) {
        if (localizedLayoutId != 2) {
          if (localizedLayoutId == 3) {
            if ("layout/layout_demoset_0".equals(tag))
              return new LayoutDemosetBindingImpl(component, view); 
            throw new IllegalArgumentException("The tag for layout_demoset is invalid. Received: " + tag);
          } 
        } else {
          if ("layout/layout_demo_image_0".equals(tag))
            return new LayoutDemoImageBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for layout_demo_image is invalid. Received: " + tag);
        } 
      } else {
        if ("layout/activity_device_photos_0".equals(tag))
          return new ActivityDevicePhotosBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for activity_device_photos is invalid. Received: " + tag);
      } 
    } 
    // Reached for layout ids not in the lookup, whose code is 0.
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views != null) {
      if (views.length == 0)
        return null; 
      // None of the three layouts is bound from a view array here, so after the first view's tag
      // is checked the method still returns null.
      if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0)
        if (views[0].getTag() == null)
          throw new RuntimeException("view must have a tag");  
    } 
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same as no layout.
    if (tag == null)
      return 0; 
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    return (layoutId != null) ? layoutId.intValue() : 0;
  }
  
  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 to 6 are in the table; any other id gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(2);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.allavio.commonui.DataBinderMapperImpl());
    return arrayList;
  }
  
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);
    
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actionTitle");
      sKeys.put(2, "btnColor");
      sKeys.put(3, "btnIcon");
      sKeys.put(4, "btnText");
      sKeys.put(5, "btnTextColor");
      sKeys.put(6, "heading");
    }
  }
  
  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag, but it gives resource ids rather than
   * local codes.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);
    
    static {
      sKeys.put("layout/activity_device_photos_0", Integer.valueOf(R.layout.activity_device_photos));
      sKeys.put("layout/layout_demo_image_0", Integer.valueOf(R.layout.layout_demo_image));
      sKeys.put("layout/layout_demoset_0", Integer.valueOf(R.layout.layout_demoset));
    }
  }
}
