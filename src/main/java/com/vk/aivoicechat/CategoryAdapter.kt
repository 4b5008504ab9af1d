/*
 * Shows category names as a single-selection list. The row at selectedIndex gets the selected
 * background and white text, and every other row gets the normal background and dark gray text.
 * Clicks go through CategoryClickListener, which updates selectedIndex and rebinds all rows.
 */
package com.vk.aivoicechat

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.aivoicechat.data.Category
import java.util.ArrayList

class CategoryAdapter(
    private val categories: ArrayList<Category>,
    val listener: CategorySelectListener
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Starts at 0, so the first category appears selected before any tap. CategoryClickListener
     * writes it.
     */
    var selectedIndex = 0

    interface CategorySelectListener {
        fun onCategorySelected(index: Int)
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = categories[position]

        // Both branches set the background and the text color because recycled holders keep the
        // previous row's styling.
        if (selectedIndex == position) {
            holder.itemView.background = holder.itemView.resources.getDrawable(R.drawable.bg_category_selected_shape)
            holder.nameView.setTextColor(Color.WHITE)

        } else {
            holder.itemView.background = holder.itemView.resources.getDrawable(R.drawable.bg_category_normal_shape)
            holder.nameView.setTextColor(holder.itemView.resources.getColor(R.color.dark_gray))
        }

        holder.nameView.text = item.name

        holder.itemView.setOnClickListener(CategoryClickListener(this,position))
    }

    override fun getItemCount(): Int = categories.size


}
