/*
 * Abstract binding for a list row that exposes its question TextView. The static inflate methods
 * inflate the qn_list_row_new layout through ViewDataBinding.inflateInternal and cast the result,
 * so that layout must be bound to this class or a subclass.
 */
package com.brirozo.javaquizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirozo.javaquizard.R;

public abstract class QnListRowBinding extends ViewDataBinding {
    public final TextView question;

    protected QnListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView question) {
        super(_bindingComponent, _root, _localFieldCount);
        this.question = question;
    }


    /**
     * Passes the default component from DataBindingUtil.
     */
    public static QnListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form, but with an explicit binding component.
     */
    @Deprecated
    public static QnListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (QnListRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.qn_list_row_new, root, attachToRoot, component);
    }

}
