/*
 * Checks with Robolectric that the image loader first shows the placeholder drawable and later
 * swaps in the loaded picture, and that a null url leaves the placeholder in place.
 */
package com.jh.jhpicture.imageload.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JHImageLoaderTest {

    @Test
    public void placeHolderFirstThenTheLoadedPicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(context);
        JHImageLoader.with(context).url(android.R.drawable.ic_menu_camera)
                .placeHolder(android.R.drawable.ic_menu_add).rectRoundCorner(6).into(view);
        Drawable placeHolder = view.getDrawable();
        assertNotNull(placeHolder);
        // Polls at most 200 times with a 10 ms sleep, so it waits about 2 seconds. Each pass idles
        // the main looper so results posted from the loader thread reach the view. The loop stops
        // as soon as the drawable is no longer the placeholder.
        for (int i = 0; i < 200 && view.getDrawable() == placeHolder; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotSame(placeHolder, view.getDrawable());

        ImageView empty = new ImageView(context);
        // The cast picks the String overload of url, so a null address is passed rather than a
        // resource id.
        JHImageLoader.with(context).url((String) null).placeHolder(android.R.drawable.ic_menu_add).into(empty);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.R.drawable.ic_menu_add, shadowOf(empty.getDrawable()).getCreatedFromResId());
    }
}
