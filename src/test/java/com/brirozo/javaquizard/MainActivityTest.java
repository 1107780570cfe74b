/*
 * Checks the launcher screen through Robolectric. One test starts whatever activity the manifest
 * declares as the launcher and compares its title and button labels. The other clicks each button
 * on MainActivity and checks the started activity and its topic and type extras.
 */
package com.brirozo.javaquizard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The README's start command: the manifest's launcher, built and printed. */
    @Test
    public void startsLauncher() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving through the package manager tests the manifest entry, not just MainActivity by
        // name; the class is then loaded from the resolved name.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();

        StringBuilder screen = new StringBuilder("Title: " + activity.getTitle());
        // Assumes the layout's root is a LinearLayout whose children are all Buttons, read in
        // layout order.
        LinearLayout buttons = (LinearLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            screen.append("\n[").append(((Button) buttons.getChildAt(i)).getText()).append(']');
        }
        System.out.println(screen);
        assertEquals("Title: Java Questions\n[Questions]\n[Objective questions]\n[Favorite questions]\n"
                + "[Favorite objective questions]\n[Quiz]", screen.toString());
    }

    @Test
    public void eachButtonOpensItsScreenWithItsExtras() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AppConstants c = AppConstants.INSTANCE;
        // Each row is the view id, the expected activity, the expected topic extra and the
        // expected type extra. null means the extra must be absent, since getStringExtra returns
        // null for a missing key.
        Object[][] ways = {
                {R.id.questions, ListNavigation.class, "Coding", null},
                {R.id.objective_questions, ObjectiveNavigation.class, "Coding", "Objective"},
                {R.id.favorite_questions, ListNavigation.class, "Favorites", null},
                {R.id.favorite_objective_questions, ObjectiveNavigation.class, "Favorites", "Objective"},
                {R.id.quiz, QuizActivity.class, null, null},
        };
        for (Object[] way : ways) {
            activity.findViewById((Integer) way[0]).performClick();
            // getNextStartedActivity consumes the intent, so each click is checked against its own
            // start.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) way[1]).getName(), started.getComponent().getClassName());
            assertEquals(way[2], started.getStringExtra(c.getTopicKey()));
            assertEquals(way[3], started.getStringExtra(c.getTypeKey()));
        }
    }
}
