/*
 * Robolectric test that builds the splash activity, takes the Intent it starts MainActivity with,
 * waits for the splash to finish, and opens MainActivity with that Intent. Once the "tsMoney"
 * preference is filled, it checks the three tab titles and the logged-out login prompt, prints the
 * window's texts and renders the decor view to a PNG. GraphicsMode NATIVE gives real drawing, so
 * the saved picture shows the drawn views.
 */
package com.obrodex.feifei.male;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.male.main.activity.MainActivity;
import com.obrodex.feifei.male.main.activity.WelComeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * Job 1, and the README's start command: the launcher's splash opens the main screen, whose texts
 * are printed and whose picture is saved as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends JobTest {

    @Test
    public void splashOpensMainScreenLoggedOut() throws Exception {
        final WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        Intent intent = waitForStart(welcome, MainActivity.class);
        // finish() follows startActivity on the delay's thread
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return welcome.isFinishing();
            }
        });

        final MainActivity main = open(MainActivity.class, intent);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends once MainActivity has stored a non-empty tsMoney, so the checks
                // below run after that step rather than on the screen's first state.
                return !SharePreUtils.getString(main, "tsMoney", "").isEmpty();
            }
        });
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("实时", tabs.getTabAt(0).getText());
        assertEquals("列表", tabs.getTabAt(1).getText());
        assertEquals("已接单", tabs.getTabAt(2).getText());
        assertEquals("点击这里登录", text(main, R.id.tv_authentication));

        View root = main.getWindow().getDecorView();
        System.out.println("SCREEN\n" + texts(root));
        // The bitmap takes the decor view's size, so the view must already be laid out; a width or
        // height of 0 would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs just returns false when target already exists, so reruns overwrite start.png in
        // place.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
