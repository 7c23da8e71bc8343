/*
 * Shows the officers of one division, district or upazila and lets the user call or email them.
 * onCreateView reads the level and region from the navigation arguments, sets the host's title and
 * checks connectivity. It then builds a web address from the region paths and runs
 * OfficerListDownloader on the IO dispatcher. When that returns true, the matching region's
 * officers list is sorted and given to the adapter. Taps come through onOfficerClick, which routes
 * to dialOfficer or composeEmail; both open a chooser and log an analytics event.
 */
package com.valdator.onneshon.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.valdator.onneshon.R
import com.valdator.onneshon.model.District
import com.valdator.onneshon.model.Division
import com.valdator.onneshon.model.Officer
import com.valdator.onneshon.model.Upazila
import com.valdator.onneshon.util.OfficerType
import com.google.firebase.analytics.FirebaseAnalytics

import app.adapter.OfficerIdComparator
import app.adapter.OfficerListAdapter
import app.adapter.OfficerListAdapter.OfficerClickListener
import app.navigation.OfficerListDownloader
import app.navigation.OfficerListFragmentArgs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Locale

import org.jsoup.nodes.Element
import timber.log.Timber

/**
 * Acts as the adapter's click listener; the host activity must implement OfficerListListener.
 */
class OfficerListFragment : Fragment(), OfficerClickListener {
    /**
     * Holds the host only between onAttach and onDetach, so calls on it use ?. and do nothing
     * while detached.
     */
    private var listener: OfficerListListener? = null

    /**
     * This and the three region fields below are set from the arguments in onCreateView; reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var officerType: OfficerType

    lateinit var division: Division

    lateinit var district: District

    lateinit var upazila: Upazila

    private lateinit var officerListAdapter: OfficerListAdapter

    /**
     * Set in onAttach, so it is ready before any click can log an event.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time, so later setTitle calls never need a type check.
        if (context is OfficerListListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OfficerListListener")
        }

        // Get the Analytics instance
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }


    /**
     * Row 0 is skipped as the header. Cells 1 and 2 are the prefix and name; phone and email
     * columns shift by level. For example, a District row with six cells takes its phone from cell
     * 4 and its email from cell 5. Upazila rows give only a phone from cell 3, so email stays at
     * the Officer default. A row with fewer cells than its level expects throws
     * IndexOutOfBoundsException.
     */
    fun parseOfficerTable(officerTableElement: Element, officerList: MutableList<Officer>) {
        val rows = officerTableElement.select("tr")
        for (i in 1 until rows.size) {
            val cells = rows[i].select("td")
            val prefix = cells[1].text()
            val name = cells[2].text()
            val officer = Officer(0, prefix, name)
            when (officerType) {
                OfficerType.Division -> {
                    officer.phone = cells[3].text()
                    officer.email = cells[4].text()
                }
                OfficerType.District -> {
                    officer.phone = cells[4].text()
                    officer.email = cells[5].text()
                }
                else -> {
                    officer.phone = cells[3].text()
                }
            }
            officerList.add(officer)
        }
    }

    /**
     * Uri.fromParts encodes the number as a tel: URI, and ACTION_DIAL only pre-fills the dialer. A
     * missing dialer is logged, not thrown, and the analytics event is logged either way.
     */
    fun dialOfficer(officer: Officer) {
        val phoneIntent = Intent(
            Intent.ACTION_DIAL,
            Uri.fromParts("tel", officer.phone, null)
        )
        try {
            startActivity(
                Intent.createChooser(
                    phoneIntent,
                    getString(R.string.choose_phone_client)
                )
            )
        } catch (e: ActivityNotFoundException) {
            Timber.e("ActivityNotFoundException for phoneIntent")
        }


        // Track the event of dialling an officer
        val bundle = Bundle().apply {
            // The district name is recorded even when the list is at division or upazila level.
            putString("dist", district.name)
            putString(
                "officer",
                officer.position
            )
        }
        firebaseAnalytics.logEvent("officer_called", bundle)


        Timber.d("Phone call success")
    }

    /**
     * The body is appended to the mailto query unencoded, so the email client parses it from the
     * raw URI.
     */
    fun composeEmail(officer: Officer) {
        val bodyText = "Dear Sir,\n" +
            ""
        Timber.d("Body: $bodyText")
        // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email addresses.
        val emailUri: Uri = Uri.parse("mailto:${officer.email}?body=$bodyText")
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = emailUri
        try {
            startActivity(
                Intent.createChooser(
                    emailIntent,
                    getString(R.string.choose_email_client)
                )
            )
        } catch (e: ActivityNotFoundException) {
            Timber.e("ActivityNotFoundException for emailIntent")
        }


        // Track the email event
        val bundle = Bundle().apply {
            // Uses the same bundle keys as the call event, so both events can be compared by
            // district and position.
            putString("dist", district.name)
            putString(
                "officer",
                officer.position
            )
        }
        firebaseAnalytics.logEvent("officer_emailed", bundle)


        Timber.d("Send email success")
    }

    /**
     * The argument bundle is parsed once per field, and all four fields are filled before the
     * adapter is built from them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_officer_list, container, false)

        // Setting the background to white keeps whatever is behind this view from showing through.
        view.setBackgroundColor(Color.WHITE)

        // Get the fragment arguments
        officerType = OfficerListFragmentArgs.fromBundle(requireArguments()).type
        division = OfficerListFragmentArgs.fromBundle(requireArguments()).division
        district = OfficerListFragmentArgs.fromBundle(requireArguments()).district
        upazila = OfficerListFragmentArgs.fromBundle(requireArguments()).upazila

        officerListAdapter =
            OfficerListAdapter(this, division, district, upazila, officerType)

        // Set the title based on officer type
        when (officerType) {
            OfficerType.Division -> listener?.setTitle(
                getString(R.string.title_division, division.name)
            )
            OfficerType.District -> listener?.setTitle(
                getString(R.string.title_district, district.name)
            )
            else -> listener?.setTitle(
                getString(R.string.title_upazila, upazila.name)
            )
        }

        // The coroutine is tied to the fragment's lifecycle, so the download is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            // Check if internet connection is on
            val cm =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            // A non-null active network counts as online; it is not checked whether that network
            // is actually connected.
            val connection: Boolean = activeNetwork != null
            if (connection) Timber.d("Internet available") else Timber.e("Internet not available")

            // If no internet connection, stop here
            if (!connection) {
                // When offline, a warning is shown only if the current level's list is empty.
                // Either way, the coroutine returns without downloading or updating the adapter.
                if (!connection
                    && ((officerType == OfficerType.Division && division.officers.isEmpty())
                            || (officerType == OfficerType.District && district.officers.isEmpty())
                            || (officerType == OfficerType.Upazila && upazila.officers.isEmpty()))
                ) { // If no internet connection and lists were not downloaded
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.enable_internet),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                return@launch
            } else if (connection // If Internet active
                && ((officerType == OfficerType.Division && division.officers.isEmpty())
                        || (officerType == OfficerType.District && district.officers.isEmpty())
                        || (officerType == OfficerType.Upazila && upazila.officers.isEmpty()))
            ) {  // If officer lists were not downloaded yet, show a downloading message
                // When online, the downloading toast appears only for a level whose list is still
                // empty; the download runs in both cases.
                Toast.makeText(requireContext(), getString(R.string.downloading), Toast.LENGTH_SHORT)
                    .show()
            }

            // Build list url specific to officer type
            var listUrl =
                when (officerType) {
                    // The region path is lowercased with the default locale before being placed
                    // into a fixed host pattern. A null path becomes the text "null" through
                    // string concatenation.
                    OfficerType.Division -> "https://www." + division.path?.toLowerCase(Locale.getDefault()) + "div.gov.bd/site/view/divcom_officers/Officers"
                    OfficerType.District -> "https://www." + district.path?.toLowerCase(Locale.getDefault()) + ".gov.bd/site/view/dc_officers"
                    else -> "https://" + upazila.path
                        ?.toLowerCase(Locale.getDefault()) + "." + district.path
                        ?.toLowerCase() + ".gov.bd/site/view/e-directory_upazilla/Officers"
                }

            // Runs on the IO dispatcher and gives back a Boolean; the UI is touched only after the
            // call returns to the main context.
            withContext(Dispatchers.IO, OfficerListDownloader(this@OfficerListFragment, listUrl, null)
                    as suspend CoroutineScope.() -> Boolean).also {
                if (it) {
                    Toast.makeText(requireContext(), getString(R.string.list_updated), Toast.LENGTH_SHORT)
                        .show()
                    // A sorted copy is handed to the adapter, so the region's own list keeps its
                    // order. Each level passes a different argument to OfficerIdComparator.
                    officerListAdapter.officers = when (officerType) {
                        OfficerType.Division -> ArrayList(
                            division.officers.sortedWith(
                                OfficerIdComparator(0)
                            )
                        )
                        OfficerType.District -> ArrayList(
                            district.officers.sortedWith(
                                OfficerIdComparator(1)
                            )
                        )
                        else -> ArrayList(
                            upazila.officers.sortedWith(
                                OfficerIdComparator(2)
                            )
                        )
                    }
                    // Because the whole list is replaced, the adapter is told to redraw every row.
                    officerListAdapter.notifyDataSetChanged()
                }
            }
        }

        // Set the adapter
        if (view is RecyclerView) {
            // The adapter is attached only when the inflated root is itself a RecyclerView.
            with(view) {
                layoutManager = LinearLayoutManager(context)
                adapter = officerListAdapter
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Clearing the listener stops title updates from reaching a detached activity.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Implemented by the host activity; onAttach enforces this, and the fragment calls setTitle
     * each time its view is created.
     */
    interface OfficerListListener {
        fun setTitle(title: String?)
    }

    /**
     * Both phone and email open a dialog whose item index 0 dials and 1 emails. A phone alone
     * dials directly, and an email alone composes. An officer with neither does nothing.
     */
    override fun onOfficerClick(officer: Officer) {
        when {
            !TextUtils.isEmpty(officer.phone) && !TextUtils.isEmpty(officer.email) -> // Email and Phone found
                MaterialDialog(requireContext()).show {
                    title(R.string.contact)
                    // The index follows the order of the officer_click_options array; indexes
                    // other than 0 and 1 are ignored.
                    listItems(R.array.officer_click_options){ _, index, _ ->
                        when(index) {
                            0 -> dialOfficer(officer)
                            1 -> composeEmail(officer)
                        }
                    }
                }
            !TextUtils.isEmpty(officer.phone) -> // Phone found
                dialOfficer(officer)
            !TextUtils.isEmpty(officer.email) -> // Email found
                composeEmail(officer)
        }
    }
}
