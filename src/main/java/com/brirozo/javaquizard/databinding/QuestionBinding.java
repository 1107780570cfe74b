/*
 * Concrete binding for a question screen with a LinearLayout root. It locates the favorites image
 * button, the number, question and code text views, and the prev, show-answer, explain and next
 * buttons, then passes them to QuestionDetailsBinding. No variables are bound; a dirty flag tracks
 * whether executeBindings has run since the last invalidateAll.
 */
package com.brirozo.javaquizard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirozo.javaquizard.R;

public class QuestionBinding extends QuestionDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 hold the eight child ids and slot 0 holds the root, so mapBindings is given
     * size 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    /**
     * Starts nonzero, so hasPendingBindings reports true until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.favorites, 1);
        sViewsWithIds.put(R.id.qn_number, 2);
        sViewsWithIds.put(R.id.question, 3);
        sViewsWithIds.put(R.id.questioncode, 4);
        sViewsWithIds.put(R.id.prev, 5);
        sViewsWithIds.put(R.id.showanswer, 6);
        sViewsWithIds.put(R.id.explain, 7);
        sViewsWithIds.put(R.id.next, 8);
    }

    public QuestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private QuestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the base constructor in alphabetical order of their ids, not slot order:
        // explain (7), favorites (1), next (8), prev (5), qn_number (2), question (3),
        // questioncode (4), showanswer (6). Changing a slot number means changing the index here
        // too.
        super(bindingComponent, root, 0, (Button) bindings[7], (ImageButton) bindings[1],
                (Button) bindings[8], (Button) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (Button) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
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
