/*
 * Plays the device's and the system's part for the tests. launch prepares the package as an
 * installed app would find it, with a signature and playable clips, and then starts the manifest's
 * launcher activity. start, next and tap drive further screens through Robolectric activity
 * controllers. Each controller is kept in a static list so that leaveAndReturn can find a screen's
 * controller and closeAll can stop them all. Because the list is static, closeAll must run after
 * each test, as the test classes' After methods do. waitFor pumps the main looper while work
 * finishes on other threads.
 */
package com.FendaVo.German.Main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.Resources;

import java.io.File;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a run: a device installs the app signed, and the app starts from its
 * manifest's launcher; started screens are started as the system would start them.
 */
public final class AppHost {

    /**
     * Holds the controllers in start order; closeAll stops them newest first and then empties the
     * list.
     */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    private AppHost() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Robolectric installs the package unsigned; a device never does. */
    public static void signPackage() {
        // Edits the package record that Robolectric keeps, so later package-info lookups see one
        // fixed signature.
        PackageInfo info = shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName());
        info.signatures = new Signature[] { new Signature("0a0b0c0d") };
    }

    /**
     * Robolectric's MediaPlayer plays only the sources a run describes: describe the clips that
     * exist, bundled or downloaded, so that a missing one takes the app's own missing-audio path.
     */
    public static void describeClips() {
        // The DataSource's private dataSource field gives the path or URI. A known clip gets a
        // 10000 ms duration and a preparation delay of 0; returning null makes that source fail as
        // unplayable.
        ShadowMediaPlayer.setMediaInfoProvider(source -> exists(ReflectionHelpers.getField(source, "dataSource")) ? new ShadowMediaPlayer.MediaInfo(10000, 0) : null);
    }

    private static boolean exists(String source) {
        // For a resource URI, the text after the last slash is parsed as a resource id, and the
        // clip counts only if that id is of type raw. An unknown id throws NotFoundException and
        // counts as missing.
        if (source.startsWith("android.resource://")) {
            try {
                return context().getResources().getResourceTypeName(Integer.parseInt(source.substring(source.lastIndexOf('/') + 1))).equals("raw");
            } catch (Resources.NotFoundException e) {
                return false;
            }
        }
        // Any other source is treated as a file path; a missing file reports length 0, as an empty
        // one does, so both count as missing.
        return new File(source).length() > 0;
    }

    /**
     * Signing and describing the clips come before start, so the launcher activity's onCreate
     * already sees them.
     */
    public static Activity launch() {
        signPackage();
        describeClips();
        return start(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
    }

    /** Starts the app for a user who chose this language before. */
    public static Activity launchIn(String language) {
        // commit writes synchronously, so the stored language is already there when the launched
        // screen reads it.
        context().getSharedPreferences("preferences", 0).edit().putString("language", language).commit();
        return launch();
    }

    public static Activity start(Intent intent) {
        try {
            // Only explicit intents work here: the component must be set and must name an Activity
            // subclass.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, post-create, resume and visible, as a system start would.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen that the given one started last, started in turn; null when it started none. */
    public static Activity next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each started intent is
        // followed once; a second call returns null unless something else was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The user leaves the screen for another and comes back to it. */
    public static void leaveAndReturn(Activity screen) {
        // Matches by identity and cycles every controller that holds this screen.
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == screen) {
                // Follows the lifecycle order of leaving and coming back: pause and stop, then
                // restart, start and resume.
                controller.pause().stop().restart().start().resume();
            }
        }
    }

    /** Clicks the view with this id, then the screen it starts. */
    public static Activity tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs posted main-thread work, such as a delayed startActivity, before looking for the
        // started screen.
        ShadowLooper.idleMainLooper();
        return next(screen);
    }

    /** Runs the main looper until the condition holds, for work on other threads; false after 20 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        // 400 rounds with a 50 ms sleep make about 20 seconds. The condition is checked after each
        // idle, so callbacks posted from other threads have run by then.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption gives up at once and returns false.
                return false;
            }
        }
        return false;
    }

    /** Stops the screens a test started, as leaving the app would. */
    public static void closeAll() {
        // Stops the screens newest first, as a back stack unwinds.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        // Emptying the list makes the next test start with no controllers.
        started.clear();
    }
}
