/*
 * Lists the top-level tabs and keeps one of them highlighted: black bold text on white with both
 * side lines shown, while the other rows are gray on light gray with the lines hidden.
 * selectedPosition keeps the selection across view recycling. selectedHolder lets a click restyle
 * the previously highlighted row directly, without rebinding it. Each click restyles the rows,
 * records the position and calls KindsFragment.showSubTabs with that tab's sub-categories. Binding
 * position 0 before anything is selected fires that click once.
 */
package com.dordetra.yunyizhong.kinds;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.HomeBean;

import java.util.List;

public class KindsRecyclerViewAdapterForTab extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the activity for the inflater and colors, and receives the clicked tab's
     * sub-categories for the grid.
     */
    private KindsFragment fragment;
    private List<HomeBean.DataBean.TabBean> tabs;
    /**
     * The holder of the highlighted tab, null until the first selection or while the highlighted
     * tab is not bound to any holder.
     */
    private MyViewHolder selectedHolder = null;
    /**
     * Position of the highlighted tab, -1 until the first selection.
     */
    private int selectedPosition = -1;

    public KindsRecyclerViewAdapterForTab(KindsFragment fragment, List<HomeBean.DataBean.TabBean> tabs) {
        this.fragment = fragment;
        this.tabs = tabs;
    }

    @Override
    public int getItemCount() {
        // A null list, which the presenter can pass, gives zero rows.
        return tabs == null ? 0 : tabs.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(fragment.getActivity());
        View content = from.inflate(R.layout.item_tab_kinds_fragment, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(content);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        myViewHolder.nameView.setText(tabs.get(position).getTypename());
        // Styling comes from selectedPosition on every bind, so a recycled holder never keeps the
        // look of the row it showed before.
        boolean selected = position == selectedPosition;
        // Keeps selectedHolder on the holder that shows the selected position. If this holder was
        // highlighted but now shows another tab, the reference is dropped, so a later click does
        // not restyle a row that is no longer selected.
        if (selected) {
            selectedHolder = myViewHolder;
        } else if (selectedHolder == myViewHolder) {
            selectedHolder = null;
        }
        myViewHolder.nameView.setTextColor(fragment.getActivity().getResources().getColor(selected ? R.color.black : R.color.gray));
        myViewHolder.nameView.getPaint().setFakeBoldText(selected);
        myViewHolder.nameView.setBackgroundColor(fragment.getActivity().getResources().getColor(selected ? R.color.white : R.color.lightgray));
        myViewHolder.leftLine.setVisibility(selected ? View.VISIBLE : View.GONE);
        myViewHolder.rightLine.setVisibility(selected ? View.VISIBLE : View.GONE);
        // The listener captures this bind's position and holder, and a rebind replaces it, so a
        // click always acts on the tab the holder currently shows.
        myViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, clicking tab 2 while tab 0 is highlighted turns tab 0's holder
                // gray, makes tab 2's holder bold on white, sets selectedPosition to 2 and loads
                // tab 2's sub-categories. This block is skipped when nothing is highlighted or the
                // highlighted row is clicked again.
                if (selectedHolder != null) {
                    if (selectedHolder != myViewHolder) {
                        selectedHolder.nameView.setTextColor(fragment.getActivity().getResources().getColor(R.color.gray));
                        selectedHolder.leftLine.setVisibility(View.GONE);

                        selectedHolder.nameView.getPaint().setFakeBoldText(false);
                        selectedHolder.nameView.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.lightgray));
                        selectedHolder.leftLine.setVisibility(View.GONE);
                        selectedHolder.rightLine.setVisibility(View.GONE);
                    }
                }

                // Clicking the row that is already highlighted skips the restyling but still
                // reloads the grid.
                if (selectedHolder != myViewHolder) {
                    selectedHolder = myViewHolder;
                    selectedHolder.nameView.setTextColor(fragment.getActivity().getResources().getColor(R.color.black));
                    selectedHolder.nameView.getPaint().setFakeBoldText(true);
                    selectedHolder.leftLine.setVisibility(View.GONE);

                    selectedHolder.nameView.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.white));
                    selectedHolder.leftLine.setVisibility(View.VISIBLE);
                    selectedHolder.rightLine.setVisibility(View.VISIBLE);
                }

                // Recorded so that later binds style this position as selected, even after its
                // holder has been recycled.
                selectedPosition = position;
                fragment.showSubTabs(tabs.get(position).getSub());
            }
        });

        // Only the first bind of position 0 clicks automatically. After that selectedPosition is
        // set, so rebinding does not select the tab again.
        if (selectedPosition < 0 && position == 0) {
            //第一个tab页自动点击，并显示第一个tab页对应的subtab内容
            myViewHolder.nameView.performClick();
        }
    }

    /**
     * Holds the tab label and the two side lines that mark the highlighted row.
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private View leftLine, rightLine;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName_item_tab_kinds_fragment);
            leftLine = itemView.findViewById(R.id.vLine_item_tab_kinds_fragment);
            rightLine = itemView.findViewById(R.id.vLineRight_item_tab_kinds_fragment);
        }
    }
}
