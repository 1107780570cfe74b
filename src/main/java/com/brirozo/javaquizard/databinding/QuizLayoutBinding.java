/*
 * Abstract binding base for the quiz screen. It exposes the four answer texts, the question
 * number, question and code texts, and the explain, favorites, next and prev buttons as public
 * final fields.
 */
package com.brirozo.javaquizard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class QuizLayoutBinding extends ViewDataBinding {
    public final TextView answer1;
    public final TextView answer2;
    public final TextView answer3;
    public final TextView answer4;
    public final Button explainButton;
    public final ImageButton favoritesButton;
    public final Button nextButton;
    public final Button prevButton;
    public final TextView qnNumber;
    public final TextView question;
    public final TextView questionCode;

    /**
     * Takes thirteen views in alphabetical order of their ids but keeps eleven: buttonbar and
     * toolbar are accepted and not stored. Explain, favorites, next and prev are stored under
     * names ending in Button.
     */
    protected QuizLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView answer1, TextView answer2, TextView answer3, TextView answer4, LinearLayout buttonbar,
             Button explain, ImageButton favorites,  Button next,
             Button prev,  TextView qnnum,  TextView question,
             TextView questioncode, LinearLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
        this.explainButton = explain;
        this.favoritesButton = favorites;
        this.nextButton = next;
        this.prevButton = prev;
        this.qnNumber = qnnum;
        this.question = question;
        this.questionCode = questioncode;
    }

}
