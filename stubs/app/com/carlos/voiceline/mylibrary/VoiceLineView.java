// Stand-in for the voice wave view com.carlos.voiceline (not served): a centred line whose wave height follows the volume.
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VoiceLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume;

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
    }

    /** Volume from 0 to 100. */
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        float amplitude = mid * volume / 100f;
        float lastY = mid;
        for (int x = 1; x < getWidth(); x++) {
            float y = mid + (float) (amplitude * Math.sin(x * 4 * Math.PI / getWidth()));
            canvas.drawLine(x - 1, lastY, x, y, paint);
            lastY = y;
        }
    }
}
