/*
 * Concrete binding for the officer search list layout, whose root view is itself the RecyclerView.
 * Construction collects that root, clears its layout tag, registers the binding on it and requests
 * one rebind. With no variables, executeBindings only clears the dirty flags that
 * hasPendingBindings and invalidateAll share under the object lock.
 */
package app.databinding.layout;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentSearchOfficerListBindingImpl extends FragmentSearchOfficerListBinding {
  /**
   * Starts at -1 so every bit reads dirty until the constructor sets it to 0x1 under the lock.
   */
  public long mDirtyFlags = -1L;

  public FragmentSearchOfficerListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root));
  }

  // Collects the root view into slot 0
  private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
    // One slot and no id map: the layout's only view is the root, placed in slot 0.
    return ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
  }
  private FragmentSearchOfficerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[0]
        );
    // searchOfficerList is the root view, so this clears the tag that AppDataBinderMapper matched.
    this.searchOfficerList.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Flags are already 0x1, so hasPendingBindings reports work until executeBindings runs.
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
    return false;
  }

}
