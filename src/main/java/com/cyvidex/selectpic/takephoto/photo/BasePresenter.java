/*
 * Subclasses get the page's objects as protected fields and override only the empty hooks they
 * need. canUpdateUi lets them check that the page is resumed before touching views.
 */
package com.cyvidex.selectpic.takephoto.photo;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.cyvidex.selectpic.takephoto.Presenter;

/**
 * description 基础Presenter: holds the page's context, view, binding and view model, and runs
 * initView then initObserver when it is created.
 */
public abstract class BasePresenter<C extends Context, V, B extends ViewDataBinding, VM extends ViewModel>
        implements IBasePresenter, Presenter {
    protected C mContext;
    protected V mView;
    protected B mBinding;
    protected VM mViewModel;

    public BasePresenter(C context, V view, B binding, VM viewModel) {
        mContext = context;
        mView = view;
        mBinding = binding;
        mViewModel = viewModel;
        // These hooks run from this constructor, before any subclass constructor body or field
        // initializer, so overrides must not rely on subclass fields.
        initView();
        initObserver();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initObserver() {
    }

    /**
     * True while the page is resumed.
     */
    @Override
    public boolean canUpdateUi() {
        // Also false for any context that is not a LifecycleOwner.
        return mContext instanceof LifecycleOwner
                && ((LifecycleOwner) mContext).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onClick(View v) {
    }
}
