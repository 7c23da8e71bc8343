/*
 * Lists a district's upazilas in name order for selection. The sorted snapshot is made once at
 * construction. Each bound row stores its Upazila in the view tag, and the shared click listener
 * reports both the owning district and the tapped upazila to the optional listener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valdator.onneshon.R
import com.valdator.onneshon.fragment.UpazilaListFragment
import com.valdator.onneshon.model.District
import com.valdator.onneshon.model.Upazila

class UpazilaListAdapter(
    private val district: District,
    private val listener: UpazilaListFragment.UpazilaListListener?
) :
    RecyclerView.Adapter<UpazilaListAdapter.UpazilaViewHolder>() {

    /**
     * Public and reassignable, but replacing it does not notify the adapter, so a caller that does
     * so must notify it.
     */
    var upazilas =  district.upazilas.sortedWith(UpazilaNameComparator()).toList()

    override fun getItemCount(): Int {
        return upazilas.size
    }

    override fun onBindViewHolder(holder: UpazilaViewHolder, position: Int) {
        val upazila = upazilas[position]
        holder.nameText.text = upazila.name
        with(holder.itemView) {
            tag = upazila
            setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpazilaViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_upazila_list, parent, false
            )
        return UpazilaViewHolder(v)
    }

    private val clickListener = View.OnClickListener { v ->
        val upazila = v.tag as Upazila
        listener?.onUpazilaSelected(district, upazila)
    }

    inner class UpazilaViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val nameText: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvUpazila)
    }
}
