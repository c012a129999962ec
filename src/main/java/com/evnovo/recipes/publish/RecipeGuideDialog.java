/*
 * A guide dialog using the dialogActivityTheme style. It closes when the user touches outside it
 * or taps tv_i_know.
 */
package com.evnovo.recipes.publish;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnovo.evnevia.R;

public class RecipeGuideDialog extends Dialog {

    public RecipeGuideDialog(Context context) {
        super(context, R.style.dialogActivityTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_recipe_guide);
        // initView must come after setContentView, because findViewById searches the content set
        // there and would otherwise return null.
        initView();
    }


    private void initView() {
        ((TextView) findViewById(R.id.tv_i_know)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
