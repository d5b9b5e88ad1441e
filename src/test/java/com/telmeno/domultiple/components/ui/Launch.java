/*
 * Renders one screen to a PNG. The activity class in this package named by the screen system
 * property is set up and settled, then drawn into a bitmap and written to target/ under the
 * screen's name.
 */
package com.telmeno.domultiple.components.ui;

import android.app.Activity;
import android.graphics.*;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * NATIVE graphics mode makes Canvas drawing produce real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        String screen = System.getProperty("screen");
        // Without the property the class name ends in null, and Class.forName throws
        // ClassNotFoundException.
        View view = Robolectric.buildActivity(Class.forName(getClass().getPackageName() + "." + screen).asSubclass(Activity.class)).setup().get().getWindow().getDecorView();
        ScreensTest.settle();
        // A decor view with zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/" + screen + ".png"));
    }
}
