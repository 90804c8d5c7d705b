/*
 * Drives the app's start path under Robolectric and keeps a picture of where it ends. It builds
 * the splash screen and idles the main looper so its delayed start can fire. It then repeats one
 * step: wait for the next activity the current screen starts, and build that activity from the
 * captured intent. When the login screen comes up, it fills the form and submits it. The loop
 * stops at the first screen that opens nothing within the wait, and that screen is drawn into a
 * 720×1280 bitmap. The qualifiers give 360×640 dp at xhdpi, which is 2× density, so the config
 * matches that pixel size exactly; native graphics mode lets the draw produce real pixels.
 */
package com.dalrolio.topkatcinemasmatersplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dalrolio.topkatcinemasmatersplayer.activities.LoginActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its host would (README): the stand-in server on 127.0.0.1, SplashActivity from the
 * launcher, and on the login screen the server field pointed at the stand-in, the account typed in
 * and the login button pressed. It follows each screen the app opens, then saves a picture of the
 * last one to target/screen.png and prints its class. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // The server field takes the address without its closing "/", as its default does.
        String url = TestSupport.server().url().replaceAll("/$", "");
        // setup() runs create, start and resume. The two seconds of looper time let the splash's
        // posted start run; the launch tests show it fires within one second.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next;
        // waitForNext returns null once a screen starts nothing, and that ends the loop with
        // `screen` holding the last screen built.
        while ((next = waitForNext(screen)) != null) {
            // The intent names its target only by class name, so the class is loaded reflectively.
            // It is built with that same intent so that its action and extras reach the new
            // screen. That screen is then the one watched on the next pass.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            if (screen instanceof LoginActivity) {
                ((EditText) screen.findViewById(R.id.et_url)).setText(url);
                ((EditText) screen.findViewById(R.id.et_username)).setText(TestSupport.USERNAME);
                ((EditText) screen.findViewById(R.id.et_password)).setText(TestSupport.PASSWORD);
                // The login reply comes back off the main thread, so the screen it opens is caught
                // by the next waitForNext and not here.
                screen.findViewById(R.id.bt_login).performClick();
            }
        }
        View root = screen.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at exactly the bitmap's size, so that
        // draw covers the whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist, or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The quality argument has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + screen.getClass().getName() + " (picture: target/screen.png)");
    }

    /** The next screen the app opens within 10 s, or null when it opens none. */
    private static Intent waitForNext(Activity screen) {
        // A one-element array lets the lambda hand out the intent it read. getNextStartedActivity
        // removes that intent from the shadow's queue, so the intent can't be read a second time.
        Intent[] next = new Intent[1];
        try {
            // waitFor reports a timeout by throwing AssertionError, so the catch turns a timeout
            // into "no next screen".
            TestSupport.waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        } catch (AssertionError timedOut) {
            return null;
        }
        return next[0];
    }
}
