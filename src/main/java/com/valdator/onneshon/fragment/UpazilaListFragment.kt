/*
 * Shows a district's upazilas in a list and fetches them in the background when the stored list is
 * empty. The host must implement UpazilaListListener; onAttach keeps it as listener, which is
 * passed to the adapter and used to set the title. onCreateView reads the district from the
 * arguments and builds the adapter. It then starts a coroutine that checks connectivity, runs
 * UpazilaListDownloader on the IO dispatcher if the list is empty, and refreshes the adapter with
 * a sorted copy when the downloader returns true.
 */
package com.valdator.onneshon.fragment

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.UpazilaListAdapter
import app.adapter.UpazilaSortComparator
import app.navigation.UpazilaListDownloader
import app.navigation.UpazilaListFragmentArgs
import com.valdator.onneshon.R
import com.valdator.onneshon.model.District
import com.valdator.onneshon.model.Upazila
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class UpazilaListFragment : Fragment() {
    private var listener: UpazilaListListener? = null
    private lateinit var upazilaListAdapter : UpazilaListAdapter
    lateinit var district: District
    lateinit var analytics: FirebaseAnalytics

    /**
     * Throws RuntimeException when the host isn't an UpazilaListListener, so analytics and
     * listener are only set on success.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UpazilaListListener) {
            listener = context
            analytics = FirebaseAnalytics.getInstance(context)
        }
        else {
            throw RuntimeException("$context must implement UpazilaListListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_upazila_list, container, false)
        view.setBackgroundColor(Color.WHITE)
        // requireArguments throws if no bundle was given; district must be set here before the
        // adapter and coroutine use it.
        val args = UpazilaListFragmentArgs.fromBundle(requireArguments())
        district = args.district
        upazilaListAdapter = UpazilaListAdapter(district, listener)
        listener?.showTitle(district.name)

        lifecycleScope.launch {
            // Any non-null active network counts as online, with no further check of the
            // connection.
            val isInternetAvailable = if ((requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .activeNetworkInfo != null) {
                Timber.d("Internet available")
                true
            } else {
                Timber.w("Internet not available")
                false
            }

            when {
                isInternetAvailable -> {
                    if (district.upazilas.isEmpty()) {
                        Toast.makeText(requireContext(), getString(R.string.downloading), Toast.LENGTH_SHORT).show()
                        // Suspends on the IO dispatcher until the downloader returns; only a true
                        // result refreshes the list.
                        val isUpdated = withContext(Dispatchers.IO, UpazilaListDownloader(this@UpazilaListFragment, district.path, null)
                                as suspend CoroutineScope.() -> Boolean)
                        when{
                            isUpdated -> {
                                Toast.makeText(requireContext(), getString(R.string.list_updated), Toast.LENGTH_SHORT).show()
                                // Hands the adapter a new sorted list, so later changes to
                                // district.upazilas don't appear until it is assigned again.
                                upazilaListAdapter.upazilas = district.upazilas.sortedWith(UpazilaSortComparator()).toList()
                                upazilaListAdapter.notifyDataSetChanged() }
                        }
                    }
                }
                // Reached only when offline: an empty list prompts the user to enable internet,
                // and a non-empty one is shown without a message.
                district.upazilas.isEmpty() -> {
                    Toast.makeText(requireContext(), getString(R.string.enable_internet), Toast.LENGTH_LONG).show()
                }
            }
        }

        // Set the adapter
        if (view is RecyclerView) {
            val context = view.getContext()
            view.layoutManager = LinearLayoutManager(context)
            view.adapter = upazilaListAdapter
        }
        return view
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so the fragment keeps no reference to a detached host.
        listener = null
    }

    interface UpazilaListListener {
        fun onUpazilaSelected(district: District, upazila: Upazila)
        fun showTitle(title: String)
    }

}
