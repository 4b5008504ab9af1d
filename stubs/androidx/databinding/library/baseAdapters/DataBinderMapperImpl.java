/*
 * Stand-in for databinding-runtime's baseAdapters mapper (not served): the library module binds no
 * layouts of its own.
 */
package androidx.databinding.library.baseAdapters;

import android.view.View;

import binding.DataBinderMapper;
import binding.DataBindingComponent;
import binding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinderForViews(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }
}
