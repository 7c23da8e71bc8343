/*
 * Shows the officers of one level of the administrative hierarchy, chosen by officerType and
 * sorted by id, with name, position and optional phone and email in each row. The host fragment
 * doubles as the click listener and is cast to OfficerClickListener when the adapter is built.
 * Rows carry their Officer in the view tag, and the shared click listener forwards it. The
 * officers list is public and mutable, so a caller that changes it must also notify the adapter.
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
import com.valdator.onneshon.model.District
import com.valdator.onneshon.model.Division
import com.valdator.onneshon.model.Officer
import com.valdator.onneshon.model.Upazila
import com.valdator.onneshon.util.OfficerType

class OfficerListAdapter @JvmOverloads constructor(
        fragment: Fragment,
        private val division: Division,
        private val district: District,
        private val upazila: Upazila,
        private val officerType: OfficerType
) :
        RecyclerView.Adapter<OfficerListAdapter.OfficerViewHolder>() {

    private var listener: OfficerClickListener? = null
    /**
     * Only the level matching officerType is read; for example, OfficerType.District sorts
     * district.officers by id.
     */
    var officers = when (officerType) {
        OfficerType.Division -> division.officers.sortedWith(OfficerIdComparator(0)).toMutableList()
        OfficerType.District -> district.officers.sortedWith(OfficerIdComparator(1)).toMutableList()
        OfficerType.Upazila -> upazila.officers.sortedWith(OfficerIdComparator(2)).toMutableList()
    }

    override fun getItemCount(): Int {
        return officers.size
    }

    override fun onBindViewHolder(
            holder: OfficerViewHolder,
            position: Int
    ) {
        val officer = officers[position]
        holder.nameText.text = officer.name
        holder.positionText.text = officer.position
        // An empty or null phone hides the phone view. Both branches set visibility because a
        // recycled row may still carry the previous officer's state.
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
    ): OfficerViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(
                        R.layout.item_officer_list,
                        parent,
                        false
                )
        return OfficerViewHolder(v)
    }

    /**
     * Shared by all rows; the tag set in onBindViewHolder tells it which officer was tapped.
     */
    private val clickListener = View.OnClickListener { v ->
        val officer = v.tag as Officer
        listener?.onOfficerClick(officer)
    }

    inner class OfficerViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
        val nameText: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvOfficer)
        val positionText: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvPosition)
        val phoneText: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvPhone)
        val emailText: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvEmail)
    }

    init {
        // Runs after the property initializers above it; the cast throws ClassCastException if the
        // fragment is not an OfficerClickListener.
        listener = fragment as OfficerClickListener
    }

    /**
     * Interface implemented to listen to click events when selecting an officer.
     */
    interface OfficerClickListener {
        fun onOfficerClick(officer: Officer)
    }
}
