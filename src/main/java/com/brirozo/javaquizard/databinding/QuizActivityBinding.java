/*
 * Concrete binding for a quiz screen with a RelativeLayout root. It locates thirteen child views,
 * from the toolbar and question texts to the four answers and the button bar, and passes them to
 * QuizLayoutBinding. The layout has no variables, so the binding only tracks a dirty flag between
 * invalidateAll and executeBindings.
 */
package com.brirozo.javaquizard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirozo.javaquizard.R;

public class QuizActivityBinding extends QuizLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 13 take the child ids and slot 0 the root, giving the size 14 used by
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    /**
     * Starts nonzero, so hasPendingBindings reports true until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.qnnum, 2);
        sViewsWithIds.put(R.id.question, 3);
        sViewsWithIds.put(R.id.questioncode, 4);
        sViewsWithIds.put(R.id.favorites, 5);
        sViewsWithIds.put(R.id.answer1, 6);
        sViewsWithIds.put(R.id.answer2, 7);
        sViewsWithIds.put(R.id.answer3, 8);
        sViewsWithIds.put(R.id.answer4, 9);
        sViewsWithIds.put(R.id.buttonbar, 10);
        sViewsWithIds.put(R.id.prev, 11);
        sViewsWithIds.put(R.id.explain, 12);
        sViewsWithIds.put(R.id.next, 13);
    }

    public QuizActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private QuizActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical parameter order: answer1 to answer4
        // (6 to 9), buttonbar (10), explain (12), favorites (5), next (13), prev (11), qnnum (2),
        // question (3), questioncode (4), toolbar (1). The toolbar in slot 1 is cast to
        // LinearLayout, so the view with that id must be one.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8],
                (TextView) bindings[9], (LinearLayout) bindings[10], (Button) bindings[12],
                (ImageButton) bindings[5], (Button) bindings[13],
                (Button) bindings[11],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }


    /**
     * Only clears the dirty flag; with no variables, there are no view values to write.
     */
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
            // Sets the flags nonzero again; hasPendingBindings then reports true.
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
