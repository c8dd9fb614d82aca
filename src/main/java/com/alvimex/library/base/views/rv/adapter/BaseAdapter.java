/*
 * Generic RecyclerView adapter that shows a list of items plus optional extra views kept in a
 * SparseArray under reserved view-type keys (empty, header and footer, per the inline notes).
 * getItemViewType picks a reserved key or hands off to resolveViewType. onCreateViewHolder reuses
 * the registered view for that key or inflates getLayoutId(viewType). onBindViewHolder skips
 * reserved types; for the rest it maps the adapter position to a data index, wires the click
 * listeners and calls convertItem. The first onCreateViewHolder call captures the parent, context
 * and inflater that inflateLayout depends on.
 */
package com.alvimex.library.base.views.rv.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvimex.library.base.views.rv.BaseViewHolder;
import com.alvimex.library.base.views.rv.listener.OnItemClickListener;
import com.alvimex.library.base.views.rv.listener.OnItemLongClickListener;

import java.util.List;

public abstract class BaseAdapter<M> extends RecyclerView.Adapter<BaseViewHolder> {


    /**
     * Data list; null counts as zero items.
     */
    protected List<M> items;

    protected Context context;

    /**
     * Taken from the first onCreateViewHolder call and used as the layout-params parent when
     * inflating.
     */
    protected ViewGroup parent;

    protected LayoutInflater inflater;
    //额外的View 具体参考头样式
    private final SparseArray<View> extraViews = new SparseArray<>();

    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    /**
     * 根据资源文件填充成视图
     */
    private View inflateLayout(@LayoutRes int layoutId) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public int getItemCount() {
        // Counts data items plus one slot each for a registered header and footer; the empty-data
        // view adds no slot.
        return getDataSize() + getExtraCount();
    }

    @Override
    public final int getItemViewType(int position) {
        //无数据时的视图
        if (getDataSize() == 0 && extraViews.get(65520) != null) {
            return 65520;
        }
        //头部
        if (position == 0 && extraViews.get(65521) != null) {
            return 65521;
        }
        //尾部
        if (position == getItemCount() - 1 && extraViews.get(65522) != null) {
            return 65522;
        }
        //默认
        return resolveViewType(position);
    }

    /**
     * 获取数据的布局资源
     */
    protected abstract int getLayoutId(int viewType);

    /**
     * convert view
     */
    protected abstract void convertItem(BaseViewHolder holder, M newItem);


    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    protected void bindItemView(final BaseViewHolder holder, int position) {
        // Skips the header slot: with a header registered, adapter position 3 reads items.get(2).
        final int dataPosition = position - (extraViews.get(65521) == null ? 0 : 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // fires, with the data index captured at bind time.
                if (null != clickListener) {
                    clickListener.onItemClick(v, dataPosition);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return null != longClickListener && longClickListener.onItemLongClick(v, dataPosition);
            }
        });
        convertItem(holder, items.get(dataPosition));
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Reserved types are never bound; a resolveViewType result equal to one of them would also
        // skip bindItemView.
        switch (holder.getItemViewType()) {
            case 65520:
            case 65521:
            case 65522:
                break;
            default:
                bindItemView(holder, position);
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first call captures these; later calls with another parent keep the first one.
        if (null == this.parent) {
            this.parent = parent;
            this.context = parent.getContext();
            this.inflater = LayoutInflater.from(this.context);
        }
        // A registered extra view is handed out as the same View instance for its key.
        View extraView = extraViews.get(viewType);
        View view = extraView != null ? extraView : inflateLayout(getLayoutId(viewType));
        return new BaseViewHolder(view);
    }

    //获得头部和尾部的数目
    private int getExtraCount() {
        int count = 0;
        if (extraViews.get(65521) != null) {
            count++;
        }
        if (extraViews.get(65522) != null) {
            count++;
        }
        return count;
    }

    private int getDataSize() {
        return null == items ? 0 : items.size();
    }

    /**
     * 默认为普通 item view type
     * 当你需要多种样式的view type时 可以重写此方法
     */
    protected int resolveViewType(int position) {
        // Every data row gets this type unless a subclass overrides it, and getLayoutId receives
        // the same value.
        return 65523;
    }

}
