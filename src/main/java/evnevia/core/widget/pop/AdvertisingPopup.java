/*
 * Popup that shows an advertising image sized within fixed bounds. When the image is tapped, it
 * opens a screen picked by the ad type and then dismisses itself. refreshData supplies the image
 * and its size, and also sets the target fields that fromTypeJump reads.
 */
package evnevia.core.widget.pop;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import evnevia.core.R;
import evnevia.core.WebViewActivity;
import evnevia.core.base.BasePopupWindow;
import evnevia.core.bean.Recipe;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.Utils;

public class AdvertisingPopup extends BasePopupWindow {

    private ImageView iv_advertising_link;
    /**
     * Pixel bounds come from dipToPx. The max width equals the min width, so the image width
     * always ends up at 280dp in pixels.
     */
    private int imgMinWidth, imgMinHeight, imgMaxWidth, imgMaxHeight;//图片的最大，最小宽高度

    private String adType;
    private String businessId;
    private long versionManageId;
    private String skipLink;

    /**
     * Tapping the image navigates and then dismisses; the close button only dismisses.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (R.id.iv_advertising_link == v.getId()) {//图片跳转
                fromTypeJump();
                dismiss();
            } else if (R.id.iv_advertising_close == v.getId()) {
                dismiss();
            }
        }
    };

    public AdvertisingPopup(Activity activity) {
        super(activity, R.layout.popup_advertising);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        imgMinWidth = Utils.dipToPx(activity, 280f);//设置图片最小宽高
        imgMinHeight = Utils.dipToPx(activity, 200f);
        imgMaxWidth = imgMinWidth;//设置图片最大尺寸
        imgMaxHeight = Utils.dipToPx(activity, 400f);
        initView();
    }

    /**
     * id is kept as versionManageId. imgWidth and imgHeight are clamped before the image loads
     * through GlideUtils.
     */
    public void refreshData(long id, String businessId, String adType, String imgUrl, int imgWidth, int imgHeight, String skipLink) {
        this.adType = adType;
        this.businessId = businessId;
        this.versionManageId = id;
        this.skipLink = skipLink;
        setImgWH(imgWidth, imgHeight);//设置图片高宽
        GlideUtils.showDefaul(imgUrl, iv_advertising_link);//显示资源
    }

    /**
     * Example: if dipToPx turns 200dp into 600 pixels and 400dp into 1200, a height of 1500
     * becomes 1200 and a height of 300 becomes 600, while any width becomes imgMinWidth.
     */
    private void setImgWH(int width, int height) {
        if (width < imgMinWidth) {
            width = imgMinWidth;
        } else if (width > imgMaxWidth) {
            width = imgMaxWidth;
        }
        if (height < imgMinHeight) {
            height = imgMinHeight;
        } else if (height > imgMaxHeight) {
            height = imgMaxHeight;
        }

        ViewGroup.LayoutParams params = iv_advertising_link.getLayoutParams();
        params.width = width;
        params.height = height;
        iv_advertising_link.setLayoutParams(params);
    }

    private void initView() {
        iv_advertising_link = view.findViewById(R.id.iv_advertising_link);
        iv_advertising_link.setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_advertising_close).setOnClickListener(onClickListener);
    }

    /**
     * indexType orders the ad types as cases 0 to 3. In the action-detail case, businessId is
     * parsed into the action_id extra, and the web case falls back to an empty string when
     * skipLink is null. Unknown types, or an exception while parsing in the action or recipe
     * cases, leave intent null, so nothing starts.
     */
    private void fromTypeJump() {
        Intent intent = new Intent();
        // adType: "0" 作品详情页, "2" 反馈, "3" 外链, "4" 菜谱
        int indexType =
                "3".equals(adType) ? 2 :
                        "2".equals(adType) ? 1 :
                                "0".equals(adType) ? 0 :
                                        "4".equals(adType) ? 3 :
                                                -1;
        switch (indexType) {
            case 0:
                try {
                    int actionId = TextUtils.parseInt(businessId);
                    intent.setComponent(new ComponentName(activity.getPackageName(), "com.evnovo.evnevia.ui.old.shoot.activity.ActionDetailActivity2"));
                    intent.putExtra("action_id", actionId);
                } catch (Exception e) {
                    intent = null;
                }
                break;
            case 1:
                intent.setComponent(new ComponentName(activity.getPackageName(), "com.evnovo.usercenter.ui.activity.OpinionActivity"));
                break;
            case 2:
                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra("zwz_uri", skipLink != null ? skipLink : "");
                break;
            case 3:
                try {
                    int recipeId = TextUtils.parseInt(businessId);
                    Recipe recipe = new Recipe();
                    recipe.setRecipeId(recipeId);
                    // The router starts the recipe screen itself, so the method returns here
                    // instead of reaching startActivity.
                    RouterActivityPath.startActivity("/Recipe/RecipeActivity", "recipeJson", recipe);
                    return;
                } catch (Exception e) {
                    intent = null;
                }
                break;
            default:
                intent = null;
                break;
        }
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }


    /**
     * Always shown centered through the base class helper.
     */
    @Override
    public void show() {
        showCenter();
    }


}
