/*
 * Concrete binding for a scrolling quiz screen with a RelativeLayout root. It locates the question
 * number, scroll view, question and code texts, four answer texts and a next button, and hands
 * them to ScrollQuizLayoutBinding. The layout binds no variables, so only a dirty flag is kept,
 * set by invalidateAll and cleared by executeBindings.
 */
package com.brirozo.javaquizard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirozo.javaquizard.R;

public class ScrollQuizBinding extends ScrollQuizLayoutBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Child ids fill slots 1 to 9 and the root fills slot 0, which is why mapBindings gets size
     * 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout rootLayout;

    /**
     * Starts nonzero, so hasPendingBindings reports true until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.qnnum, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.question, 3);
        sViewsWithIds.put(R.id.questioncode, 4);
        sViewsWithIds.put(R.id.answer1, 5);
        sViewsWithIds.put(R.id.answer2, 6);
        sViewsWithIds.put(R.id.answer3, 7);
        sViewsWithIds.put(R.id.answer4, 8);
        sViewsWithIds.put(R.id.nextbutton, 9);
    }

    public ScrollQuizBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ScrollQuizBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views follow the base constructor's alphabetical order of ids, not slot order: answer1
        // to answer4 (5 to 8), nextbutton (9), qnnum (1), question (3), questioncode (4),
        // scrollView (2).
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (Button) bindings[9], (TextView) bindings[1],
                (TextView) bindings[3], (TextView) bindings[4], (ScrollView) bindings[2]);
        // The root in slot 0 is kept here rather than passed up. Its tag is cleared before this
        // binding is recorded on it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
