package com.brirozo.javaquizard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.brirozo.javaquizard.R;

public class QnListRowBindingImpl extends QnListRowBinding {


    private static final ViewDataBinding.j sIncludes = null;

    /**
     * One id at slot 1; slot 0 is the root card, so two slots are needed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final CardView cardView;

    /**
     * Starts nonzero, so d reports true until a clears it.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.question, 1);
    }

    public QnListRowBindingImpl(androidx.databinding.e bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private QnListRowBindingImpl(androidx.databinding.e bindingComponent, View root, Object[] bindings) {
        // Index 1 must match the slot given to R.id.question.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // The root must be a CardView, or this cast fails.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.a(root);
        this.markDirty();
    }


    @Override
    protected void a() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean d() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        e();
    }
}
