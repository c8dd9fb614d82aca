/*
 * Presents headers, then data items, then footers as one continuous run of RecyclerView positions,
 * wrapping each entry in a DataBean that carries its view type. getItemViewType,
 * onCreateViewHolder and onBindViewHolder place a position in a section by comparing it with the
 * header and data counts. They then pass it to abstract create and bind methods that subclasses
 * implement, giving a position counted from the start of that section. A column mode chooses
 * between the single- and double-column item holders. Switching mode re-tags every item with the
 * matching type and changes a GridLayoutManager's span count, while headers and footers always
 * span the full row.
 */
package com.dordetra.yunyizhong.utils.views;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class RecyclerViewAdapterWithHeaderAndFooter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected ArrayList<DataBean> headers = new ArrayList<>();
    protected ArrayList<DataBean> footers = new ArrayList<>();
    protected ArrayList<DataBean> items = new ArrayList<>();
    //默认是 单栏
    private ColumnMode columnMode = ColumnMode.SINGLE;
    /**
     * Used only by setDoubleColumn and setSingleColumn to reach the layout manager; both allow it
     * to be null.
     */
    RecyclerView recyclerView;


    public RecyclerViewAdapterWithHeaderAndFooter(RecyclerView recyclerView){

        this.recyclerView = recyclerView;
    }

    /**
     * Header类型 .
     */
    protected static final int HEADER_VIEW = 1;
    /**
     * Footer类型 .
     */
    protected static final int FOOTER_VIEW = 2;
    /**
     * Item类型 .
     */
    protected static final int DATA_VIEW = 3;


    /**
     * View type given to items added while in double-column mode; DATA_VIEW is used in
     * single-column mode.
     */
    protected static final int DOUBLECOLUMNDATA_VIEW = 4;


    private int getDataCount() {
        return items.size();
    }


    public ColumnMode getColumnMode() {
        return columnMode;
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void clearItems() {
        items.clear();
    }


    @Override
    public int getItemCount() {
        return getDataCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Headers occupy the first positions, so the position is already the header index.
            return headers.get(position).getViewType();
        } else if (isFooterPosition(position)) {
            // Example: with 2 headers, 5 items and 1 footer, position 7 maps to footer index 7 - 2
            // - 5 = 0.
            return footers.get(position - getHeaderCount() - getDataCount()).getViewType();
        }
        // Item index is the position minus the header count; in that same example, position 4 is
        // item 2.
        return items.get(position - getHeaderCount()).getViewType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;

            // The existing lookup is kept so that item spans still follow it after it is replaced
            // below.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderPosition(position) || isFooterPosition(position)) {
                        // Headers and footers take every span, so they fill a whole row.
                        return gridLayoutManager.getSpanCount();
                    }
                    if (spanSizeLookup != null) {
                        return spanSizeLookup.getSpanSize(position);
                    }
                    // Items default to one span when the manager had no lookup.
                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            bindHeaderViewHolder(holder, position);
        } else if (isFooterPosition(position)) {
            bindFooterViewHolder(holder, position - getHeaderCount() - getDataCount());
        } else {
            // The holder is chosen by the current column mode, not by the item's stored view type.
            if (columnMode == ColumnMode.DOUBLE_COLUMN) {
                bindDoubleColumnViewHolder(holder, position - getHeaderCount());
            } else {
                bindSingleColumnViewHolder(holder, position - getHeaderCount());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type counts as a header if any header carries it; headers use 1 and footers 2, so
        // the two sections never overlap with item types 3 and 4.
        if (isHeaderType(viewType)) {
            return createHeaderViewHolder(parent, viewType);
        } else if (isFooterType(viewType)) {
            return createFooterViewHolder(parent, viewType);
        } else {
            if (columnMode == ColumnMode.DOUBLE_COLUMN) {
                return createDoubleColumnViewHolder(parent, viewType);
            } else {
                return createSingleColumnViewHolder(parent, viewType);
            }
        }
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The position as currently laid out decides whether this holder is a header or footer.
        int position = holder.getLayoutPosition();

        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();

            // Staggered grids have no span lookup, so full-row headers and footers are set per
            // item through their layout params.
            if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) params;
                lp.setFullSpan(true);
            }
        }
    }

    private boolean isHeaderType(int viewType) {
        if (headers.size() > 0) {
            for (DataBean header : headers) {
                if (header.getViewType() == viewType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True for positions 0 up to headerCount - 1.
     */
    private boolean isHeaderPosition(int location) {
        return getHeaderCount() > location;
    }


    public void setDoubleColumn() {
        columnMode = ColumnMode.DOUBLE_COLUMN;
        // Items are copied out, cleared and re-added through addItem so each gets
        // DOUBLECOLUMNDATA_VIEW, in the same order. columnMode must be set first, because addItem
        // reads it.
        if (items != null && items.size() >= 1) {
            ArrayList<DataBean> tmpItems = new ArrayList<>();
            tmpItems.addAll(items);
            items.clear();
            for (DataBean tmpItem : tmpItems) {
                addItem(tmpItem.getData());
            }
        }
        if (recyclerView != null) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager != null) {

                if (manager instanceof GridLayoutManager) {
                    GridLayoutManager myManager = (GridLayoutManager) manager;
                    // Two spans lay items out in two columns; this only takes effect with a
                    // GridLayoutManager.
                    myManager.setSpanCount(2);
                }
            }
        }

    }


    /**
     * 切换布局成单列
     */

    public void setSingleColumn() {
        // Set before the rebuild below so that addItem re-tags every item as DATA_VIEW.
        columnMode = ColumnMode.SINGLE;
        if (items != null && items.size() >= 1) {
            ArrayList<DataBean> tmpItems = new ArrayList<>();
            tmpItems.addAll(items);
            items.clear();
            for (DataBean tmpItem : tmpItems) {
                addItem(tmpItem.getData());
            }
        }
        if (recyclerView != null) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager != null) {
                if (manager instanceof GridLayoutManager) {
                    GridLayoutManager myManager = (GridLayoutManager) manager;
                    // One span puts every item on its own row.
                    myManager.setSpanCount(1);
                }
            }
        }

    }

    public enum ColumnMode {
        SINGLE,
        DOUBLE_COLUMN
    }

    // 增加一项数据
    public void addItem(Object data) {
        if (columnMode == ColumnMode.DOUBLE_COLUMN) {
            addItemWithType(data, DOUBLECOLUMNDATA_VIEW);
        } else {
            addItemWithType(data, DATA_VIEW);
        }
    }

    // 增加一项头部数据
    public void addHeader(Object data) {
        addHeaderWithType(data, HEADER_VIEW);
    }

    // 增加一项底部数据
    public void addFooter(Object data) {
        addFooterWithType(data, FOOTER_VIEW);
    }


    private void addFooterWithType(Object data, int type) {
        footers.add(new DataBean(data, type));
    }

    private void addHeaderWithType(Object data, int type) {
        headers.add(new DataBean(data, type));
    }

    private boolean isFooterType(int viewType) {
        if (footers.size() > 0) {
            for (DataBean footer : footers) {
                if (footer.getViewType() == viewType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any position at or beyond headers plus data is treated as a footer.
     */
    private boolean isFooterPosition(int location) {
        return location >= getHeaderCount() + getDataCount();
    }


    private void addItemWithType(Object data, int type) {
        items.add(new DataBean(data, type));
    }

    //以下8个抽象方法 在子  adapter里实现

    public abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent,
                                                                   int viewType);

    /**
     * Receives the index within the footer list, not the adapter position.
     */
    public abstract void bindFooterViewHolder(RecyclerView.ViewHolder holder,
                                              int position);

    public abstract RecyclerView.ViewHolder createDoubleColumnViewHolder(
            ViewGroup parent, int viewType);

    public abstract void bindDoubleColumnViewHolder(
            RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder createSingleColumnViewHolder(
            ViewGroup parent, int viewType);

    public abstract void bindSingleColumnViewHolder(
            RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder createHeaderViewHolder(
            ViewGroup parent, int viewType);

    public abstract void bindHeaderViewHolder(
            RecyclerView.ViewHolder holder, int position);



    /**
     * Pairs one data object with its view type; the private constructor means only the outer
     * adapter's add methods create these.
     */
    public static class DataBean {
        /**
         * 封装 具体的数据
         */

        private Object data;
        private int viewType;

        public Object getData() {
            return data;
        }


        public int getViewType() {
            return viewType;
        }


        private DataBean(Object data, int viewType) {
            super();
            this.data = data;
            this.viewType = viewType;
        }
    }


}
