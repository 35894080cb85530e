/*
 * The public constructor inflates the layout with DataBindingUtil and passes the binding on.
 * Subclasses reach their views through the typed binding field.
 */
package com.cyvidex.selectpic.takephoto.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder over a data-binding layout, inflated into the list from its layout id; bindData shows one
 * item.
 */
public abstract class BaseBindingRecyclerViewHolder<B extends ViewDataBinding, T> extends RecyclerView.ViewHolder {
    protected B binding;

    public BaseBindingRecyclerViewHolder(@NonNull ViewGroup parent, int layoutId) {
        // The view is not attached to the parent here, because RecyclerView adds the item view
        // itself.
        this(DataBindingUtil.<B>inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    private BaseBindingRecyclerViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Called on every bind, so it must overwrite everything an earlier item set.
     */
    public abstract void bindData(T data, int position);
}
