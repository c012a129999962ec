/*
 * Provides a generic RecyclerView adapter that holds an item list, an optional single header row
 * and click and long-click listeners, while subclasses create and fill the item views. When a
 * header exists it takes adapter position 0, and every position handed to subclasses is shifted
 * down by one so it indexes the data list directly. Holders created here are linked back to the
 * adapter, so they can look up the clicked item and call the listeners stored here.
 */
package evnevia.core.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器基类
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public static final String TAG = "BaseAdapter";
    /**
     * This view type is reserved for the header row, so getItemType overrides must not return 21.
     */
    public static final int ITEM_TYPE_HEAD = 21;
    /**
     * 数据源
     */
    private List<T> data;
    /**
     * item点击监听器
     */
    private onClickListener<T> itemClickListener;
    /**
     * item长按监听器
     */
    private OnLongClickListener<T> itemLongClickListener;
    /**
     * 头布局容器
     */
    private LinearLayout headViewContent;

    /**
     * @return 获取数据源
     */
    public List<T> getData() {
        // The list is created lazily, so callers get a non-null list to read or append to even
        // before any data is set or after setNewData(null).
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * 设置数据源（全新数据源，旧数据不再存在）
     */
    public void setNewData(List<T> data) {
        // The given list is stored itself rather than copied, so later changes the caller makes to
        // it show up in the adapter.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 增加数据源（在原有基础之上，将该数据源追加进数据源）
     */
    public void addData(List<T> data) {
        // When there is no list yet, the given list itself becomes the data source.
        if (this.data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        } else {
            setNewData(data);
        }
    }

    /**
     * 增加单个数据
     */
    public void addData(T data) {
        // Appends to the current data source, creating an empty one first when none exists.
        getData().add(data);
        notifyDataSetChanged();
    }

    /**
     * item点击监听器（按位置回调）
     */
    public onItemClickListener<T> clickListener;

    /**
     * 设置item点击事件
     */
    public void setItemClickListener(onClickListener<T> clickListener) {
        itemClickListener = clickListener;
    }

    public void setItemClickListener(onItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置item长按事件
     */
    public void setItemLongClickListener(OnLongClickListener<T> longClickListener) {
        itemLongClickListener = longClickListener;
    }

    /**
     * 获取item点击事件监听器
     */
    public onClickListener<T> getItemClickListener() {
        return itemClickListener;
    }

    /**
     * 获取item长按事件监听器
     */
    public OnLongClickListener<T> getItemLongClickListener() {
        return itemLongClickListener;
    }


    /**
     * 不允许重写，请重写{@link #onCreateView(ViewGroup parent, int viewType)}
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //头部布局
        BaseViewHolder vh;
        // The header row always wraps the single headViewContent container, so all header views
        // share one item position.
        if (viewType == ITEM_TYPE_HEAD) {
            vh = new BaseViewHolder(headViewContent);
        } else {
            vh = onCreateView(parent, viewType);
        }
        // Linking the holder to the adapter is what installs the row's click and long-click
        // handlers.
        if (vh != null) vh.setAdapter(this);
        return vh;
    }

    /**
     * 不允许重写，请重写{@link #onBindView(BaseViewHolder holder, int position) }
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        //如果是头部
        if (getItemViewType(position) == ITEM_TYPE_HEAD) {
            return;
        }
        // For example, with a header, adapter position 3 binds data index 2. Without a header, the
        // indices match.
        onBindView(holder, position - getHeadViewCount());
    }

    /**
     * 创建视图
     */
    public abstract BaseViewHolder onCreateView(ViewGroup parent, int viewType);

    /**
     * 界面填充，你需要做的事情与{@link android.widget.Adapter#getView(int, View, ViewGroup)} 相同
     */
    public abstract void onBindView(BaseViewHolder viewHolder, int position);

    /**
     * item点击事件
     */
    public interface onClickListener<T> {
        void onClick(View v, T t);
    }

    /**
     * item点击事件(按位置回调)
     */
    public interface onItemClickListener<T> {
        void onClick(int position);
    }

    /**
     * item长按事件
     */
    public interface OnLongClickListener<T> {
        /**
         * @return 返回值为true，则该长按事件不会再向上冒泡（不会触发onClick点击事件，Android基础知识）
         */
        boolean onLongClick(View v, T data);
    }

    @Override
    public int getItemCount() {
        int count;
        if (data != null) {
            count = data.size();
        } else {
            count = 0;
        }
        // The header container counts as one extra item however many views were added to it.
        count += getHeadViewCount();
        return count;
    }

    /**
     * @return 是否添加了头部
     */
    public boolean isAddHeadView() {
        return headViewContent != null;
    }

    /**
     * 头部数量
     */
    public int getHeadViewCount() {
        return isAddHeadView() ? 1 : 0;
    }

    /**
     * 添加头部
     */
    public void addHeadView(View view) {
        if (headViewContent == null) {
            headViewContent = new LinearLayout(view.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headViewContent.setLayoutParams(params);
            headViewContent.setOrientation(LinearLayout.VERTICAL);
        }
        // An Android view can have only one parent, so the view is detached from its current
        // parent before it is added.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        headViewContent.addView(view);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0 && headViewContent != null) return ITEM_TYPE_HEAD;
        return getItemType(position - getHeadViewCount());
    }

    /**
     * @return 多样式布局类型，默认为-3，重写时请勿与{@link #ITEM_TYPE_HEAD}冲突
     */
    public int getItemType(int position) {
        return -3;
    }

}
