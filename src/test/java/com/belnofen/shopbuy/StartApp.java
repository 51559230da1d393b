/*
 * Starts a ShopServer on a free loopback port and points the app at it. It then runs MainActivity
 * under Robolectric, waits until the popular list has items and has had some more time to settle,
 * prints every visible text, and saves a PNG of the whole window.
 */
package com.belnofen.shopbuy;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnofen.shopbuy.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import shopserver.ShopServer;

/**
 * Starts the app on the shop server stand-in: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start(0);
        // The property is set before the activity is built, so anything that reads shopbuy.host
        // during setup gets this server's port.
        System.setProperty("shopbuy.host", "http://127.0.0.1:" + server.getPort() + "/");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Wait (at most ~15 s) for the home page, then a little for the pictures.
            for (int i = 0, left = 10; i < 150 && left > 0; i++) {
                // idleFor moves the paused main looper's clock ahead by 100 ms and runs the tasks
                // that fall due by then. The real sleep gives the server's threads and any
                // background work wall time to answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                RecyclerView popular = (RecyclerView) activity.findViewById(R.id.recycler_popular);
                if (popular != null && popular.getAdapter().getItemCount() > 0) {
                    // left only counts down on rounds where the list already has items. For
                    // example, if it first fills on round 20, the loop ends after round 29. If it
                    // never fills, the 150-round cap ends the wait.
                    left--;
                }
            }
            View decor = activity.getWindow().getDecorView();
            printTexts(decor);
            // At the xhdpi qualifier (2 px per dp), the 360 dp width becomes 720 px.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawing into the bitmap gives real pixels only because of GraphicsMode NATIVE.
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory. FileOutputStream throws if the target
            // folder does not exist.
            FileOutputStream out = new FileOutputStream("target/start-screenshot.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Screenshot: target/start-screenshot.png");
        } finally {
            // The server stops even when waiting, drawing or writing throws, so its port and
            // threads are released.
            server.stop();
        }
    }

    /**
     * Walks the tree depth first in child order. A view that is not VISIBLE is skipped along with
     * its whole subtree. Buttons and other TextView subclasses print too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
