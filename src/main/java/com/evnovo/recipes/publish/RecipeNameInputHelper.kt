/*
 * Restricts the recipe name field in two ways. An InputFilter rejects any insertion containing a
 * disallowed character and reports it through the callback. A TextWatcher cuts the text to 12
 * characters and shows a toast.
 */
package com.evnovo.recipes.publish

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import com.evnovo.recipes.RecipesRouterImpl
import java.util.regex.Pattern

object RecipeNameInputHelper {

    // 检索特殊字符
    private val recipeNamePattern = Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5+]")

    // 食谱名称最大长度
    private const val RECIPE_NAME_MAX_LENGTH = 12

    /**
     * Installs both checks on the given field; each call adds another watcher and replaces any
     * filters already set.
     */
    fun setInputFilters(
        recipeNameEditText: EditText,
        specialCharactersCallback: () -> Unit,
    ) {
        recipeNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Over 12 chars, the text is cut to the first 12 and the cursor moved to the
                    // end; the in-place delete triggers this watcher again, but at length 12 it
                    // stops.
                    if (it.length > RECIPE_NAME_MAX_LENGTH) {
                        RecipesRouterImpl.showToast(
                            recipeNameEditText.context,
                            "食谱名称最多${RECIPE_NAME_MAX_LENGTH}个字"
                        )
                        it.delete(RECIPE_NAME_MAX_LENGTH, it.length)
                        recipeNameEditText.setSelection(RECIPE_NAME_MAX_LENGTH)
                    }
                }
            }
        })

        recipeNameEditText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val matcher = recipeNamePattern.matcher(source)
            // The pattern matches anything other than ASCII letters, digits, characters from
            // U+4E00 to U+9FA5 and '+'. It scans the whole source, so pasting "ab#c" inserts
            // nothing.
            if (matcher.find()) {
                specialCharactersCallback()
                ""
            } else {
                // null accepts the insertion unchanged.
                null
            }
        })
    }
}
