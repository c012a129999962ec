package com.evnovo.evnevia.common;

import android.view.View;

/**
 * Click (or long click) on a list row, with the row's item and position.
 */
public interface OnItemClickListener {
    void onItemClick(View itemView, Object data, int position, boolean isLongClick);
}
