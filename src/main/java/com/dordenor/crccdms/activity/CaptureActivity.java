/*
 * Scans QR codes from the camera preview or from a picked gallery image, and hands the text back
 * to the caller as the qr_scan_result extra. Camera frames are handled one at a time. requestFrame
 * asks for a single preview frame, and its callback posts the frame to the decode HandlerThread.
 * Decoding there posts success or failure to resultHandler on the main thread, and a failure
 * requests the next frame. A successful frame, or a decoded gallery image, ends the activity
 * through returnResult. The camera is open from surfaceCreated to surfaceDestroyed, and the decode
 * looper is quit from onDestroy.
 */
package com.dordenor.crccdms.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.view.CustomeToast;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：相机预览帧或相册图片交给 zxing 识别，结果以 qr_scan_result 返回
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Request code that onActivityResult matches to recognise the gallery pick.
     */
    private static final int REQUEST_ALBUM = 11003;

    SurfaceView scannerView;
    ImageButton btn_flash;
    ImageButton btn_back;
    Button btn_album;

    private Camera camera;
    private boolean flashOn = false;
    /**
     * Shared by camera and gallery decoding; decode resets it after every attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private HandlerThread decodeThread;
    /**
     * Bound to decodeThread's looper, so decoding work runs off the main thread.
     */
    private Handler decodeHandler;

    //识别结果回到主线程
    private final Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // decode_succeeded carries the text in msg.obj; a failed frame and an explicit restart
            // both just ask for another preview frame.
            if (msg.what == R.id.decode_succeeded) {
                returnResult((String) msg.obj);
            } else if (msg.what == R.id.decode_failed || msg.what == R.id.restart_preview) {
                requestFrame();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        scannerView = findViewById(R.id.scanner_view);
        btn_flash = findViewById(R.id.btn_flash);
        btn_back = findViewById(R.id.btn_back);
        btn_album = findViewById(R.id.btn_album);

        // Limiting the formats to QR_CODE restricts MultiFormatReader to QR decoding, and
        // CHARACTER_SET gives UTF-8 as the text encoding to assume.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // decode calls decodeWithState, which reuses the readers prepared here, so the hints must
        // be set before the first decode.
        reader.setHints(hints);

        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == R.id.decode) {
                    // arg1 and arg2 are the preview width and height. The crop starts at 0,0 and
                    // covers the whole frame, and false means no horizontal flip. The first
                    // width*height bytes of data are read as luminance, which matches the camera's
                    // default NV21 preview layout.
                    String text = decode(new PlanarYUVLuminanceSource((byte[]) msg.obj, msg.arg1, msg.arg2, 0, 0, msg.arg1, msg.arg2, false));
                    // text is null when decoding failed, and the message's what value picks the
                    // branch in resultHandler.
                    Message.obtain(resultHandler, text != null ? R.id.decode_succeeded : R.id.decode_failed, text).sendToTarget();
                } else if (msg.what == R.id.quit) {
                    // Sent from onDestroy; quitting the looper lets decodeThread end.
                    getLooper().quit();
                }
            }
        };

        btn_back.setOnClickListener(v -> finish());
        btn_flash.setOnClickListener(v -> switchFlash());
        btn_album.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_ALBUM);
        });
        scannerView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open returns null when there is no back-facing camera; the next line then
            // throws, and the catch shows the toast. The camera field can stay null, which turns
            // requestFrame and switchFlash into no-ops.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Preview has to be running before a one-shot callback can deliver a frame, so the
            // loop starts only after startPreview.
            requestFrame();
        } catch (Exception e) {
            CustomeToast.showToast("相机打开失败！");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing the camera here means it is not held while the surface is gone; surfaceCreated
        // opens it again when the surface returns.
        closeCamera();
    }

    /**
     * 取下一帧预览交给识别线程
     */
    private void requestFrame() {
        // Covers a camera that failed to open or is already closed; the frame loop then stops
        // until surfaceCreated starts it again.
        if (camera == null) {
            return;
        }
        // A one-shot callback delivers one frame and then unregisters, so each further frame must
        // be requested again; the decode result decides whether that happens.
        camera.setOneShotPreviewCallback((data, cam) -> {
            // The size is read for each frame so the decoder gets the dimensions that match data.
            Camera.Size size = cam.getParameters().getPreviewSize();
            Message.obtain(decodeHandler, R.id.decode, size.width, size.height, data).sendToTarget();
        });
    }

    private String decode(LuminanceSource source) {
        try {
            // HybridBinarizer converts luminance to black and white. ReaderException covers the
            // not-found, checksum and format failures, and all of them are mapped to null.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // reset runs in finally, so no state from one attempt, whether it succeeded or failed,
            // carries over to the next.
            reader.reset();
        }
    }

    private void switchFlash() {
        if (camera == null) {
            return;
        }
        flashOn = !flashOn;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        // The icon follows flashOn, so it shows the state just requested.
        btn_flash.setImageResource(flashOn ? R.drawable.flash_on : R.drawable.flash_off);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and empty results return at once, leaving the scan
        // loop as it was.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // decodeStream returns null for data it cannot decode. getWidth then throws a
            // NullPointerException, which the RuntimeException catch takes, and the flow falls
            // through to the not-found toast.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // One ARGB int per pixel; a 1000x800 image needs 800,000 ints, about 3.2 MB.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            String text = decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
            if (text != null) {
                returnResult(text);
                return;
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        //图片中没有二维码，继续扫描
        CustomeToast.showToast("未发现二维码！");
        // Going through resultHandler runs requestFrame on the main thread, which restarts the
        // preview loop if the camera is open.
        resultHandler.sendEmptyMessage(R.id.restart_preview);
    }

    private void returnResult(String text) {
        // MediaPlayer.create returns null when the sound cannot be prepared; the result is then
        // still returned, without a beep. Releasing on completion frees the player once it has
        // played.
        MediaPlayer beep = MediaPlayer.create(this, R.raw.beep);
        if (beep != null) {
            beep.setOnCompletionListener(MediaPlayer::release);
            beep.start();
        }
        Intent intent = new Intent();
        intent.putExtra("qr_scan_result", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopPreview and release, so no further frame is
            // posted from a camera that is being closed.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulling the field makes requestFrame and switchFlash no-ops, and a second
            // closeCamera call harmless; onDestroy calls it again after surfaceDestroyed may
            // already have.
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeCamera();
        // quit is queued behind any decode message already posted, so that frame is still decoded
        // before the looper stops.
        Message.obtain(decodeHandler, R.id.quit).sendToTarget();
    }
}
