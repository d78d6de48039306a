/*
 * Boots MainActivity under Robolectric with the app's service bound, then reports the screen as
 * text and as an image. After the activity starts and the main looper drains, it prints the
 * toolbar title, every visible non-empty text in the decor view tree, and each bottom-navigation
 * tab with its checked state. It then measures and lays out the decor view at a fixed 1080 by
 * 1920, draws it into a bitmap and writes that as a PNG.
 */
package com.velvirel.imagetopdf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.velvirel.imagetopdf.tasks.imageToPDF.ImageToPDFService;
import com.velvirel.imagetopdf.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric (README's start command): the Application and MainActivity,
 * then prints what the screen shows and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Runs as a JUnit test so the Robolectric runner supplies the Android environment. It asserts
     * nothing and fails only if a step throws.
     */
    @Test
    public void start() throws Exception {
        // Robolectric hands bindService a binder only when one is registered: the app's own service.
        ImageToPDFService service = Robolectric.buildService(ImageToPDFService.class).create().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ImageToPDFService.class), service.onBind(new Intent()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the activity posted to the main looper while starting, so the printed
        // texts and tabs show the settled screen.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        MaterialToolbar toolbar = activity.findViewById(R.id.appToolbar);
        System.out.println("== " + activity.getClass().getSimpleName() + " (toolbar: " + toolbar.getTitle() + ")");
        print(root, "");
        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).getMenu();
        // Tabs are read from the navigation menu, so every item is listed by title and the checked
        // one is marked as selected.
        for (int i = 0; i < tabs.size(); i++) {
            System.out.println("tab: " + tabs.getItem(i).getTitle() + (tabs.getItem(i).isChecked() ? " (selected)" : ""));
        }
        int width = 1080, height = 1920;
        // Measuring and laying out with EXACTLY specs fixes the drawn size at 1080 by 1920,
        // whatever size the window gave the decor view. The bitmap has the same size, so nothing
        // is cropped or left blank.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode on the class makes this draw real pixels of the whole tree into
        // the bitmap.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If target does not exist there,
        // FileOutputStream throws and the test fails.
        File out = new File("target/screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so hidden texts
        // never print.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and other TextView subclasses print their text too, and empty texts are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children print in child order with the same indent as their parent.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
