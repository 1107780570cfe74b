/*
 * Shared helpers that let the tests drive screens as a user would. They build a database helper on
 * Robolectric's application and start activities with topic intents. They also run the main looper
 * until background results or drawer slides finish, pick drawer items by title and find views by
 * type. Other helpers check the drawer's outgoing intents and read the latest dialog's message.
 * The class holds no state, and its one constant aliases AppConstants.INSTANCE for the intent keys
 * and link values.
 */
package com.brirozo.javaquizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/** Drives the app's screens as a user would, for the tests. */
final class Screens {
    /**
     * Shorthand used by the tests for the constant holder's extra keys and links.
     */
    static final AppConstants KEYS = AppConstants.INSTANCE;

    static QuestionDatabaseHelper db() {
        return new QuestionDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() runs the activity through creation, start, resume and visibility before it is
     * returned.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The topic travels as an extra under the key the screens read.
     */
    static Intent topic(Class<?> screen, String topic) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(KEYS.getTopicKey(), topic);
    }

    /** Runs the main looper until the condition holds, as a Filter answers from its own thread. */
    static void idleUntil(BooleanSupplier condition) {
        // Up to 500 rounds, each moving looper time ahead by 10 ms and sleeping 10 ms of real
        // time. The sleep lets another thread post its result, and the idle then runs that result
        // on the main looper. The wait is capped at roughly 5 seconds of wall time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Fails if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    static void chooseInDrawer(Activity activity, String title) {
        // MenuBuilder's performItemAction dispatches the item as a tap would, so the activity's
        // selection listener runs. The first item whose title matches wins.
        MenuBuilder menu = (MenuBuilder) ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.equals(item.getTitle().toString())) {
                menu.performItemAction(item, 0);
                return;
            }
        }
        throw new AssertionError("no drawer item " + title);
    }

    /** Lets the drawer's slide run, as drawing frames would, and tells whether it ends open. */
    static boolean drawerOpens(Activity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // 100 frames of 16 ms, about 1.6 s of looper time. Each computeScroll moves the drawer's
        // slide a step, as drawing would.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    /** Rate, "Our other apps" and Send feedback start their intents. */
    static void checkDrawerActions(Activity activity) {
        chooseInDrawer(activity, "Rate this app");
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(KEYS.getAppStoreUrl()), rate.getData());
        chooseInDrawer(activity, "Our other apps");
        assertEquals(Uri.parse(KEYS.getDeveloperUrl()), shadowOf(activity).getNextStartedActivity().getData());
        chooseInDrawer(activity, "Send feedback");
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        // Only the first recipient of the address array is checked.
        assertEquals(KEYS.getSupportEmail(), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback on Java Questions", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    static SearchView searchView(Activity activity) {
        // Pending main-thread work runs first, so views posted for later are in place before the
        // search.
        shadowOf(Looper.getMainLooper()).idle();
        SearchView found = find(activity.getWindow().getDecorView(), SearchView.class);
        assertTrue(found != null);
        return found;
    }

    /**
     * Depth-first search from view that returns the first view of the type, or null when there is
     * none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The message of the dialog on screen, shown directly or through ExplanationDialogFragment. */
    static String dialogMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog shown is cast to AlertDialog, and String.valueOf turns a missing
        // message into "null".
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * Only static helpers, so no instances are made.
     */
    private Screens() {
    }
}
