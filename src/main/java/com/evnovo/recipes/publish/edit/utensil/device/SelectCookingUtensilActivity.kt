/*
 * Lists the supported cooking utensils and returns the one the user picks to the calling activity.
 * A caller starts it through the companion's startActivityForResult and may pass the current
 * utensil, which loadData uses to preselect its row. The view model owns the list and the
 * selection. Its full list is handed to the adapter once, while row taps go to clickCookingUtensil
 * and come back as the indexes of rows to redraw. The confirm button reads the selection and
 * finishes.
 */
package com.evnovo.recipes.publish.edit.utensil.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.evnovo.base.NewBaseActivity
import com.evnovo.base.OnItemViewClickListener
import com.evnovo.evnevia.R
import com.evnovo.recipes.FixBugLinearLayoutManager
import com.evnovo.recipes.publish.edit.utensil.CookingUtensil

class SelectCookingUtensilActivity : NewBaseActivity() {

    /**
     * ViewModelProvider scopes this to the activity, so the list and the selection outlive
     * configuration changes.
     */
    private val mViewModel by lazy { ViewModelProvider(this)[SelectCookingUtensilViewModel::class.java] }
    private val mSelectCookingUtensilAdapter by lazy { SelectCookingUtensilAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_cooking_utensil)

        initView()
        initData()
    }

    private fun initView() {
        showBack()
        setTitle("烹饪设备")
        setRightTextButton("确认") {
            // With nothing selected, no result is set and the caller receives RESULT_CANCELED with
            // no data; otherwise the chosen CookingUtensil is returned under RESULT_DATA.
            mViewModel.getSelectedCookingUtensil()?.let {
                setResult(RESULT_OK, Intent().apply {
                    putExtra("RESULT_DATA", it)
                })
            }
            finish()
        }

        findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = FixBugLinearLayoutManager(this)
            it.adapter = mSelectCookingUtensilAdapter
        }

        mSelectCookingUtensilAdapter.onItemViewClickListener = object :
            OnItemViewClickListener<CookingUtensilSelected> {
            override fun onItemViewClick(
                viewHolder: RecyclerView.ViewHolder,
                position: Int,
                data: CookingUtensilSelected
            ) {
                mViewModel.clickCookingUtensil(data)
            }
        }
    }

    private fun initData() {
        mViewModel.cookingUtensilListLiveData.observe(this) {
            mSelectCookingUtensilAdapter.setDataList(it)
        }

        mViewModel.selectedCookingUtensilLiveData.observe(this) {
            // Both index observers redraw a single row, so a change of selection updates only the
            // old and new rows instead of the whole list.
            mSelectCookingUtensilAdapter.itemChanged(it)
        }

        mViewModel.unselectedCookingUtensilLiveData.observe(this) {
            mSelectCookingUtensilAdapter.itemChanged(it)
        }

        mViewModel.loadData(intent?.getParcelableExtra(INTENT_KEYS_COOKING_UTENSIL))
    }

    companion object {
        private const val INTENT_KEYS_COOKING_UTENSIL = "COOKING_UTENSIL"

        fun startActivityForResult(
            activity: Activity,
            requestCode: Int,
            cookingUtensil: CookingUtensil? = null
        ) {
            activity.startActivityForResult(
                Intent(activity, SelectCookingUtensilActivity::class.java).apply {
                    if (cookingUtensil != null)
                        putExtra(INTENT_KEYS_COOKING_UTENSIL, cookingUtensil)
                }, requestCode
            )
        }
    }
}
