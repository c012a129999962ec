package evnevia.core.bindingadapter.imageview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import evnevia.core.utils.GlideUtils;

/**
 * Binding adapters that load an image URL into an ImageView (plain or round), with a
 * placeholder.
 */
public class ImageViewBindAdapter {

    @BindingAdapter(value = {"url", "placeholderRes"}, requireAll = false)
    public static void setImageUrl(ImageView imageView, String url, Drawable placeholder) {
        GlideUtils.showUrl(url, imageView, placeholder);
    }

    @BindingAdapter(value = {"circleUrl", "placeholderRes"}, requireAll = false)
    public static void setImageCircle(ImageView imageView, String url, Drawable placeholder) {
        GlideUtils.showCircle(url, imageView, placeholder);
    }
}
