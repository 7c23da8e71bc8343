/*
 * Shows the districts of one division as a list: the division arrives in the navigation arguments,
 * its name goes to the host as the screen title, and the host receives district selections through
 * the adapter. The host context must implement DistrictListListener, which is checked on attach.
 */
package com.valdator.onneshon.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DistrictListAdapter
import app.navigation.DistrictListFragmentArgs
import com.valdator.onneshon.R
import com.valdator.onneshon.model.District

class DistrictListFragment
  : Fragment() {

  private var listener: DistrictListListener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Fails fast with a RuntimeException on a host lacking the listener, so a listener is always
    // present between attach and detach.
    if (context !is DistrictListListener) {
      throw RuntimeException("$context must implement DistrictListListener")
    } else {
      listener = context
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_division_list, container, false)
    view.setBackgroundColor(Color.WHITE)
    val args: DistrictListFragmentArgs = DistrictListFragmentArgs.fromBundle(requireArguments())
    // apply hands back the division itself, so the title callback runs as a side effect of reading
    // the arguments.
    val division = args.division.apply {
      listener?.onTitleChanged(name)
    }
    // Set the listAdapter
    if (view is RecyclerView) {
      view.layoutManager = LinearLayoutManager(view.context)
      view.adapter = DistrictListAdapter(division, listener)
    }
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()

  }

  override fun onDetach() {
    super.onDetach()
    // Cleared on detach so the fragment keeps no reference to the departed host.
    listener = null
  }

  interface DistrictListListener {
    fun onDistrictSelected(district: District)
    fun onTitleChanged(title: String)
  }

}
