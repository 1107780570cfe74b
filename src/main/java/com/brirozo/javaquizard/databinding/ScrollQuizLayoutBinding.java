/*
 * Abstract binding base for the scrolling quiz screen. It exposes four answer texts, the next
 * button, and the number, question and code texts as public final fields.
 */
package com.brirozo.javaquizard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollQuizLayoutBinding extends ViewDataBinding {
    public final TextView answer1;
    public final TextView answer2;
    public final TextView answer3;
    public final TextView answer4;
    public final Button nextButton;
    public final TextView qnNumber;
    public final TextView question;
    public final TextView questionCode;

    /**
     * The scroll view is accepted as the last argument but not stored, and nextbutton is kept
     * under the field name nextButton.
     */
    protected ScrollQuizLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
             TextView answer1,  TextView answer2,  TextView answer3,
             TextView answer4, Button nextbutton, TextView qnnum,
             TextView question, TextView questioncode, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
        this.nextButton = nextbutton;
        this.qnNumber = qnnum;
        this.question = question;
        this.questionCode = questioncode;

    }

}
