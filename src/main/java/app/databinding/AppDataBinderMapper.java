/*
 * Maps a layout resource id and the tag on its root view to the binding class for that layout, for
 * two layouts, and maps a tag back to its layout id. getDataBinder first turns the resource id
 * into a local id through layoutIdMap, then checks the root view's tag before building the
 * matching binding, so the map entry and the tag must both agree. collectDependencies returns one
 * further mapper, from the base adapters library.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valdator.onneshon.R;

import app.databinding.layout.FragmentAboutBindingImpl;
import app.databinding.layout.FragmentSearchOfficerListBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * The local ids must stay above 0. SparseIntArray.get returns 0 for an unknown key, and the two
   * getDataBinder methods treat 0 as a layout they do not handle.
   */
  private static final int LAYOUT_FRAGMENTABOUT = 1;

  private static final int LAYOUT_FRAGMENTSEARCHOFFICERLIST = 2;

  /**
   * Filled once in the static block with two entries, so its initial capacity of 2 is never
   * exceeded.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    layoutIdMap.put(R.layout.fragment_search_officer_list, LAYOUT_FRAGMENTSEARCHOFFICERLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedLayoutId) {
    // For example R.layout.fragment_about gives 1 and takes the first case; any unmapped id gives
    // 0 and falls through to return null.
    int layoutId = layoutIdMap.get(localizedLayoutId);
    if(layoutId > 0) {
      // The tag must equal the layout's own tag string; a missing tag throws RuntimeException, and
      // a tag matching neither case string throws IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(layoutId) {
        case LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSEARCHOFFICERLIST: {
          if ("layout/fragment_search_officer_list_0".equals(tag)) {
            return new FragmentSearchOfficerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_officer_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // Only a mapped layout whose first view has no tag throws; a null or empty array, an unmapped
    // layout or a tagged first view all return null, so this mapper never builds a binding from
    // several root views.
    if(view == null || view.length == 0 || layoutIdMap.get(layoutId) <= 0 || view[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // The reverse of the tag checks in getDataBinder; any other tag, null included, returns 0,
    // since equals is called on the literal.
    if ("layout/fragment_about_0".equals(tag)) {
      return R.layout.fragment_about;
    }
    if ("layout/fragment_search_officer_list_0".equals(tag)) {
      return R.layout.fragment_search_officer_list;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layouts declare no variables; 0 is data binding's "_all".
    return localId == 0 ? "_all" : null;
  }
}
