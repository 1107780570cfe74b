/*
 * Binds a list row whose root is a CardView holding one question TextView. With no variables to
 * bind, its only state is a dirty flag that invalidateAll raises and executeBindings lowers.
 */
package com.brirozo.javaquizard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.brirozo.javaquizard.R;

public class QnListRowBindingImpl extends QnListRowBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Puts the question id in slot 1. Slot 0 is the root card, so mapBindings is given size 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final CardView cardView;

    /**
     * Starts nonzero, so hasPendingBindings reports true until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.question, 1);
    }

    public QnListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private QnListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the base class as the question view; slot 0, the root, is kept here as
        // cardView.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Marks the binding dirty and asks for a rebind. The constructor calls it last, after the root
     * tag is set.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
