/*
 * Shows a recipe's ingredients in a list where each row holds two text fields, name and amount,
 * that write typed text straight back into the bound Ingredient. The adapter keeps one shared
 * edit-mode flag, and switching it rebinds every row so the delete and move handles appear and the
 * text fields are disabled. Delete clicks and long presses on the move handle are passed, with the
 * row's holder, position and item, to the two listener properties. While a row is dragged, the
 * holder's touch-helper callbacks enlarge it and change its background, then restore it when it is
 * released.
 */
package com.evnovo.recipes.publish.edit.ingredient

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evnovo.base.BaseAdapter
import com.evnovo.base.BaseViewHolder
import com.evnovo.base.OnItemViewClickListener
import com.evnovo.evnevia.R
import com.evnovo.recipes.RecipesRouterImpl
import com.evnovo.recipes.publish.edit.EditRecipeItemTouchHelper

import evnevia.core.utils.Utils

class IngredientsAdapter : BaseAdapter<IngredientsAdapter.IngredientsViewHolder, Ingredient>() {

    /**
     * Called with the holder, the bound position and the item when a row's delete view is clicked;
     * while null, clicks do nothing.
     */
    var onDeleteItemViewClickListener: OnItemViewClickListener<Ingredient>? = null
    /**
     * Called on a long press of a row's move handle, with the same holder, position and item
     * arguments.
     */
    var onMoveItemViewClickListener: OnItemViewClickListener<Ingredient>? = null

    /**
     * Shared by all rows and changed only through setEditEnable, which rebinds every row so each
     * sees the new value.
     */
    private var mEditEnable = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientsViewHolder {
        return IngredientsViewHolder(parent)
    }

    /**
     * Even positions get the drawable background and odd ones white; for example, position 3 gives
     * 3 % 2 = 1, so white. Both listeners are replaced on every bind, so each click reports the
     * position and item from the latest bind.
     */
    override fun bindViewHolder(holder: IngredientsViewHolder, position: Int, data: Ingredient) {
        holder.bind(data, position % 2 == 0, mEditEnable)
        holder.deleteIngredients.setOnClickListener {
            onDeleteItemViewClickListener?.onItemViewClick(
                holder,
                position,
                data
            )
        }
        holder.moveIngredients.setOnLongClickListener {
            onMoveItemViewClickListener?.onItemViewClick(
                holder,
                position,
                data
            )
            // Returning true consumes the long press, so no ordinary click follows it.
            return@setOnLongClickListener true
        }
    }

    fun setEditEnable(editEnable: Boolean) {
        // Skips the full rebind when the mode is unchanged.
        if(mEditEnable == editEnable) {
            return
        }
        mEditEnable = editEnable
        notifyDataSetChanged()
    }

    class IngredientsViewHolder(parent: ViewGroup) :
        BaseViewHolder(parent, R.layout.view_holder_edit_recipe_ingredients),
        EditRecipeItemTouchHelper.EditRecipeItemTouchHelperDrag {

        val deleteIngredients: View
        private val mIngredientsName: EditText
        private val mIngredientsNumber: EditText
        val moveIngredients: View

        /**
         * Target of both watchers; it stays null until the first bind, and edits made before then
         * are ignored.
         */
        private var mIngredient: Ingredient? = null

        private val mIngredientsNameWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                val ingredient = mIngredient?:return
                val text = s.toString()
                // Example: pasting a 12-character name keeps the first 10 characters, puts the
                // cursor at the end and shows a toast. The setText call re-enters this watcher
                // with 10 characters, which stores them before this branch stores them again.
                if (text.length > 10) {
                    val newText = text.substring(0, 10)
                    mIngredientsName.setText(newText)
                    mIngredientsName.setSelection(10)
                    ingredient.name = newText
                    RecipesRouterImpl.showToast(itemView.context, "食材名称最多10个字哦")
                    return
                }
                ingredient.name = text
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }

        private val mIngredientsNumberWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                val ingredient = mIngredient?:return
                val text = s.toString()
                // Same rule as the name field, with a limit of 6 characters.
                if (text.length > 6) {
                    val newText = text.substring(0, 6)
                    mIngredientsNumber.setText(newText)
                    mIngredientsNumber.setSelection(6)
                    ingredient.number = newText
                    RecipesRouterImpl.showToast(itemView.context, "食材用量最多6个字哦")
                    return
                }
                ingredient.number = text
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }

        // Swallows Enter key presses so the fields stay single-line
        private val onEditorActionListener = TextView.OnEditorActionListener { _, _, event ->
            return@OnEditorActionListener event?.keyCode == KeyEvent.KEYCODE_ENTER
        }

        /**
         * The row layout must provide all four ids.
         */
        init {
            deleteIngredients = itemView.findViewById(R.id.delete_ingredients)
            mIngredientsName = itemView.findViewById(R.id.ingredients_name)
            mIngredientsNumber = itemView.findViewById(R.id.ingredients_number)
            moveIngredients = itemView.findViewById(R.id.move_ingredients)
            mIngredientsName.setOnEditorActionListener(onEditorActionListener)
            mIngredientsNumber.setOnEditorActionListener(onEditorActionListener)
        }

        fun bind(ingredient: Ingredient, showBg: Boolean, editEnable: Boolean) {
            // This is set first so that a watcher left on a field by an earlier bind writes to
            // this ingredient, not the previous one, when the setText calls below fire it.
            mIngredient = ingredient

            if(editEnable) {
                deleteIngredients.visibility = View.VISIBLE
                moveIngredients.visibility = View.VISIBLE
            }
            else {
                deleteIngredients.visibility = View.GONE
                moveIngredients.visibility = View.GONE
            }
            // Text can be edited only outside edit mode, that is, while the delete and move
            // handles are hidden.
            mIngredientsName.isEnabled = !editEnable
            mIngredientsName.setText(ingredient.name)
            // Removing before adding keeps exactly one instance of each watcher on the field when
            // a recycled holder is bound again.
            mIngredientsName.removeTextChangedListener(mIngredientsNameWatcher)
            mIngredientsName.addTextChangedListener(mIngredientsNameWatcher)
            mIngredientsNumber.isEnabled = !editEnable
            mIngredientsNumber.setText(ingredient.number)
            mIngredientsNumber.removeTextChangedListener(mIngredientsNumberWatcher)
            mIngredientsNumber.addTextChangedListener(mIngredientsNumberWatcher)
            // Drops any focus that a recycled row carried over from its previous item.
            mIngredientsName.clearFocus()
            mIngredientsNumber.clearFocus()

            if(showBg) {
                itemView.setBackgroundResource(R.drawable.bg_recipe_ingredients)
            }
            else {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, android.R.color.white))
            }
        }

        /**
         * Drag callback that grows the lifted row to 70dp and shows the sort background.
         */
        override fun onSelectedChanged() {
            val layoutParams = itemView.layoutParams
            layoutParams.height = Utils.dipToPx(itemView.context, 70f)
            itemView.setBackgroundResource(R.drawable.edit_recipe_sort)
        }

        /**
         * Restores the 50dp height; the final setBackgroundResource(0) leaves the row with no
         * background drawable.
         */
        override fun clearView() {
            val layoutParams = itemView.layoutParams
            layoutParams.height = Utils.dipToPx(itemView.context, 50f)
            itemView.setBackgroundResource(R.drawable.edit_recipe_sort)
            itemView.setBackgroundResource(0)
        }
    }

}
