/*
 * Walks the app's screen chain one activity at a time, starting from the launcher intent. For each
 * activity it waits in rounds of Screens.idle(250), at most 40, until that activity has started
 * another, then saves a snapshot of its window. A welcome screen that started nothing gets its
 * enter button clicked once to move on. The next activity is built from the started intent's class
 * name, and the loop ends at the first screen that starts nothing.
 */
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import activity.LauncherActivity;
import activity.WelcomeActivity;
import support.Screens;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动:在 Robolectric 里从启动页打开应用,跟随它打开的每个界面,打印界面名并把所见存为
 * target/screens/NAME.png。运行:mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Screens.server();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        while (activity != null) {
            String name = activity.getClass().getSimpleName();
            System.out.println("界面: " + name);
            Intent next = null;
            // Only the first started intent found is followed.
            for (int i = 0; i < 40 && next == null; i++) {
                Screens.idle(250);
                next = shadowOf(activity).getNextStartedActivity();
            }
            save(activity, name);
            if (next == null && activity instanceof WelcomeActivity) {
                activity.findViewById(com.aldaza.bbs.R.id.btn_welcome_enter).performClick();
                next = shadowOf(activity).getNextStartedActivity();
            }
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a window that was never measured still
        // yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
