/*
 * Shows search hints in a list and passes a tapped hint to the host's performSearch. setHints
 * refills the same list object the ArrayAdapter was built on, so it works before or after the view
 * exists. Before, the hints wait in the list; after, the adapter is told to redraw. host must be
 * set before any tap.
 */
package com.evnovo.evnevia.abc.search;

import android.os.Bundle;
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
 * Suggestions for the key being typed, as the server sends them. A tap searches the suggestion.
 */
public class HintFragment extends Fragment {

    public int type;
    public SearchActivity host;
    private final List<String> hints = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.search_list);
        // The adapter wraps the hints list itself, so later changes to hints appear once
        // notifyDataSetChanged is called.
        adapter = new ArrayAdapter<>(inflater.getContext(), R.layout.item_search_text, R.id.search_text, hints);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                host.performSearch(hints.get(position));
            }
        });
        return view;
    }

    public void setHints(List<?> result) {
        hints.clear();
        if (result != null) {
            for (Object hint : result) {
                // String.valueOf turns each element, whatever its type, into text; a null element
                // becomes "null".
                hints.add(String.valueOf(hint));
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void clear() {
        // Passing null empties the list through setHints's null check and still redraws.
        setHints(null);
    }
}
