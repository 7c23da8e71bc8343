/*
 * Shows the top-level list of divisions and passes the user's choice to the host context, which
 * must implement DivisionListListener. The listener is captured on attach, handed to the adapter
 * when the view is built and cleared again on detach.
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
import app.adapter.DivisionListAdapter
import com.valdator.onneshon.R
import com.valdator.onneshon.model.Division

class DivisionListFragment
  : Fragment() {

  private var listener: DivisionListListener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A host lacking the interface makes attach throw a RuntimeException, so this fragment cannot
    // be attached to it.
    if (context !is DivisionListListener) {
      throw RuntimeException("$context must implement DivisionListListener")
    } else {
      listener = context
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_division_list, container, false)
    view.setBackgroundColor(Color.WHITE)
    // Set the listAdapter
    if (view is RecyclerView) {
      view.layoutManager = LinearLayoutManager(view.context)
      // The adapter receives the listener only; the fragment passes it no list data.
      view.adapter = DivisionListAdapter(listener)
    }
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDetach() {
    super.onDetach()
    // Released on detach so the fragment no longer references the host activity.
    listener = null
  }

  interface DivisionListListener {
    fun onDivisionSelected(division: Division)
  }

}
