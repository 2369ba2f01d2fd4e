/*
 * Tests UPlayView in Robolectric with native graphics, so drawing on a real bitmap canvas works.
 * pathLength() reads the private mPathLength field by reflection. One view is laid out at 200 and
 * then at 100 and drawn, another is laid out at 100 only, and their equal lengths show that a
 * resize measures the new triangle without keeping anything from the old one.
 */
package com.home.udianshijia.ui.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UPlayViewTest {

    /** The length of the triangle that the animation cuts into segments. */
    private static float pathLength(UPlayView view) throws Exception {
        // The field is private, so it is read by reflection; the name must match exactly, or
        // getDeclaredField throws NoSuchFieldException.
        Field length = UPlayView.class.getDeclaredField("mPathLength");
        length.setAccessible(true);
        return length.getFloat(view);
    }

    @Test
    public void aViewMadeInCodeDrawsAndAResizeMeasuresOnlyTheNewTriangle() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UPlayView resized = new UPlayView(activity);
        resized.layout(0, 0, 200, 200);
        resized.layout(0, 0, 100, 100);
        resized.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));

        UPlayView fresh = new UPlayView(activity);
        fresh.layout(0, 0, 100, 100);
        assertTrue(pathLength(fresh) > 0);
        // The lengths are floats, so they are compared within 0.01 rather than for exact equality.
        assertEquals(pathLength(fresh), pathLength(resized), 0.01f);
    }
}
