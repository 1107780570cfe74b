/*
 * Wires the five launcher buttons to their screens. The four list buttons go through open, which
 * always adds the topic extra and, for the objective list only, the objective type extra. The two
 * favorite buttons pass the literal "Favorites" as the topic in place of the coding topic. The
 * quiz button starts QuizActivity with no extras.
 */
package com.brirozo.javaquizard;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: one button for each way into the app.
 */
public final class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String coding = AppConstants.INSTANCE.getCodingTopic();
        findViewById(R.id.questions).setOnClickListener(v -> open(ListNavigation.class, coding));
        findViewById(R.id.objective_questions).setOnClickListener(v -> open(ObjectiveNavigation.class, coding));
        findViewById(R.id.favorite_questions).setOnClickListener(v -> open(ListNavigation.class, "Favorites"));
        findViewById(R.id.favorite_objective_questions)
                .setOnClickListener(v -> open(ObjectiveNavigation.class, "Favorites"));
        findViewById(R.id.quiz).setOnClickListener(v -> startActivity(new Intent(this, QuizActivity.class)));
    }

    private void open(Class<?> screen, String topic) {
        Intent intent = new Intent(this, screen);
        intent.putExtra(AppConstants.INSTANCE.getTopicKey(), topic);
        // ListNavigation gets no type extra, so on that screen getStringExtra for the type key
        // returns null.
        if (screen == ObjectiveNavigation.class) {
            intent.putExtra(AppConstants.INSTANCE.getTypeKey(), AppConstants.INSTANCE.getObjectiveType());
        }
        startActivity(intent);
    }
}
