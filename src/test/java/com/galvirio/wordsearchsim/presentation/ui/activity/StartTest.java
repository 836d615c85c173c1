/*
 * Boots the app as a launcher would and checks that the manifest's launcher activity is the main
 * menu with its presenter set. It then dumps the visible texts and a rendered picture of the first
 * screen. Native graphics mode and fixed screen qualifiers (360x640 dp at xhdpi) make the drawing
 * real pixels at a stable size.
 */
package com.galvirio.wordsearchsim.presentation.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvirio.wordsearchsim.prefs.GlobalApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a launcher does: GlobalApplication, then the manifest's launcher activity.
 * README's start command runs this test alone: it prints the first screen's texts and writes
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void appStartsOnTheMainMenuWithItsPresenter() throws Exception {
        // The cast holds only while the manifest names GlobalApplication as the application class,
        // which Robolectric creates before the test.
        GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
        // prefs_main's defaults are in place once onCreate has run
        assertEquals("english", GlobalApplication.getLanguage());
        assertEquals("8", GlobalApplication.getWordcount());

        // The launcher activity is resolved from the manifest's launcher intent rather than named
        // here. A change in the manifest is therefore caught by the instanceof check below.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity instanceof MainMenuActivity);
        assertNotNull(((MainMenuActivity) activity).mPresenter);

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Main menu texts: " + texts);
        // createBitmap rejects a zero width or height, so the decor view must already have been
        // laid out by setup() and the idle.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // the target directory does not exist there.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main menu picture: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first in layout order. A view that is INVISIBLE or GONE is skipped
     * together with all of its children. Empty texts are left out, and buttons are included
     * because they are TextViews.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
