package com.evnovo.evnevia.common;

import android.view.View;

/**
 * Click on a view inside a list row, with the row's item and position.
 */
public interface ItemClickListener<T> {
    void onItemChildClick(View view, T item, int position, boolean selected);
}
