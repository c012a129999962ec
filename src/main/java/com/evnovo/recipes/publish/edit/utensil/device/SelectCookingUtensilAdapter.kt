/*
 * Draws each selectable cooking utensil as a row with a selected or unselected mark, a product
 * icon and the product name. BaseAdapter supplies the data and passes each position's item to
 * bindViewHolder, which hands it to the view holder's bind. Rows are recycled, so bind sets every
 * view from the item alone.
 */
package com.evnovo.recipes.publish.edit.utensil.device

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evnovo.base.BaseAdapter
import com.evnovo.base.BaseViewHolder
import com.evnovo.evnevia.R

class SelectCookingUtensilAdapter :
    BaseAdapter<SelectCookingUtensilAdapter.SelectCookingUtensilViewHolder, CookingUtensilSelected>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = SelectCookingUtensilViewHolder(parent)

    override fun bindViewHolder(
        holder: SelectCookingUtensilViewHolder,
        position: Int,
        data: CookingUtensilSelected
    ) {
        holder.bind(data)
    }

    class SelectCookingUtensilViewHolder(
        parent: ViewGroup
    ) : BaseViewHolder(parent, R.layout.view_holder_select_cooking_utensil) {

        /**
         * The views are looked up once when the holder is created and are reused on every bind.
         */
        private val mCookingUtensilSelectedIcon =
            findViewById<ImageView>(R.id.cooking_utensil_selected_icon)
        private val mCookingUtensilIcon = findViewById<ImageView>(R.id.cooking_utensil_icon)
        private val mCookingUtensilName = findViewById<TextView>(R.id.cooking_utensil_name)

        fun bind(selectCookingUtensil: CookingUtensilSelected) {
            // Both branches set the mark, because a recycled row would otherwise keep the mark of
            // the item it showed before.
            if (selectCookingUtensil.selected) {
                mCookingUtensilSelectedIcon.setImageDrawable(
                    getDrawable(R.drawable.ic_select_cooking_utensil_selected)
                )
            } else {
                mCookingUtensilSelectedIcon.setImageDrawable(
                    getDrawable(R.drawable.ic_select_cooking_utensil_unselected)
                )
            }

            // An empty URL, which the view model uses in place of a null proIcon, shows a gray
            // placeholder and clears any earlier Glide load.
            if (selectCookingUtensil.cookingUtensil.proIcon.isEmpty()) {
                Glide.with(itemView).clear(mCookingUtensilIcon)
                mCookingUtensilIcon.setImageDrawable(null)
                mCookingUtensilIcon.setBackgroundColor(Color.GRAY)
            } else {
                // A non-empty proIcon is passed to Glide as the load source, and Glide cancels any
                // earlier request on the same view before it starts this one.
                Glide.with(itemView).load(selectCookingUtensil.cookingUtensil.proIcon)
                    .into(mCookingUtensilIcon)
            }

            mCookingUtensilName.text = selectCookingUtensil.cookingUtensil.proName
        }
    }
}
