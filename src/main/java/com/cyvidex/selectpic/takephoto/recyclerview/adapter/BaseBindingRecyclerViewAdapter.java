/*
 * Subclasses create the holders, and this class supplies the count, the view type and the binding.
 * It also wires a click on each item's root to the listener.
 */
package com.cyvidex.selectpic.takephoto.recyclerview.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvidex.selectpic.takephoto.photo.BaseRecyclerRepository;
import com.cyvidex.selectpic.takephoto.recyclerview.callback.ItemClickPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items shown by BaseBindingRecyclerViewHolders. An item's view type is its
 * BaseRecyclerRepository.viewType; a tap on an item goes to the item click listener.
 */
public abstract class BaseBindingRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held, not copied, so changes to the given list show after notifyDataSetChanged.
     */
    protected List<?> mData = new ArrayList<>();
    private ItemClickPresenter<Object> onItemClickListener;

    public void setData(List<?> data) {
        mData = data;
    }

    public void setOnItemClickListener(ItemClickPresenter<Object> listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mData.get(position);
        // Items that are not repositories get view type 0.
        return item instanceof BaseRecyclerRepository ? ((BaseRecyclerRepository) item).viewType : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder must be a BaseBindingRecyclerViewHolder, because each is cast to one on the
        // next line.
        Object item = mData.get(position);
        ((BaseBindingRecyclerViewHolder<?, Object>) holder).bindData(item, position);
        // The click listener is replaced on every bind and captures the item and position of that
        // bind. The listener field is read at click time, so setting it after binding still works.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, item, position);
            }
        });
    }
}
