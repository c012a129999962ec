/*
 * Subclass of the library binding adapter that adds no behaviour.
 */
package com.evnovo.evnevia.ui.home;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class HomeClassifyAdapter extends BindingRecyclerViewAdapter {
}
