/*
 * Wraps one RecyclerView row, caching child views by id and offering chainable setters that find
 * views through that cache. When BaseAdapter attaches itself, the holder installs click and
 * long-click handlers on the row. These handlers turn the adapter position into a data index and
 * pass the matching item, or null, to the adapter's listeners.
 */
package evnevia.core.base;

import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 视图缓存器
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public static final String TAG = "BaseViewHolder";
    private BaseAdapter adapter;
    /**
     * This cache maps each view id to its child view and is filled on the first lookup by getView.
     */
    private final SparseArray<View> views;

    public BaseViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    /**
     * 根据布局资源文件创建{@link BaseViewHolder}
     */
    public static BaseViewHolder create(ViewGroup parent, @LayoutRes int layoutRes) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * 设置Adapter,由Adapter自动设置
     */
    public void setAdapter(final BaseAdapter adapter) {
        this.adapter = adapter;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getItemClickListener() != null) {
                    // The header offset is removed so the index matches the data list. A header
                    // row, or a holder no longer in the adapter, gives an index outside the list,
                    // and the listener then receives null.
                    int pos = getAdapterPosition() - adapter.getHeadViewCount();
                    // The row is tagged with its adapter position as a string, such as "3", before
                    // the listener runs.
                    v.setTag(String.valueOf(getAdapterPosition()));
                    Object item = pos >= 0 && pos < adapter.getData().size() ? adapter.getData().get(pos) : null;
                    adapter.getItemClickListener().onClick(v, item);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (adapter.getItemLongClickListener() != null) {
                    int pos = getAdapterPosition() - adapter.getHeadViewCount();
                    v.setTag(String.valueOf(getAdapterPosition()));
                    Object item = pos >= 0 && pos < adapter.getData().size() ? adapter.getData().get(pos) : null;
                    return adapter.getItemLongClickListener().onLongClick(v, item);
                }
                // Returning false leaves the long press unconsumed when no listener is set.
                return false;
            }
        });
    }

    /**
     * 设置TextView文本
     */
    public BaseViewHolder setText(@IdRes int id, CharSequence value) {
        TextView view = getView(id);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setImageRes(@IdRes int id, int value) {
        ImageView view = getView(id);
        view.setImageResource(value);
        return this;
    }

    public BaseViewHolder setText(@IdRes int id, @StringRes int resId) {
        TextView view = getView(id);
        view.setText(resId);
        return this;
    }

    public BaseViewHolder setGone(@IdRes int id) {
        View view = getView(id);
        view.setVisibility(View.GONE);
        return this;
    }

    public BaseViewHolder setInvisible(@IdRes int id) {
        View view = getView(id);
        view.setVisibility(View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setVisible(@IdRes int id) {
        View view = getView(id);
        view.setVisibility(View.VISIBLE);
        return this;
    }

    public BaseViewHolder setTextSize(@IdRes int id, float size) {
        TextView textView = getView(id);
        if (textView != null) {
            // The size is read in scaled pixels, so 14f gives 14 sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        return this;
    }

    public BaseViewHolder setBackgroundResource(@IdRes int id, @DrawableRes int resId) {
        View view = getView(id);
        if (view != null) {
            view.setBackgroundResource(resId);
        }
        return this;
    }

    public void setAlpha(@IdRes int id, float alpha) {
        View view = getView(id);
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * 获取布局中的View
     */
    public <T extends View> T getView(@IdRes int id) {
        View view = views.get(id);
        // On a cache miss, the row is searched with findViewById and the result is stored. If the
        // id is absent, null is stored and returned, and the search repeats on the next call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }
}
