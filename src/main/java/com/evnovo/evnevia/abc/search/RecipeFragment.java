/*
 * Runs recipe searches and lists the results. search stores the key and tag, then builds the
 * content parameter, an optional tag and, for any type other than 1, the device id. It picks the
 * endpoint by type and sends the request through the host's httpClient. Both callbacks replace the
 * contents of recipes, and showRecipes redraws the list and shows the empty text when nothing came
 * back. Results that arrive before the view exists stay in recipes, which goes to the adapter once
 * the view is made. type, deviceId and host must be set before the first search.
 */
package com.evnovo.evnevia.abc.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.adapter.RelateRecipeAdapter;
import com.evnovo.evnevia.bean.ApiResponse;
import com.evnovo.evnevia.bean.RecipeBean;
import com.evnovo.evnevia.common.JsonCallback;
import com.evnovo.evnevia.module.discover.activity.SearchActivity;
import com.evnovo.evnevia.module.mall.activity.MenuDetailActivity;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Recipes found for a key, optionally narrowed to a tag (and, for the recipe search, to the
 * device). A tap opens the recipe; reset drops the tag and searches the last key again.
 */
public class RecipeFragment extends Fragment {

    public int type;
    public String deviceId;
    public String tag;
    public SearchActivity host;
    private String key = "";
    private final List<RecipeBean> recipes = new ArrayList<>();
    private RelateRecipeAdapter adapter;
    private TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.search_list);
        emptyText = (TextView) view.findViewById(R.id.search_list_empty);
        adapter = new RelateRecipeAdapter(inflater.getContext());
        adapter.setData(recipes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), MenuDetailActivity.class);
                // The id is sent as a string extra, built by concatenating it with an empty
                // string.
                intent.putExtra("recipeId", "" + recipes.get(position).getId());
                startActivity(intent);
            }
        });
        return view;
    }

    public void search(String key) {
        // Keeps the current tag, so a new key is searched within the same tag.
        search(key, tag);
    }

    public void search(String key, String tag) {
        // Stored so that reset can repeat the last key.
        this.key = key;
        this.tag = tag;
        RequestParams params = new RequestParams();
        params.put("content", key);
        // A null tag leaves the parameter out; reset uses this to search without a tag.
        if (tag != null) {
            params.put("tag", tag);
        }
        String url;
        // Type 1 searches the community; any other value searches recipes and also sends deviceid.
        if (type == 1) {
            url = "https://api.recipes.example/community/search/app/recipe/get";
        } else {
            url = "https://api.recipes.example/recipe/app/search/get";
            params.put("deviceid", deviceId);
        }
        host.httpClient.get(url, params, new JsonCallback<RecipeBean>(new TypeToken<ApiResponse<RecipeBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(ApiResponse<RecipeBean> response) {
                recipes.clear();
                // A state other than 1 or a null result lists nothing, just as a failure does.
                if (response.getState() == 1 && response.getResult() != null) {
                    recipes.addAll(response.getResult());
                }
                showRecipes();
            }

            @Override
            public void onFailure(String message) {
                recipes.clear();
                showRecipes();
            }
        });
    }

    private void showRecipes() {
        // adapter is null until the view exists; before that only the in-memory list changes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(recipes.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void reset() {
        search(key, null);
    }
}
