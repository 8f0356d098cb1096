package com.seldanix.finger;

import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.seldanix.commonlib.utils.FastClickUtils;
import com.seldanix.commonlib.widget.arcmenu.SectorMenuButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Collections;

/**
 * What the tests of every part share, each part's helper class extending it: opening and following
 * screens, finding and tapping texts, reading lists, a picture to pick, the arc menu.
 */
public class Ui {
    protected Ui() {
    }

    public static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen the activity started last, which must be cls, set up from that intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** The intent the activity started last (waited for while a call brings it), which must be for cls. */
    public static Intent started(Activity from, Class<?> cls) {
        Intent[] next = {shadowOf(from).getNextStartedActivity()};
        if (next[0] == null) waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing started", next[0]);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the field up to its word limit with the cursor at the end, then types one character more. */
    public static void typePastLimit(EditText field, int limit) {
        field.setText(new String(new char[limit]).replace('\0', '字'));
        field.setSelection(limit);
        field.getText().append("x");
    }

    /**
     * Robolectric restarts the clock for each test while the app's statics live on in the
     * sandbox, so FastClickUtils would take a test's first tap for a quick second one of an
     * earlier test: start the tap history afresh, as a new app process would.
     */
    public static void freshClicks() {
        ReflectionHelpers.setStaticField(FastClickUtils.class, "sLastClickTime", -1L);
    }

    public static boolean toast(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text view under root that shows exactly this text, or null. */
    public static TextView find(View root, String text) {
        return find(root, text, false);
    }

    /** The visible text view under root that shows exactly this text, or null. */
    public static TextView visible(View root, String text) {
        return find(root, text, true);
    }

    private static TextView find(View root, String text, boolean visibleOnly) {
        if (visibleOnly && root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text, visibleOnly);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void tap(View root, String text) {
        TextView view = find(root, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
    }

    public static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    public static void tap(Dialog d, String text) {
        tap(d.getWindow().getDecorView(), text);
    }

    /** The texts shown under root (the rows of a list, laid out first), each followed by '|'. */
    public static String shown(View root) {
        if (root instanceof RecyclerView) layout((RecyclerView) root);
        StringBuilder out = new StringBuilder();
        texts(root, out);
        return out.toString();
    }

    public static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Lays the list out on a tall screen, so that its rows exist. */
    protected static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    protected static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A small PNG on the device's storage, as a picker or the recorder hands back its path. */
    public static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * The text of the QR code the image view shows, read back with zxing as a drawn code (no
     * camera picture: zxing's finder search misses some sharp codes that it reads module by module).
     */
    public static String decode(ImageView code) throws Exception {
        assertTrue(waitFor(() -> code.getDrawable() instanceof BitmapDrawable));
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** Opens the arc menu with its main button, then taps its button number index. */
    public static void tapArc(SectorMenuButton menu, int index) throws Exception {
        touch(menu, point(menu, "mainCenter"));
        waitFor(() -> true);
        touch(menu, point(menu, "subCenter", index));
        waitFor(() -> true);
    }

    private static PointF point(SectorMenuButton menu, String name, Object... index) throws Exception {
        Method m = index.length == 0 ? SectorMenuButton.class.getDeclaredMethod(name)
                : SectorMenuButton.class.getDeclaredMethod(name, int.class, float.class);
        m.setAccessible(true);
        return (PointF) (index.length == 0 ? m.invoke(menu) : m.invoke(menu, index[0], 1f));
    }

    private static void touch(View view, PointF p) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }
}
