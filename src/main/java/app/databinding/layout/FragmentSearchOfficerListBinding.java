/*
 * Abstract binding for the officer search list layout, exposing its one RecyclerView as
 * searchOfficerList after passing the root and field count to ViewDataBinding.
 */
package app.databinding.layout;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSearchOfficerListBinding extends ViewDataBinding {
  public final RecyclerView searchOfficerList;

  public FragmentSearchOfficerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchOfficerList = recyclerView;
  }
}
