/*
 * Wrappers around Glide that load a URL or resource into an ImageView, bound to the view's own
 * context. Most overloads build a RequestOptions combination (crop mode, circle mask, placeholder
 * and error image) and pass it to into(). That method skips the load when the view or its context
 * is null. Other methods fetch a Drawable through a callback, or force a reload by signing the
 * request with the current time.
 */
package evnevia.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import evnevia.core.R;

public class GlideUtils {
    public static void showUrl(String url, ImageView imageView) {
        // Only a placeholder is set, so a failed load keeps showing ic_default via the placeholder
        // rather than a separate error image.
        into(url, imageView, new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_default));
    }

    public static void showfitCenterUrl(String url, ImageView imageView) {
        into(url, imageView, new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.ic_default));
    }

    public static void showUrl(String url, ImageView imageView, int defaultId) {
        into(url, imageView, new RequestOptions()
                .centerCrop()
                .error(defaultId)
                .placeholder(defaultId));
    }

    public static void showUrl(String url, ImageView imageView, Drawable defaultDrawable) {
        into(url, imageView, new RequestOptions()
                .centerCrop()
                .error(defaultDrawable)
                .placeholder(defaultDrawable));
    }

    public static void showCircle(String url, ImageView imageView) {
        // centerCrop runs before circleCrop, so the image fills the view and is then masked to a
        // circle. The default here is icon_defaults, not ic_default.
        into(url, imageView, new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(R.drawable.icon_defaults));
    }

    public static void showCircle(String url, ImageView imageView, int defaultId) {
        into(url, imageView, new RequestOptions()
                .centerCrop()
                .circleCrop()
                .error(defaultId)
                .placeholder(defaultId));
    }

    public static void showCircle(String url, ImageView imageView, Drawable defaultDrawable) {
        into(url, imageView, new RequestOptions()
                .centerCrop()
                .circleCrop()
                .error(defaultDrawable)
                .placeholder(defaultDrawable));
    }


    public static void showCircleDefault(String url, ImageView imageView) {
        into(url, imageView, new RequestOptions()
                .centerCrop()
                .circleCrop()
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.ic_default));
    }


    public static void showDefaul(String url, ImageView imageView) {
        if (imageView.getContext() != null) {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }

    /**
     * Unlike into(), this overload has no null guard on the view.
     */
    public static void showDefaul(int resId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }


    public static void showDefaul(Context context, String url, ImageView imageView) {
        showDefaul(url, imageView);
    }

    public static void showUrl(Context context, String url, ImageView imageView) {
        if (context != null) {
            // The null check is on the passed context, but the request is bound to the view's
            // context.
            Glide.with(imageView.getContext()).load(url)
                    .apply(new RequestOptions().centerCrop()
                            .error(R.drawable.ic_default)
                            .placeholder(R.drawable.ic_default)).into(imageView);
        }
    }


    public static void into(String url, ImageView imageView, RequestOptions options) {
        if (imageView != null && imageView.getContext() != null) {
            Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
        }
    }

    public static void into(int resId, ImageView imageView, RequestOptions options) {
        if (imageView != null && imageView.getContext() != null) {
            Glide.with(imageView.getContext()).load(resId).apply(options).into(imageView);
        }

    }

    /**
     * 获取图片资源
     *
     * @param activity
     * @param url
     * @param callBack
     */
    public static void getBitmap(Activity activity, String url, CallBack callBack) {
        // Requests on a destroyed Activity are not started, and the return is silent apart from a
        // log line.
        if (activity == null || activity.isDestroyed()) {
            LogUtil.d("activity has been destroyed ");
            return;
        }
        Glide.with(activity)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Runs only when the load succeeds; on failure the callback is never
                        // invoked.
                        callBack.OnCallBackBitmap(resource);
                    }
                });
    }

    public static void showUrlOpus(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().error(R.drawable.ic_default)
                        .placeholder(R.drawable.ic_default)).into(imageView);
    }

    /**
     * 以当前时间戳作为签名，每次都重新加载图片
     */
    public static void showUrlSignature(String url, ImageView imageView) {
        // The signature changes on every call, so the cache key never matches and the image is
        // fetched again each time.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().centerCrop()
                        .signature(new ObjectKey(System.currentTimeMillis())))
                .into(imageView);
    }

    public static void showUrlSignature(int resId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(resId)
                .apply(new RequestOptions().centerCrop()
                        .signature(new ObjectKey(System.currentTimeMillis())))
                .into(imageView);
    }

    /**
     * Receives the loaded Drawable from getBitmap.
     */
    public interface CallBack {
        void OnCallBackBitmap(Drawable drawable);
    }
}
