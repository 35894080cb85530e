/*
 * Binding base with no view fields, holding two bindable values, a click presenter and a
 * repository. The constructor only forwards the binding component, root view and observed field
 * count to ViewDataBinding.
 */
package com.cyvidex.selectpic.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvidex.selectpic.takephoto.photo.BaseRecyclerRepository;
import com.cyvidex.selectpic.takephoto.recyclerview.callback.ItemClickPresenter;

abstract public class ItemSampleBinding extends ViewDataBinding {
    @Bindable
    protected ItemClickPresenter clickPresenter;
    @Bindable
    protected BaseRecyclerRepository repository;

    protected ItemSampleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
