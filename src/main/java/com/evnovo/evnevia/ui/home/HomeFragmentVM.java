/*
 * Loads the home screen from the network, falls back to a JSON copy saved in SPUtils when the
 * request fails, and fills a column of header views that the fragment hosts through an
 * IHomeUiListener. The listener and the Activity are both held weakly and must be set through
 * setWeakReference and setActivityWeakReference before getHomeData or getHomeMoreData, because
 * those methods dereference the fields directly. The header views are built on the first updateUi
 * and only refilled afterwards. getHomeData resets paging to page 1, updateUi moves past the first
 * page when it carries recipes, and getHomeMoreData appends further pages and advances page after
 * each full one.
 */
package com.evnovo.evnevia.ui.home;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.evnovo.evnevia.BR;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.HomeData;
import com.evnovo.evnevia.manager.NetWorkManager;
import com.evnovo.evnevia.ui.view.BannerView;
import com.evnovo.evnevia.ui.view.CategoryView;
import com.evnovo.evnevia.ui.view.HomeDeviceView;
import com.evnovo.evnevia.ui.view.IHomeUiListener;
import com.evnovo.evnevia.ui.view.MealsView;
import com.evnovo.evnevia.ui.view.MiddleImgView;
import com.evnovo.evnevia.ui.view.RecipeHeadView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import evnevia.core.base.BaseViewModel;
import evnevia.core.bean.Recipe;
import evnevia.core.callback.Callback;
import evnevia.core.http.GsonUtils;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.widget.recycler.MultiItemViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class HomeFragmentVM extends BaseViewModel {
    /**
     * These strings are the item types passed to the section view models. They must match the case
     * labels in itemBinding, which compares String.valueOf of each item's type.
     */
    private final String TYPE_SEARCH = "search";
    private final String TYPE_BANNER = "banner";
    private final String TYPE_CLASSIFY = "classify";
    private final String TYPE_THREE_MEALS = "threeMeals";
    private final String TYPE_RECIPE = "recipe";

    /**
     * Page number of the next getRecipeMore request; getHomeData resets it to 1.
     */
    private int page = 1;
    /**
     * A load-more response with fewer recipes than this ends paging.
     */
    private final int pageSize = 20;

    /**
     * Weak so the view model does not keep the Activity alive; updateUi returns without building
     * views once it is cleared.
     */
    private WeakReference<Activity> activityWeakReference;

    private HomeBannerVM mBannerVM;
    private HomeClassifyVM mClassifyVM;
    private HomeThreeMealsVM mThreeMealsVM;
    private HomeRecipeVM mRecipeVM;

    private WeakReference<IHomeUiListener> weakReference;

    /**
     * Each is created on the first updateUi that finds both references alive and then kept, so
     * each is handed to addHeadView once per view model instance.
     */
    private BannerView bannerView;
    private CategoryView categoryView;
    private HomeDeviceView homeDeviceView;
    private MealsView mealsView;
    private MiddleImgView middleImgView;
    private RecipeHeadView recipeTextView;

    /**
     * Receives fresh network data only; the cached fallback goes straight to updateUi without
     * touching it.
     */
    public MutableLiveData<HomeData> mHomeData = new MutableLiveData<>();

    public void setWeakReference(IHomeUiListener iHomeUiListener) {
        weakReference = new WeakReference<IHomeUiListener>(iHomeUiListener);
    }

    public void setActivityWeakReference(Activity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * 组件列表视图数据源
     */
    public ObservableList<MultiItemViewModel> observableList = new ObservableArrayList<>();

    /**
     * 组件列表ItemBinding
     */
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            // the first argument is the generated data binding variable id of each layout
            String itemType = String.valueOf(item.getItemType());
            // Types other than the four below get no variable or layout set here. Example: an item
            // typed "classify" binds its view model to BR.HomeClassifyVM in home_classify_layout.
            switch (itemType) {
                case "banner":
                    itemBinding.set(BR.HomeBannerVM, R.layout.home_banner_layout);
                    break;

                case "classify":
                    itemBinding.set(BR.HomeClassifyVM, R.layout.home_classify_layout);
                    break;

                case "threeMeals":
                    itemBinding.set(BR.HomeThreeMealsVM, R.layout.home_three_meals_layout);
                    break;

                case "recipe":
                    itemBinding.set(BR.HomeRecipeVM, R.layout.home_recipe_layout);
                    break;

                default:
                    break;
            }
        }
    });

    public HomeFragmentVM(Application app) {
        super(app);
    }

    public void getHomeData() {
        // Reset before the request so the first page counts as page 1 regardless of earlier
        // load-more calls.
        page = 1;
        NetWorkManager.getInstance().getHomeData(new Callback<HomeData>() {
            @Override
            public void onSucceed(HomeData homeData) {
                // postValue works from any thread, unlike the setValue used in onFailed.
                mHomeData.postValue(homeData);
                updateUi(homeData);

                // Saved after the UI update so that the next failed request can show this copy.
                SPUtils.getInstance().putHomeData(GsonUtils.toJson(homeData));
            }

            @Override
            public void onFailed(int errCode, String errInfo) {
                // On failure the last saved home data is shown instead, when there is any.
                String json = SPUtils.getInstance().getHomeData();
                if (!TextUtils.isEmpty(json)) {
                    HomeData homeData = GsonUtils.fromJson(json, HomeData.class);
                    updateUi(homeData);
                } else {
                    // This runs only when no data has ever arrived: setting null again still
                    // notifies observers that there is nothing to show. This setValue needs the
                    // callback to run on the main thread.
                    if (mHomeData.getValue() == null) {
                        mHomeData.setValue(null);
                    }

                    // Without cached data updateUi is not run, so the listener's refresh is
                    // triggered here directly.
                    if (weakReference.get() != null) {
                        weakReference.get().iRefresh();
                    }
                }

                // Shown on every failure, including when cached data was displayed.
                ToastUtils.showToast(getApplication(), getApplication().getResources().getString(R.string.bad_net_work));
            }
        });
    }

    private void updateUi(HomeData homeData) {
        // Without both references no views are built, no listener calls are made and page is not
        // advanced.
        if (weakReference.get() == null || activityWeakReference.get() == null) {
            return;
        }
        //轮播图
        if (bannerView == null) {
            // Each section follows one pattern. On the first call the view is created, filled if
            // its data is non-null and added as a head view. Later calls only refill it, so a null
            // section keeps its previous content. Head views are added in the order banner,
            // category, device, meals, middle image, recipe head.
            bannerView = new BannerView(activityWeakReference.get());
            if (homeData != null && homeData.getBanners() != null) {
                bannerView.setList(homeData.getBanners());
            }
            weakReference.get().addHeadView(bannerView);
        } else {
            if (homeData != null && homeData.getBanners() != null) {
                bannerView.setList(homeData.getBanners());
            }
        }

        //分类
        if (categoryView == null) {
            categoryView = new CategoryView(activityWeakReference.get());
            if (homeData != null && homeData.getTags() != null) {
                categoryView.updateView(homeData.getTags());
            }
            weakReference.get().addHeadView(categoryView);
        } else {
            if (homeData != null && homeData.getTags() != null) {
                categoryView.updateView(homeData.getTags());
            }
        }

        //设备
        if (homeDeviceView == null) {
            homeDeviceView = new HomeDeviceView(activityWeakReference.get());
            if (homeData != null && homeData.getDeviceTypes() != null) {
                homeDeviceView.updateView(homeData.getDeviceTypes());
            }
            weakReference.get().addHeadView(homeDeviceView);
        } else {
            if (homeData != null && homeData.getDeviceTypes() != null) {
                homeDeviceView.updateView(homeData.getDeviceTypes());
            }
        }

        //三餐
        if (mealsView == null) {
            mealsView = new MealsView(activityWeakReference.get());
            if (homeData != null && homeData.getThreeMeals() != null) {
                mealsView.updateView(homeData.getThreeMeals());
            }
            weakReference.get().addHeadView(mealsView);
        } else {
            if (homeData != null && homeData.getThreeMeals() != null) {
                mealsView.updateView(homeData.getThreeMeals());
            }
        }

        //中间视图
        if (middleImgView == null) {
            middleImgView = new MiddleImgView(activityWeakReference.get());
            // The middle card is shown only when a middle banner exists; with null homeData its
            // visibility is left as the layout sets it.
            if (homeData != null) {
                if (homeData.getMiddleBanner() != null) {
                    middleImgView.findViewById(R.id.iv_middle_card).setVisibility(View.VISIBLE);
                    middleImgView.updateView(homeData.getMiddleBanner());
                } else {
                    middleImgView.findViewById(R.id.iv_middle_card).setVisibility(View.GONE);
                }
            }
            weakReference.get().addHeadView(middleImgView);
        } else {
            // On refresh the card's visibility follows the new data, so a removed middle banner
            // hides the card again.
            if (homeData != null) {
                if (homeData.getMiddleBanner() != null) {
                    middleImgView.findViewById(R.id.iv_middle_card).setVisibility(View.VISIBLE);
                    middleImgView.updateView(homeData.getMiddleBanner());
                } else {
                    middleImgView.findViewById(R.id.iv_middle_card).setVisibility(View.GONE);
                }
            }
        }

        // The first page counts as loaded only when it carries recipes. Example: getHomeData sets
        // page to 1, and a response with 12 recipes makes it 2, so getHomeMoreData asks for page
        // 2. An empty recipe list leaves page at 1. This also runs for the cached copy.
        if (homeData != null && homeData.getRecipes() != null && homeData.getRecipes().size() > 0) {
            page++;
        }

        //大家都在做
        if (recipeTextView == null) {
            // Added after all other sections, so the recipe heading sits directly above the recipe
            // items.
            recipeTextView = new RecipeHeadView(activityWeakReference.get());
            weakReference.get().addHeadView(recipeTextView);
        }

        if (homeData != null && homeData.getRecipes() != null) {
            // The first page's list is passed on even when it is empty.
            weakReference.get().iNotifyData(homeData.getRecipes());
        }

        // Called whenever the listener is still present, whether or not any section had data.
        weakReference.get().iRefresh();
    }

    /**
     * Appends the next page to list and passes the result to the listener; a non-null list is
     * extended in place. The listener must be present at the call, since its loading view is shown
     * before any check.
     */
    public void getHomeMoreData(final List<Recipe> list) {
        weakReference.get().iLoadingView(View.VISIBLE);
        NetWorkManager.getInstance().getRecipeMore(page, pageSize, new Callback<List<Recipe>>() {
            @Override
            public void onSucceed(List<Recipe> recipes) {
                if (weakReference.get() == null) {
                    return;
                }
                // A null body ends paging without changing the shown list.
                if (recipes == null) {
                    weakReference.get().iLoadingView(View.INVISIBLE);
                    weakReference.get().iLoadMore(false);
                    return;
                }

                List<Recipe> result = list;
                if (list == null) {
                    result = new ArrayList<>();
                }
                result.addAll(recipes);

                weakReference.get().iNotifyData(result);

                // Example: with page 2 and pageSize 20, a response of 20 recipes moves page to 3
                // and keeps load-more on. A response of 7 recipes leaves page at 2 and switches
                // load-more off.
                if (recipes.size() >= pageSize) {
                    page++;
                    weakReference.get().iLoadingView(View.INVISIBLE);
                    weakReference.get().iLoadMore(true);
                } else {
                    weakReference.get().iLoadingView(View.INVISIBLE);
                    weakReference.get().iLoadMore(false);
                }
            }

            @Override
            public void onFailed(int errCode, String errInfo) {
                LogUtil.d("onFailed result errCode=[" + errCode + "], errInfo=[" + errInfo + "]");
                if (weakReference.get() == null) {
                    return;
                }
                weakReference.get().iLoadingView(View.INVISIBLE);
                // Load-more stays on and page is unchanged, so the next attempt requests the same
                // page again.
                weakReference.get().iLoadMore(true);
            }
        });
    }

    private void initData() {
        // Builds the banner, classify and three-meals item view models with their type strings and
        // appends them in that order, which sets their order in the list.
        mBannerVM = new HomeBannerVM(this, TYPE_BANNER);
        mClassifyVM = new HomeClassifyVM(this, TYPE_CLASSIFY);
        mThreeMealsVM = new HomeThreeMealsVM(this, TYPE_THREE_MEALS);

        observableList.add(mBannerVM);
        observableList.add(mClassifyVM);
        observableList.add(mThreeMealsVM);
    }

    public void onClickSearchListener(View view) {
        // Bound as a click handler; opens SearchActivity through BaseViewModel's startActivity.
        startActivity(SearchActivity.class);
    }
}
