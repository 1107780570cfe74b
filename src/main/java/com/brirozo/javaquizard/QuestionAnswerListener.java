/*
 * Declares answer-selection and answer-clearing callbacks by position; both bodies are empty.
 */
package com.brirozo.javaquizard;

public final class QuestionAnswerListener {
    public final void onAnswerSelected(int position) {
    }

    public final void onAnswerCleared(int position) {
    }
}
