/*
 * Drives the app like a user from the command line and prints what each screen shows, following
 * screens as they are started or closed. A deque of activities mirrors the back stack. follow
 * starts whatever the front screen launched, and it pops finished screens and cycles the screen
 * returned to. tap searches the view tree, including list rows and a page's links, for a view with
 * matching text or id name. texts flattens a view tree into printable lines, and print writes
 * those lines plus any toast and any showing dialog. After each tap the run waits until no
 * progress dialog is showing, then follows and prints.
 */
package com.FendaVo.German.Main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app in Robolectric from its manifest's launcher and prints each screen it shows.
 * -Dtaps="a|b|c" taps, one after another, the shown view or list row whose text is a, b, c
 * (or whose id name is, such as SideButton3); "back" goes back.
 * Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // The head of the deque is the screen in front.
        Deque<Activity> screens = new ArrayDeque<>();
        screens.push(AppHost.launch());
        follow(screens);
        print(screens.peek());
        String taps = System.getProperty("taps", "");
        // An empty taps property means no taps. split takes a regex, so the bar is escaped.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\|")) {
            System.out.println("> tap " + tap);
            Activity screen = screens.peek();
            // back finishes the front screen, and follow then pops it. Any other tap searches the
            // screen's views first and then the latest alert dialog's buttons.
            if (tap.equals("back")) {
                screen.finish();
            } else if (!tap(screen, screen.getWindow().getDecorView(), tap) && !tapDialog(tap)) {
                System.out.println("  (nothing shown says " + tap + ")");
            }
            // Waits, up to waitFor's limit of about 20 s, while a progress dialog is showing, so a
            // download or fetch can finish before the next print.
            AppHost.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
            follow(screens);
            print(screens.peek());
        }
    }

    /** Starts the screens that the top one started, and goes back past the closed ones. */
    private static void follow(Deque<Activity> screens) {
        // Ten rounds of idling and a 100 ms sleep, about a second in all, pass before the run
        // checks what was started.
        for (int i = 0; i < 10; i++) {
            // lets the screen's own background work, such as fetching prices, come in
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
        // One more idle runs work that arrived during the last sleep.
        ShadowLooper.idleMainLooper();
        Intent sent = shadowOf(screens.peek()).peekNextStartedActivity();
        // An intent with no component, such as a share or a chooser, cannot be started here. It is
        // printed together with any wrapped EXTRA_INTENT and its extras, then taken off the queue
        // so that next sees the intent after it.
        if (sent != null && sent.getComponent() == null) {
            Intent inner = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("  sends: " + sent + (inner == null ? "" : " with " + inner + " " + inner.getExtras()));
            shadowOf(screens.peek()).getNextStartedActivity();
        }
        // Recurses, so a screen that starts another at once is followed to the end of the chain.
        Activity next = AppHost.next(screens.peek());
        if (next != null) {
            screens.push(next);
            follow(screens);
        } else if (screens.peek().isFinishing() && screens.size() > 1) {
            // A finished screen with another below it is popped, and the screen below goes through
            // leave-and-return so its restart and resume run. The bottom screen is kept even when
            // it is finishing.
            screens.pop();
            AppHost.leaveAndReturn(screens.peek());
            follow(screens);
        }
    }

    /**
     * Tries only the positive and negative buttons of a showing AlertDialog, matching their text
     * exactly.
     */
    private static boolean tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
                if (((AlertDialog) dialog).getButton(which).getText().toString().equals(text)) {
                    return ((AlertDialog) dialog).getButton(which).performClick();
                }
            }
        }
        return false;
    }

    /**
     * A view counts as hidden when it is not visible, or when its height is 0 and it has no
     * weight. In a LinearLayout, height 0 with weight 1 shares out space and still counts as
     * shown, while height 0 with no weight counts as hidden.
     */
    private static boolean collapsed(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        boolean weighted = params instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams) params).weight > 0;
        return view.getVisibility() != View.VISIBLE || params != null && params.height == 0 && !weighted;
    }

    /**
     * Searches depth first and stops at the first view that takes the tap; hidden views and their
     * children are skipped.
     */
    private static boolean tap(Activity screen, View view, String text) {
        if (collapsed(view)) {
            return false;
        }
        // List rows are built afresh from the adapter. The first row with a text equal to the tap
        // text gets an item click, and if that has no effect its first clickable view is clicked;
        // the search ends at that row either way.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (texts(row).contains(text)) {
                    View clickable = clickable(row);
                    return list.performItemClick(row, i, i) || clickable != null && clickable.performClick();
                }
            }
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            // Page script does not run here: a link calls the page's "demo" interface as the page would.
            Matcher link = Pattern.compile("clickOnAndroid\\('([^']*)'\\)\">([^<]*)</a>").matcher(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
            // When the page registered no demo interface, no link is tried.
            Object demo = shadowOf((WebView) view).getJavascriptInterface("demo");
            while (demo != null && link.find()) {
                if (link.group(2).equals(text)) {
                    ReflectionHelpers.callInstanceMethod(demo, "clickOnAndroid", ReflectionHelpers.ClassParameter.from(String.class, link.group(1)));
                    return true;
                }
            }
        }
        // A view without an id, View.NO_ID being -1, gets an empty name, so only its text can
        // match.
        String name = view.getId() > 0 ? screen.getResources().getResourceEntryName(view.getId()) : "";
        // Only views with a click listener are tapped, matched either by their id's entry name or
        // by their whole text.
        if (view.hasOnClickListeners() && (name.equals(text) || view instanceof TextView && ((TextView) view).getText().toString().equals(text))) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(screen, ((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the view itself if it has a click listener, otherwise the first such descendant
     * found depth first, or null when there is none.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Collects the shown texts of a view tree in layout order; a hidden view gives an empty list.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (collapsed(view)) {
            return texts;
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                // Each row becomes one bracketed line with its texts joined by " | "; a row with
                // texts a and b prints [a | b].
                texts.add("[" + String.join(" | ", texts(list.getAdapter().getView(i, null, list))) + "]");
            }
        } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            // Drops the head and puts a <br> before each tr and br, so that table rows and line
            // breaks become newlines. Each run of whitespace around a newline then becomes " / ".
            texts.add("page: " + Html.fromHtml(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data.replaceAll("(?s)<head>.*</head>", "").replaceAll("<(tr|br)>", "<br>$0"), 0).toString().replaceAll("\\s*\n\\s*", " / "));
        } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            // A page loaded by URL shows only its URL.
            texts.add("page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A non-empty TextView ends the descent; other view groups are searched child by
            // child.
            texts.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void print(Activity screen) {
        // "(closed)" marks a screen that is finishing, such as a bottom screen that follow could
        // not pop.
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : ""));
        for (String text : texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text.replace("\n", " "));
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            // Resetting the toast keeps it from being printed again after the next tap.
            ShadowToast.reset();
        }
        // The latest dialog is printed only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + String.join(" | ", texts(dialog.getWindow().getDecorView())));
        }
    }
}
