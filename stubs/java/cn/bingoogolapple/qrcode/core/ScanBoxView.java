// Stand-in for the BGAQRCode ScanBoxView: dims the preview outside a square scan box, with a tip below it.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint mMask = new Paint();
    private final Paint mCorner = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBox = new Rect();
    private String mTipText = "将二维码放入框内，即可自动扫描";

    public ScanBoxView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mMask.setColor(0x66000000);
        mCorner.setColor(Color.WHITE);
        mCorner.setStrokeWidth(3 * density);
        mText.setColor(Color.WHITE);
        mText.setTextSize(14 * density);
    }

    public String getTipText() {
        return mTipText;
    }

    public void setTipText(String tipText) {
        mTipText = tipText == null ? "" : tipText;
        invalidate();
    }

    /**
     * Only a fixed mask, the corner marks and the tip are drawn. The library's scan box also
     * animates a scan line, which this stub leaves out.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int side = Math.min(w, h) * 2 / 3;
        mBox.set((w - side) / 2, (h - side) / 3, (w + side) / 2, (h - side) / 3 + side);
        canvas.drawRect(0, 0, w, mBox.top, mMask);
        canvas.drawRect(0, mBox.top, mBox.left, mBox.bottom, mMask);
        canvas.drawRect(mBox.right, mBox.top, w, mBox.bottom, mMask);
        canvas.drawRect(0, mBox.bottom, w, h, mMask);
        int arm = side / 8;
        for (int x : new int[]{mBox.left, mBox.right}) {
            for (int y : new int[]{mBox.top, mBox.bottom}) {
                canvas.drawLine(x, y, x + (x == mBox.left ? arm : -arm), y, mCorner);
                canvas.drawLine(x, y, x, y + (y == mBox.top ? arm : -arm), mCorner);
            }
        }
        StaticLayout tip = new StaticLayout(mTipText, mText, side, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(mBox.left, mBox.bottom + mText.getTextSize());
        tip.draw(canvas);
        canvas.restore();
    }
}
