/*
 * Keeps a search history for each type in a private preferences file, under the key history_ plus
 * the type, stored as one newline-joined string. onCreateView loads that string into the list the
 * adapter shows. addHistory moves a key to the front and trims the list to ten entries. addHistory
 * and the clear button both go through save, which redraws the list and writes it back. type must
 * be set before the view is created, and host before anything is saved, since save reaches the
 * preferences through host.
 */
package com.evnovo.evnevia.abc.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.module.discover.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Past search keys of one search type (1 community, 2 recipes), newest first, at most ten, kept in
 * the preferences. A tap searches the key again; the clear button empties the history.
 */
public class HistoryFragment extends Fragment {

    private static final int MAX_HISTORY = 10;

    public int type;
    public SearchActivity host;
    private final List<String> keys = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.search_list);
        // Emptied first so that recreating the view does not add the saved keys a second time.
        keys.clear();
        String saved = prefs(inflater.getContext()).getString("history_" + type, "");
        // Splitting an empty string gives a single empty item, which is skipped below, so an empty
        // history loads as an empty list.
        for (String key : saved.split("\n")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        adapter = new ArrayAdapter<>(inflater.getContext(), R.layout.item_search_text, R.id.search_text, keys);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                host.performSearch(keys.get(position));
            }
        });
        View clear = view.findViewById(R.id.search_list_clear);
        clear.setVisibility(View.VISIBLE);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keys.clear();
                save();
            }
        });
        return view;
    }

    public void addHistory(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Removing first keeps each key only once: searching b again in [a, b, c] gives [b, a, c].
        keys.remove(key);
        keys.add(0, key);
        // Drops from the end, which holds the oldest keys; with eleven keys only the last one
        // goes.
        while (keys.size() > MAX_HISTORY) {
            keys.remove(keys.size() - 1);
        }
        save();
    }

    private void save() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // apply writes in the background; an empty list is stored as an empty string, which loads
        // back as no keys.
        prefs(host).edit().putString("history_" + type, TextUtils.join("\n", keys)).apply();
    }
}
