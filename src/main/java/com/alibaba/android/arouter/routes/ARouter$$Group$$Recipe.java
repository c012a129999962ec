/*
 * Adds the two "Recipe" group routes, one per recipe activity class, to the router's path map, and
 * both declare the same single extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velraria.reactnative.activity.RecipeActivity;
import com.velraria.reactnative.activity.RecipeLocalActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$Recipe implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace HashMap is an anonymous subclass that fills itself when created, and code 9
    // is the type code recorded for the "recipeJson" extra.
    atlas.put("/Recipe/RecipeActivity", RouteMeta.build(RouteType.ACTIVITY, RecipeActivity.class, "/recipe/recipeactivity", "recipe", new HashMap<String, Integer>() {{put("recipeJson", 9); }}, -1, -2147483648));
    // Declares the same extra and type code as the route above, so only the target class and path
    // differ.
    atlas.put("/Recipe/RecipeActivityLocal", RouteMeta.build(RouteType.ACTIVITY, RecipeLocalActivity.class, "/recipe/recipeactivitylocal", "recipe", new HashMap<String, Integer>() {{put("recipeJson", 9); }}, -1, -2147483648));
  }
}
