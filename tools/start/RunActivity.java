/*
 * Starts a stub server on a records file and publishes its address as the address.server property
 * before any activity exists, so the value is in place when the activity starts. Then builds one
 * activity from an intent chosen by system properties, drains the main looper, prints the visible
 * texts, reports any activity it started, and draws the window into a PNG. The server stays up
 * until the screenshot is written.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.StubServer;

/**
 * The start command (tools/start.sh): runs stubs/server on a records file, then one activity
 * under Robolectric (the launcher unless start.activity names a class; start.extras holds string
 * extras as key=value;key=value), prints the texts on its screen and saves a PNG screenshot.
 * Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RunActivity {

    @Test
    public void run() throws Exception {
        String records = System.getProperty("start.records", "stubs/server/records.sample.json");
        // The whole records file is read as UTF-8, so a missing path fails the run before any
        // activity is built.
        StubServer server = new StubServer(new String(Files.readAllBytes(Paths.get(records)), StandardCharsets.UTF_8), 0);
        System.setProperty("address.server", server.url());
        System.out.println("stub server on " + server.url() + " with " + records);

        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        // An empty start.activity takes the manifest's launch intent, which can be null, hence the
        // check below.
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        // Each pair splits at its first '=', so "a=1;b=x=y" gives a as "1" and b as "x=y". Pairs
        // with no '=' or a leading '=' are skipped, and so is the single empty string from an
        // unset property.
        for (String pair : System.getProperty("start.extras", "").split(";")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                intent.putExtra(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the lifecycle through create, start and resume until the activity is
        // visible.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // the screen's requests run on background threads and answer on the main looper
        for (int i = 0; i < 40; i++) {
            // Each pass runs what is queued on the main looper, and the sleep gives background
            // threads time to post more, about two seconds over the forty passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + cls.getName());
        printTexts(root);
        // Peeking leaves the started intent in place and only reports it.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("== started " + next.getComponent());
        }
        // The configured qualifiers give a 360 by 720 dp screen at xhdpi's factor of 2, which is
        // 720 by 1440 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("start.screenshot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png);
        server.stop();
    }

    /**
     * Walks the tree depth first in layout order. An invisible or gone view cuts off its whole
     * subtree, and empty texts print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
