/*
 * Turns a string into a QR code bitmap on an AsyncTask worker. The pixel side is fixed at
 * construction from a dp size, zxing builds a module matrix at that size, and the matrix is
 * painted black and white into an ARGB bitmap. An optional logo is drawn over the centre.
 * onPostExecute passes the result to the listener on the main thread; the result is null for empty
 * input or encoding errors.
 */
package com.seldanix.commonlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Description：后台生成二维码图片（zxing），可在中间放一个 logo。
 * execute(content) encodes the text as UTF-8; the bitmap goes to the listener on the main thread,
 * or null when encoding fails. Set the listener right after execute.
 */
public class CreateQRCodeTask extends AsyncTask<String, Void, Bitmap> {

    /**
     * 二维码边长（dp）
     */
    private static final int SIZE_DP = 200;

    /**
     * Requested side in pixels, converted once from SIZE_DP with the density of the constructor's
     * context.
     */
    private final int mSize;
    private final Bitmap mLogo;
    /**
     * Not final: it can be set any time before onPostExecute reads it, and a null listener drops
     * the result.
     */
    private CodeListener mCodeListener;

    public interface CodeListener {
        void onCodeCreated(Bitmap bitmap);
    }

    /**
     * @param logo 放在中间的图片，null 时不放
     */
    public CreateQRCodeTask(Context context, Bitmap logo) {
        mSize = SizeUtils.dp2px(context, SIZE_DP);
        mLogo = logo;
    }

    public void setCodeListener(CodeListener listener) {
        mCodeListener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only the first string is encoded; an empty or missing one yields null without calling
        // zxing.
        if (params == null || params.length == 0 || StringUtils.isEmpty(params[0])) {
            return null;
        }
        return createQRCode(params[0], mSize, mLogo);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (mCodeListener != null) {
            mCodeListener.onCodeCreated(bitmap);
        }
    }

    /**
     * Static and independent of the task's state, so it runs on whatever thread calls it.
     */
    static Bitmap createQRCode(String content, int size, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Quiet zone of one module, so the code fills more of the bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        // A logo covers the middle, so the higher correction level keeps the code readable.
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            ZLoger.e("createQRCode " + e.getMessage());
            return null;
        }
        // Width and height are read back from the matrix, because the writer's output size can
        // differ from the requested one.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major fill; index y * width + x matches the stride width passed to
                // setPixels.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // A zero-sized logo is skipped, so drawBitmap never gets an empty source.
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            // The logo takes a fifth of the side, centred.
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        return bitmap;
    }
}
