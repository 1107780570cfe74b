/*
 * Abstract holder that keeps the question details layout's views in final public fields, each set
 * once by the constructor. The first three constructor arguments go straight to ViewDataBinding.
 */
package com.brirozo.javaquizard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the question details screen's views as fields.
 */
public abstract class QuestionDetailsBinding extends ViewDataBinding {
    public final Button explain;
    public final ImageButton bookmark;
    public final Button next;
    public final Button prev;
    public final TextView qnNumber;
    public final TextView question;
    public final TextView questioncode;
    public final Button showanswer;

    /**
     * The views arrive in the parameter order explain, favorites, next, prev, qnNumber, question,
     * questioncode, showanswer; a subclass must pass them in that order.
     */
    protected QuestionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button explain, ImageButton favorites, Button next, Button prev, TextView qnNumber,
            TextView question, TextView questioncode, Button showanswer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.explain = explain;
        // The constructor argument named favorites is stored in the bookmark field.
        this.bookmark = favorites;
        this.next = next;
        this.prev = prev;
        this.qnNumber = qnNumber;
        this.question = question;
        this.questioncode = questioncode;
        this.showanswer = showanswer;
    }

}
