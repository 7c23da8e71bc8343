/*
 * Lists officers from the local ObjectBox store in a RecyclerView, filters them from a search
 * action in the options menu, and lets the user phone or email one. onCreateView inflates the
 * binding and starts a coroutine that loads every officer off the main thread and only then builds
 * and attaches the adapter. The search listeners in onCreateOptionsMenu reach that adapter through
 * the binding. Row taps come back through onOfficerSelected, which opens a contact dialog or calls
 * callOfficer or emailOfficer directly. Both contact methods log an analytics event through the
 * client set up in onAttach.
 */
package com.valdator.onneshon.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.valdator.onneshon.R
import app.adapter.SearchOfficerListAdapter
import app.base.core.database.AppDatabase
import app.databinding.layout.FragmentSearchOfficerListBinding
import com.valdator.onneshon.model.Officer
import app.navigation.SearchOfficerDialogCallback
import com.google.firebase.analytics.FirebaseAnalytics
import io.objectbox.kotlin.boxFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@Suppress("SpellCheckingInspection", "PropertyName")
class SearchOfficerListFragment : Fragment(),
    SearchOfficerListAdapter.SearchOfficerListener {
    /**
     * Set in onCreateView; the search listeners read it for the list adapter and the root view.
     */
    private lateinit var binding: FragmentSearchOfficerListBinding
    /**
     * Assigned in onAttach, so it is ready before any contact action can log an event.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Reads all Officer rows on the IO dispatcher so the query does not block the main thread; the
     * list is returned to the calling coroutine.
     */
    private suspend fun getAllOfficers() = withContext(Dispatchers.IO) {
        val officerBox = AppDatabase.boxStore.boxFor<Officer>()
        officerBox.all
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this, onCreateOptionsMenu is not called and the search action never appears.
        setHasOptionsMenu(true)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * Opens a dialer with the number filled in through a chooser rather than placing the call. The
     * analytics event and the debug log run whether or not an activity was found.
     */
    fun callOfficer(officer: Officer) {
        val uri = Uri.fromParts("tel", officer.phone, null)
        val phoneIntent = Intent(Intent.ACTION_DIAL, uri)
        try {
            startActivity(Intent.createChooser(phoneIntent,
                getString(R.string.choose_phone_client)))
        } catch (e: ActivityNotFoundException) {
            Timber.e("ActivityNotFoundException for phoneIntent")
        }

        val firebaseParam = Bundle()
        firebaseParam.putString("officer", officer.position)
        firebaseAnalytics.logEvent("officer_called", firebaseParam)

        Timber.d("Phone call success")
    }

    fun emailOfficer(officer: Officer) {
        val greetings = "Dear Sir,\n"

        Timber.d("Body: " + greetings)
        // The officer's address becomes the recipient and the greeting becomes the body;
        // ACTION_SENDTO with a mailto URI targets email apps.
        val emailUri = Uri.parse("mailto:" + officer.email +
                "?body=" + greetings)
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = emailUri
        try {
            startActivity(Intent.createChooser(emailIntent,
                getString(R.string.choose_email_client)))
        } catch (e: ActivityNotFoundException) {
            Timber.e("ActivityNotFoundException for emailIntent")
        }

        val firebaseParam = Bundle()
        firebaseParam.putString("officer", officer.position)
        firebaseAnalytics.logEvent("officer_emailed", firebaseParam)

        Timber.d("Send email success")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_search_officer_list, menu)

        val searchItem: MenuItem = menu.findItem(R.id.action_search)
        // The cast assumes the menu resource declares a framework SearchView as this item's action
        // view.
        val searchView: SearchView = searchItem.actionView as SearchView
        searchView.queryHint = getString(R.string.hint_search_patient)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Before filtering, the action view is collapsed and the keyboard is hidden from the
            // fragment's root window.
            override fun onQueryTextSubmit(query: String?): Boolean {
                //collapsing the menu item manually.
                searchItem.collapseActionView()

                //hiding the keyboard automatically on search button press.
                val view: View? = binding.root
                if (view != null) {
                    val inputMethodManager: InputMethodManager? =
                        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

                    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
                }
                // Null and empty queries both reach the adapter as "", so the non-null assertion
                // only runs on a non-empty string; true marks the event as handled.
                return if (!TextUtils.isEmpty(query)) {
                    (binding.searchOfficerList.adapter as SearchOfficerListAdapter?)?.filter(query!!)
                    true
                } else {
                    (binding.searchOfficerList.adapter as SearchOfficerListAdapter?)?.filter("")
                    true
                }
            }

            // Filters on every text change, with the same null and empty handling as a submit.
            override fun onQueryTextChange(newText: String?): Boolean {
                Timber.e("Search query: %s", newText)
                return if (!TextUtils.isEmpty(newText)) {
                    (binding.searchOfficerList.adapter as SearchOfficerListAdapter?)?.filter(newText!!)
                    true
                } else {
                    (binding.searchOfficerList.adapter as SearchOfficerListAdapter?)?.filter("")
                    true
                }
            }

        })
        // Expands the search field and requests focus as soon as the menu is built.
        searchView.isIconified = false
        searchView.isFocusable = true
        searchView.requestFocusFromTouch()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater,
            R.layout.fragment_search_officer_list,
            container,
            false)

        binding.lifecycleOwner = this

        // The coroutine is tied to the fragment's lifecycle. The adapter exists only after the
        // load finishes; the search listeners filter nothing until then.
        lifecycleScope.launch {
            val officerList: List<Officer> = getAllOfficers()

            // An empty store only shows a toast; an adapter over the empty list is still attached
            // below.
            if (officerList.isEmpty()) {
                Toast.makeText(activity,
                    getString(R.string.no_officer_present),
                    Toast.LENGTH_SHORT).show()
            } else {
                Timber.d("Total officers: %d", officerList.size)
            }

            // The fragment is passed as the listener, so row selection calls back into
            // onOfficerSelected.
            val officerListAdapter = SearchOfficerListAdapter(this@SearchOfficerListFragment, officerList)
            binding.searchOfficerList.layoutManager = LinearLayoutManager(binding.searchOfficerList.context)
            binding.searchOfficerList.adapter = officerListAdapter

        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Which fields are non-empty decides the action: both phone and email open a dialog whose
     * options come from the array resource and are handled by SearchOfficerDialogCallback, phone
     * alone dials, and email alone composes a mail. With neither, nothing happens.
     */
    override fun onOfficerSelected(officer: Officer) {
        if (!TextUtils.isEmpty(officer.phone) && !TextUtils.isEmpty(officer.email)) {
            val dialogsUtil = MaterialDialog(requireContext())
            dialogsUtil.run {
                title(R.string.contact)
                listItems(res = R.array.officer_click_options,
                    selection = SearchOfficerDialogCallback(this@SearchOfficerListFragment,
                        officer))
                show()
            }
        } else if (!TextUtils.isEmpty(officer.phone)) {
            callOfficer(officer)
        } else if (!TextUtils.isEmpty(officer.email)) {
            emailOfficer(officer)
        }
    }
}
