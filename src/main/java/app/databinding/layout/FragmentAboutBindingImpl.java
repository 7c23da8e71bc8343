/*
 * Concrete binding for the about layout. The public constructor walks the inflated view tree once
 * through mapBindings, then the private constructor casts each collected slot to its view type and
 * hands it to the abstract base. Construction registers this binding on the root, sets the dirty
 * flags to a single pending bit and requests a rebind. The layout has no variables, so
 * executeBindings only clears the flags, and hasPendingBindings and invalidateAll read and reset
 * that same flag word under the object's lock.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valdator.onneshon.R;

public class FragmentAboutBindingImpl extends FragmentAboutBinding {
  /**
   * Maps each view id in the layout to its slot in the bindings array; slot 0 is kept for the
   * root, so the slots run from 1 to 11.
   */
  public static final SparseIntArray viewIdsMap = new SparseIntArray();

  static {
    viewIdsMap.put(R.id.imvBrowseApp, 1);
    viewIdsMap.put(R.id.tvBrowseApp, 2);
    viewIdsMap.put(R.id.btnSendEmail, 3);
    viewIdsMap.put(R.id.btnRateApp, 4);
    viewIdsMap.put(R.id.btnShareApp, 5);
    viewIdsMap.put(R.id.llCheckOtherApps, 6);
    viewIdsMap.put(R.id.tvCheckOtherApps, 7);
    viewIdsMap.put(R.id.tvBrowseMk, 8);
    viewIdsMap.put(R.id.ivmBrowseMk, 9);
    viewIdsMap.put(R.id.tvBrowseBk, 10);
    viewIdsMap.put(R.id.ivmBrowseBk, 11);
  }
  /**
   * Starts with every bit set. The constructor narrows it to 0x1 and executeBindings() clears it
   * to 0. Every read and write locks on this.
   */
  public long mDirtyFlags = -1L;
  public final ScrollView mboundView0;

  public FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root));
  }

  // Collects the views listed in viewIdsMap; slot 0 holds the root view
  private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
    // 12 is the array length: the root in slot 0 plus the 11 ids mapped in viewIdsMap.
    return ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdsMap);
  }
  private FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order must match the base constructor's parameters, for example slot 4 (btnRateApp)
    // becomes rateAppButton and slot 3 (btnSendEmail) becomes sendEmailButton; the 0 means no
    // observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Clears the layout tag that AppDataBinderMapper matched to choose this class.
    this.mboundView0.setTag(null);
    // Stores this binding on the root under the data binding id, so the library can find it from
    // the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The flags are set to 0x1 before this call, so hasPendingBindings() reports pending work until
    // executeBindings() clears it.
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There is nothing to bind, so running the bindings only marks the state clean.
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resets to the same single pending bit the constructor sets, not to -1.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change calls for a rebind.
    return false;
  }

}
