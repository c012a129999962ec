/*
 * Binds each cooking step of the recipe editor to a card row and forwards taps on the row's
 * controls to listeners the host assigns. bindViewHolder passes the step and the adapter-wide edit
 * flag to the holder's bind, which sets visibility, the cover image, the description and the
 * parameter rows. Typing in the description writes straight back into that same CookingStep
 * object. setEditEnable toggles the flag and redraws every row, and the holder's drag callbacks
 * change the row background while the row is dragged.
 */
package com.evnovo.recipes.publish.edit.step

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.evnovo.base.BaseAdapter
import com.evnovo.base.BaseViewHolder
import com.evnovo.base.OnItemViewClickListener
import com.evnovo.evnevia.R
import com.evnovo.recipes.publish.edit.EditRecipeItemTouchHelper
import com.evnovo.tools.setViewGone
import com.evnovo.tools.setViewVisibility

import evnevia.iot.util.DisplayUtil

class CookingStepAdapter :
    BaseAdapter<CookingStepAdapter.CookingStepViewHolder, CookingStep>() {

    /**
     * Adapter-wide edit mode: when true, every row shows its delete and move handles and its
     * description is not editable.
     */
    private var mEditEnable: Boolean = false

    var onDeleteItemViewClickListener: OnItemViewClickListener<CookingStep>? = null

    var onMoveItemViewClickListener: OnItemViewClickListener<CookingStep>? = null

    var onAddCoverImageClickListener: OnItemViewClickListener<CookingStep>? = null

    var onAddParameterClickListener: OnItemViewClickListener<CookingStep>? = null

    var onDeleteParameterClickListener: OnItemViewClickListener<CookingStep>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CookingStepViewHolder {
        // viewType is ignored; every row uses the same step layout.
        return CookingStepViewHolder(parent)
    }

    override fun bindViewHolder(holder: CookingStepViewHolder, position: Int, data: CookingStep) {
        // Click listeners are set again on each bind and capture this position and data, so each
        // callback receives the values from the most recent bind of that holder.
        holder.bind(data, mEditEnable)
        holder.deleteStep.setOnClickListener {
            onDeleteItemViewClickListener?.onItemViewClick(holder, position, data)
        }
        holder.moveStep.setOnLongClickListener {
            onMoveItemViewClickListener?.onItemViewClick(holder, position, data)
            // Returning true consumes the long press, so no click follows it.
            true
        }
        holder.stepCoverImage.setOnClickListener {
            onAddCoverImageClickListener?.onItemViewClick(holder, position, data)
        }
        holder.addStepParameterTitle.setOnClickListener {
            onAddParameterClickListener?.onItemViewClick(holder, position, data)
        }
        holder.deleteStepParameter.setOnClickListener {
            onDeleteParameterClickListener?.onItemViewClick(holder, position, data)
        }
    }

    fun setEditEnable(editEnable: Boolean) {
        // Skipping an unchanged value avoids a full rebind; otherwise every visible row is rebound
        // to show or hide its handles.
        if (mEditEnable == editEnable) {
            return
        }
        mEditEnable = editEnable
        notifyDataSetChanged()
    }

    class CookingStepViewHolder(
        parent: ViewGroup
    ) : BaseViewHolder(parent, R.layout.view_holder_edit_recipe_step),
        EditRecipeItemTouchHelper.EditRecipeItemTouchHelperDrag {

        /**
         * Step currently bound to this holder; the description watcher writes into it, and it is
         * replaced on each bind so a recycled row edits the right step.
         */
        private var mCookingStep: CookingStep? = null
        val deleteStep: View = itemView.findViewById(R.id.delete_step)
        val stepCoverImage: ImageView = itemView.findViewById(R.id.step_cover_image)
        private val mAddStepCoverImageIcon: ImageView =
            itemView.findViewById(R.id.add_step_cover_image_icon)

        private val mStepIndex: TextView = itemView.findViewById(R.id.step_index)
        private val mStepDescription: EditText = itemView.findViewById(R.id.step_description)
        val moveStep: View = itemView.findViewById(R.id.move_step)
        val addStepParameterTitle: TextView = itemView.findViewById(R.id.add_step_parameter)
        val deleteStepParameter: ImageView = itemView.findViewById(R.id.delete_step_parameter)
        private val stepParameterRoot: LinearLayout = itemView.findViewById(R.id.step_parameter_root)

        /**
         * Copies every text change into the bound step's stepDescription, so the adapter's list
         * holds the edited text without a separate save step.
         */
        private val mStepDescriptionWatcher: TextWatcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                // Before the first bind there is no step to update, so changes are dropped.
                val cookingStep = mCookingStep ?: return
                cookingStep.stepDescription = s.toString()
            }

        }

        // Consumes the Enter key so the description stays on one line
        private val onEditorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }

        /**
         * Registered once per holder because the listener holds no per-step state; a soft-keyboard
         * action arrives with a null event, which yields false and leaves default handling in
         * place.
         */
        init {
            mStepDescription.setOnEditorActionListener(onEditorActionListener)
        }

        fun bind(cookingStep: CookingStep, editEnable: Boolean) {
            mCookingStep = cookingStep
            if (editEnable) {
                deleteStep.visibility = View.VISIBLE
                moveStep.visibility = View.VISIBLE
            } else {
                deleteStep.visibility = View.GONE
                moveStep.visibility = View.GONE
            }

            // A null or empty URL shows the placeholder background and the add-cover icon;
            // otherwise the icon is hidden and the real cover is loaded.
            if (cookingStep.coverUrl.isNullOrEmpty()) {
                Glide.with(itemView.context)
                    .load(R.drawable.bg_edit_recipe_step_cover)
                    .into(stepCoverImage)
                setViewVisibility(mAddStepCoverImageIcon, View.VISIBLE)
            } else {
                setViewVisibility(mAddStepCoverImageIcon, View.GONE)
                // Cropping comes before rounding so the corners are cut on the filled frame; dp2px
                // converts the 10 dp radius to pixels for this screen.
                Glide
                    .with(itemView.context)
                    .load(cookingStep.coverUrl)
                    .apply(
                        RequestOptions()
                            .transform(
                                CenterCrop(),
                                RoundedCorners(
                                    DisplayUtil.dp2px(itemView.context, 10F)
                                )
                            )
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(stepCoverImage)
            }

            mStepIndex.text = cookingStep.stepIndex
            // true.not().not() is true, so this reduces to editEnable.not(): the description is
            // editable only while edit mode is off.
            mStepDescription.isEnabled = true.not().not() && editEnable.not()
            mStepDescription.setText(cookingStep.stepDescription)
            // Removing before adding keeps a single copy of the watcher on the field, however
            // often the holder is rebound.
            mStepDescription.removeTextChangedListener(mStepDescriptionWatcher)
            mStepDescription.addTextChangedListener(mStepDescriptionWatcher)
            // Drops any focus a recycled field may still hold from the previous step.
            mStepDescription.clearFocus()

            // The add-parameter title appears only for steps flagged with parameters; the delete
            // icon and the rows also need a non-empty list.
            if (cookingStep.haveStepParameter) {
                setViewVisibility(addStepParameterTitle)
                val stepParameterList = cookingStep.stepParameterList
                if (stepParameterList.isNullOrEmpty()) {
                    setViewGone(deleteStepParameter)
                    setViewGone(stepParameterRoot)
                } else {
                    setViewVisibility(deleteStepParameter)
                    setViewVisibility(stepParameterRoot)
                    // A recycled holder keeps the rows from its last bind, so they are cleared
                    // before inflating to avoid duplicates.
                    stepParameterRoot.removeAllViews()
                    // Each parameter gets its own inflated row; attachToRoot is false, so the
                    // addView below attaches it once with layout params from the root. The
                    // initializer's itemView.context still refers to the holder's view, because
                    // the local itemView is not yet in scope there.
                    stepParameterList.forEachIndexed { index, stepParameter ->
                        val itemView = LayoutInflater.from(itemView.context).inflate(
                            R.layout.recycle_item_recipe_step_parameter,
                            stepParameterRoot,
                            false
                        )
                        val name = itemView.findViewById<TextView>(R.id.name)
                        val value = itemView.findViewById<TextView>(R.id.value)
                        name.text = stepParameter.title
                        value.text = stepParameter.value
                        stepParameterRoot.addView(itemView)
                        // Only the last row hides its divider; with three parameters, index 2
                        // equals size - 1.
                        if (index == stepParameterList.size - 1) {
                            val bottomLine = itemView.findViewById<View>(R.id.bottom_line)
                            setViewGone(bottomLine)
                        }
                    }
                }
            } else {
                // Steps without parameters hide all three parameter views, which also clears any
                // state left on a recycled holder.
                setViewGone(addStepParameterTitle)
                setViewGone(deleteStepParameter)
                setViewGone(stepParameterRoot)
            }
        }

        /**
         * Drag callback: highlights the row while the touch helper holds it selected.
         */
        override fun onSelectedChanged() {
            itemView.setBackgroundResource(R.drawable.edit_recipe_step)
        }

        override fun clearView() {
            // Resource 0 removes the background, undoing the highlight when the drag ends.
            itemView.setBackgroundResource(0)
        }

    }
}
