/*
 * Builds MainActivity and InputIMEService under Robolectric, prints their visible texts, and
 * renders each one to a PNG. Native graphics mode makes the views draw real pixels. The qualifiers
 * fix a 360 by 640 dp screen at xhdpi, which is 720 by 1280 pixels. The activity picture layers a
 * dimming colour and the first-start dialog over the screen; the keyboard is laid out at the
 * screen's width and its own height.
 */
package start;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zaldanor.input.HUAWEI.Input.InputIMEService;
import com.zaldanor.input.HUAWEI.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: Robolectric stands in for Android. Launches MainActivity as on a first install, then
 * the keyboard service, prints the texts each shows and saves a picture of each under target/.
 * Run it with the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        // This relies on the first start showing a dialog; getLatestDialog gives null otherwise,
        // and the next line throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogView = dialog.getWindow().getDecorView();
        System.out.println("== MainActivity (first start)");
        printTexts(screen);
        printTexts(dialogView);
        Bitmap bitmap = draw(screen, screen.getWidth(), screen.getHeight());
        Canvas canvas = new Canvas(bitmap);
        // 0x66000000 is black at partial alpha, which dims the screen under the dialog.
        canvas.drawColor(0x66000000);
        canvas.save();
        // Centres the dialog. For example, on a 720-pixel-wide screen a 600-pixel dialog shifts
        // (720 − 600) / 2 = 60 pixels right.
        canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
        dialogView.draw(canvas);
        canvas.restore();
        save(bitmap, "target/start-main.png");

        InputIMEService ime = Robolectric.buildService(InputIMEService.class).create().get();
        View keyboard = ime.onCreateInputView();
        ime.onStartInputView(new EditorInfo(), false);
        // let the panels' show animations finish before the picture is taken
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int width = screen.getWidth();
        // The width is fixed to the screen's and the height left UNSPECIFIED, so the keyboard
        // measures to its own height. That height then sizes both the layout and the bitmap.
        keyboard.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        keyboard.layout(0, 0, width, keyboard.getMeasuredHeight());
        System.out.println("== InputIMEService (keyboard)");
        printTexts(keyboard);
        save(draw(keyboard, width, keyboard.getMeasuredHeight()), "target/start-keyboard.png");
    }

    private static void printTexts(View view) {
        // Anything not VISIBLE is skipped with its whole subtree, so hidden panels print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and other TextView subclasses print too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static Bitmap draw(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bitmap is filled with white first, so transparent parts of the view come out white
        // in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    private static void save(Bitmap bitmap, String path) throws Exception {
        // The target folder must already exist, or FileOutputStream throws. The quality of 100 is
        // ignored, since PNG is lossless.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path);
    }
}
