/*
 * Lists every Division stored in the ObjectBox database as a tappable row of names. The box is
 * read once when the adapter is constructed, in storage order with no sorting, and that list then
 * drives the item count and binding. Each bound row carries its Division in the view tag so the
 * single click listener can pass it to the optional listener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.base.core.database.AppDatabase
import com.valdator.onneshon.R
import com.valdator.onneshon.fragment.DivisionListFragment
import com.valdator.onneshon.model.Division
import io.objectbox.Box

class DivisionListAdapter(
    private val listener: DivisionListFragment.DivisionListListener?
) :
    RecyclerView.Adapter<DivisionListAdapter.DivisionViewHolder>() {

    private var divisionBox: Box<Division> = AppDatabase.boxStore.boxFor(Division::class.java)
    /**
     * Loaded eagerly on construction, on the calling thread; divisions added to the box later show
     * up only in a new adapter.
     */
    private var divisions =  divisionBox.all.toList()

    override fun getItemCount(): Int {
        return divisions.size
    }

    override fun onBindViewHolder(holder: DivisionViewHolder, position: Int) {
        val division = divisions[position]
        holder.nameText.text = division.name
        with(holder.itemView) {
            tag = division
            setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DivisionViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_division_list, parent, false
            )
        return DivisionViewHolder(v)
    }

    private val clickListener = View.OnClickListener { v ->
        val division = v.tag as Division
        listener?.onDivisionSelected(division)
    }

    inner class DivisionViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val nameText: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvDivision)
    }
}
