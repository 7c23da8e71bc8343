package app.databinding.layout;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentSearchOfficerListBindingImpl extends FragmentSearchOfficerListBinding {
  public long mDirtyFlags = -1L;

  public FragmentSearchOfficerListBindingImpl(i.k.d_2 bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root));
  }

  // Collects the root view into slot 0
  private static Object[] mapBindings(i.k.d_2 bindingComponent, View root) {
    // No id map is passed, so only slot 0 is filled. The root view itself must be a RecyclerView,
    // or the cast in the constructor throws ClassCastException.
    Object[] bindings = new Object[1];
    ViewDataBinding.e(bindingComponent, root, bindings, null, true);
    return bindings;
  }
  private FragmentSearchOfficerListBindingImpl(i.k.d_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[0]
        );
    // Clears the plain tag on the RecyclerView. The binding is stored on the root under its own
    // key on the next line.
    this.recyclerView.setTag(null);
    root.setTag(i.k.g.a.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    g();
  }

  @Override
  public void a() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean c() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

}
