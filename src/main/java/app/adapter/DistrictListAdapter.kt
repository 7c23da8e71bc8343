/*
 * Shows a division's districts in a RecyclerView, one name per row, sorted by name once when the
 * adapter is built. Each bound row stores its District in the view tag. One shared click listener
 * reads that tag back and forwards the district to the optional listener, so a tap always reports
 * the district currently shown in that row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valdator.onneshon.R
import com.valdator.onneshon.fragment.DistrictListFragment
import com.valdator.onneshon.model.District
import com.valdator.onneshon.model.Division

class DistrictListAdapter(
    private val division: Division,
    private val listener: DistrictListFragment.DistrictListListener?
) :
    RecyclerView.Adapter<DistrictListAdapter.DistrictViewHolder>() {

    /**
     * Sorted snapshot taken at construction, so later changes to the division's districts appear
     * only in a new adapter.
     */
    private var districts =  division.districts.sortedWith(DistrictNameComparator()).toList()

    override fun getItemCount(): Int {
        return districts.size
    }

    override fun onBindViewHolder(holder: DistrictViewHolder, position: Int) {
        val district = districts[position]
        holder.nameText.text = district.name
        with(holder.itemView) {
            // The tag is reset on every bind because recycled rows move between positions.
            tag = district
            setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistrictViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_district_list, parent, false
            )
        return DistrictViewHolder(v)
    }

    private val clickListener = View.OnClickListener { v ->
        val district = v.tag as District
        listener?.onDistrictSelected(district)
    }

    inner class DistrictViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val nameText: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvDistrict)
    }
}
