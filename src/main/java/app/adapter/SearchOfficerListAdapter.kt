/*
 * Displays a searchable officer list. The constructor copies the given officers into a full list
 * and a visible list, and filter rebuilds the visible list from the full one on each query. Rows
 * show name, position and, when present, phone and email. The host fragment must implement
 * SearchOfficerListener or construction fails, and taps read the Officer from the row's tag and go
 * to that listener.
 */
package app.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.valdator.onneshon.R
import com.valdator.onneshon.model.Officer
import java.util.Locale

class SearchOfficerListAdapter(
    fragment: Fragment,
    officers: List<Officer>
) : RecyclerView.Adapter<SearchOfficerListAdapter.SearchOfficerViewHolder>() {

    /**
     * The subset currently on screen; getItemCount and binding read only this list.
     */
    private var filteredOfficers = mutableListOf<Officer>()
    /**
     * Unfiltered copy that every filter call starts from, so narrowing and then widening a query
     * brings rows back.
     */
    private var allOfficers = mutableListOf<Officer>()

    private var listener: SearchOfficerListener? = null

    override fun getItemCount(): Int {
        return filteredOfficers.size
    }

    override fun onBindViewHolder(
        holder: SearchOfficerViewHolder,
        position: Int
    ) {
        val officer = filteredOfficers[position]
        holder.nameText.text = officer.name
        holder.positionText.text = officer.position
        if (TextUtils.isEmpty(officer.phone)) {
            holder.phoneText.visibility = View.GONE
        } else {
            holder.phoneText.visibility = View.VISIBLE
            holder.phoneText.text = officer.phone
        }
        if (TextUtils.isEmpty(officer.email)) {
            holder.emailText.visibility = View.GONE
        } else {
            holder.emailText.text = officer.email
            holder.emailText.visibility = View.VISIBLE
        }

        with(holder.itemView) {
            tag = officer
            setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchOfficerViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_officer_list,
                parent,
                false
            )
        return SearchOfficerViewHolder(v)
    }

    private val clickListener = View.OnClickListener { v ->
        val officer = v.tag as Officer
        listener?.onOfficerSelected(officer)
    }

    inner class SearchOfficerViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val nameText: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvOfficer)
        val positionText: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvPosition)
        val phoneText: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvPhone)
        val emailText: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvEmail)
    }

    /**
     * Matching is a case-insensitive substring test on the trimmed name or position, using the
     * default locale. For example, the query " Officer " becomes "officer" and matches the
     * position "District Officer". An empty query restores everything, and a query of only spaces
     * trims to empty and so also matches every officer.
     */
    fun filter(query: String) {
        filteredOfficers.clear()
        if (query.isEmpty()) {
            filteredOfficers.addAll(allOfficers)
        } else {
            val lowerCaseQuery = query.trim().toLowerCase(Locale.getDefault())
            for (officer in allOfficers) {
                if (officer.name.trim().toLowerCase(Locale.getDefault()).contains(lowerCaseQuery) ||
                    officer.position.trim().toLowerCase(Locale.getDefault()).contains(lowerCaseQuery)) {
                    filteredOfficers.add(officer)
                }
            }
        }
        // The whole list is redrawn because the result set may change anywhere.
        notifyDataSetChanged()
    }

    init {
        if (fragment !is SearchOfficerListener)

            throw RuntimeException(
                fragment.toString()
                        + " must implement SearchOfficerListAdapterListener"
            )
        else listener = fragment

        // Both lists are separate copies, so later changes to the caller's list don't affect the
        // adapter.
        filteredOfficers.addAll(officers)
        allOfficers.addAll(officers)
    }

    /**
     * Interface implemented to listen to click events when selecting an officer.
     */
    interface SearchOfficerListener {
        fun onOfficerSelected(officer: Officer)
    }
}
