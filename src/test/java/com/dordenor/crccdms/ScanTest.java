/*
 * Drives the user centre's scan entry under Robolectric. Each scan grants the camera, taps the
 * scan row and builds the capture screen from the started intent. It then feeds the camera preview
 * frames drawn from a generated QR code and hands the capture result back to the user centre.
 * Paths put in the stub's failing map make chosen API calls fail, so cancel, check failure,
 * authorization failure, success and an already used code each show their own panel state or
 * toast. Other cases cover URLs, plain text, album images and the camera-permission prompt.
 */
package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;

import com.dordenor.crccdms.activity.CaptureActivity;
import com.dordenor.crccdms.activity.UserActivity;
import com.dordenor.stub.StubServers;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** QR scan from the user centre, and desktop login authorization. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Desktop-login code that the stub reports as "pending" until it is authorized; every scan in
     * the desktop case uses this same text.
     */
    private static final String PENDING = "PCLG20261217A1B2C3D4E5F6789012345678ABCDEF9999";
    private StubServers stub;
    private UserActivity user;

    @Before
    public void setUp() throws Exception {
        // Ui.fresh resets the stubs, storage and the app's singletons, so no state is carried over
        // from an earlier test.
        stub = Ui.fresh();
        Ui.loggedIn();
        user = Robolectric.buildActivity(UserActivity.class).setup().get();
    }

    /**
     * Encodes text as a 200×200 QR matrix; the UTF-8 hint lets Chinese text such as 设备编号 B-2 be
     * encoded.
     */
    private static BitMatrix qr(String text) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
    }

    /** Scans a code as the user does; the test is the camera, handing the preview a frame (NV21) that shows the code. */
    private void scan(String text) throws Exception {
        // Without the camera permission the tap shows a rationale prompt instead of the capture
        // screen (see scanAsksForTheCameraFirst), so it is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Ui.tap(user.findViewById(R.id.user_rl_scan));
        ShadowActivity.IntentForResult request = shadowOf(user).getNextStartedActivityForResult();
        assertEquals(11002, request.requestCode);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        SurfaceView preview = capture.findViewById(R.id.scanner_view);
        // Robolectric's fake surface holder never creates a surface by itself, so each registered
        // callback is told that the surface now exists before the camera field is read.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The private camera field is read by reflection so that the test can act as the camera
        // and push frames into its preview callback.
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);

        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame is width*height luma bytes plus half as many chroma bytes, hence *3/2; a
        // 640×480 preview takes 460800 bytes. A frame with no code must leave the screen open.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        Ui.idle();
        assertFalse(capture.isFinishing());

        Ui.tap(capture.findViewById(R.id.btn_flash));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.flash_on, shadowOf(((ImageButton) capture.findViewById(R.id.btn_flash)).getDrawable()).getCreatedFromResId());

        BitMatrix code = qr(text);
        // Chroma stays at neutral 128 and only the luma plane is drawn: set cells of the matrix,
        // in the top-left 200×200, become 0 and everything else 255, giving black on white.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                boolean black = x < code.getWidth() && y < code.getHeight() && code.get(x, y);
                frame[y * size.width + x] = (byte) (black ? 0 : 255);
            }
        }
        // Each poll pushes the frame again until the capture screen finishes itself, so no
        // particular frame has to be the one that decodes.
        Ui.waitFor(() -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return capture.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // Delivers the capture result to the user centre under the original request intent, as the
        // system would.
        shadowOf(user).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
    }

    @Test
    public void desktopLoginCodeIsAuthorized() throws Exception {
        // The first scan shows the desktop panel; cancelling hides it and leaves the code pending.
        scan(PENDING);
        Ui.waitFor(() -> user.findViewById(R.id.rl_pc).getVisibility() == View.VISIBLE);
        Ui.tap(user.findViewById(R.id.user_btn_pc_cancel));
        assertEquals(View.GONE, user.findViewById(R.id.rl_pc).getVisibility());
        assertEquals("pending", stub.desktopCodeStatus(PENDING));
        // With the person check failing, the scanned text is only shown in the recognition-result
        // toast.
        stub.failing.put("/api/checkPeronId", 0);
        scan(PENDING);
        Ui.waitForToast("识别结果：" + PENDING);
        stub.failing.clear();

        scan(PENDING);
        Ui.waitFor(() -> user.findViewById(R.id.rl_pc).getVisibility() == View.VISIBLE);
        // A failed token send toasts the authorization failure and leaves the code pending.
        stub.failing.put("/crcclogin/openid/sendToken", 0);
        Ui.tap(user.findViewById(R.id.user_btn_pc_login));
        Ui.waitForToast("授权失败！");
        assertEquals("pending", stub.desktopCodeStatus(PENDING));
        stub.failing.clear();

        scan(PENDING);
        Ui.waitFor(() -> user.findViewById(R.id.rl_pc).getVisibility() == View.VISIBLE);
        Ui.tap(user.findViewById(R.id.user_btn_pc_login));
        assertEquals(View.GONE, user.findViewById(R.id.rl_pc).getVisibility());
        Ui.waitForToast("授权成功！");
        assertEquals("authorized", stub.desktopCodeStatus(PENDING));

        // Scanning the authorized code again toasts that it has expired, and the panel stays
        // hidden.
        scan(PENDING);
        Ui.waitForToast("二维码已失效！");
        assertEquals(View.GONE, user.findViewById(R.id.rl_pc).getVisibility());
    }

    @Test
    public void urlsOpenTheBrowserChooserAndOtherTextIsShown() throws Exception {
        // With no browser registered, opening a URL toasts a request to install one.
        scan("https://dev-server.example:8002/pages/D001.html");
        Ui.waitForToast("请下载浏览器");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://dev-server.example/pages/D001.html")), browser);
        scan("dev-server.example/pages/D001.html");
        Ui.waitFor(() -> {
            Intent next = Ui.next(user);
            return next != null && Intent.ACTION_CHOOSER.equals(next.getAction())
                    && "http://dev-server.example/pages/D001.html".equals(((Intent) next.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        });
        scan("设备编号 A-17");
        Ui.waitForToast("识别结果：设备编号 A-17");
    }

    @Test
    public void albumImageIsDecodedAndAnImageWithoutCodeKeepsScanning() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Ui.tap(user.findViewById(R.id.user_rl_scan));
        ShadowActivity.IntentForResult request = shadowOf(user).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        Ui.tap(capture.findViewById(R.id.btn_album));
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A blank white image has no code, so the screen toasts that and keeps scanning.
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image(null)));
        assertEquals("未发现二维码！", Ui.toast());
        assertFalse(capture.isFinishing());

        // A decodable image finishes the capture screen and returns the text in the qr_scan_result
        // extra.
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image(qr("设备编号 B-2"))));
        assertTrue(capture.isFinishing());
        assertEquals("设备编号 B-2", shadowOf(capture).getResultIntent().getStringExtra("qr_scan_result"));
    }

    @Test
    public void scanAsksForTheCameraFirst() {
        Ui.tap(user.findViewById(R.id.user_rl_scan));
        Intent asked = shadowOf(user).getNextStartedActivityForResult().intent;
        // Robolectric records the permission request as a started activity with this action;
        // nothing further is started and the rationale dialog shows.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        assertEquals(null, shadowOf(user).getNextStartedActivityForResult());
        assertTrue(Ui.dialog("本操作将申请照相机权限，用于扫码功能").isShowing());
    }

    /**
     * Draws the 200×200 matrix on a 240×240 white bitmap offset by 20, leaving a 20-pixel margin
     * on every side; a null code gives a blank image. It is saved as a PNG temp file and returned
     * as a file URI.
     */
    private static Uri image(BitMatrix code) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        for (int y = 0; code != null && y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    bitmap.setPixel(x + 20, y + 20, 0xFF000000);
                }
            }
        }
        File file = File.createTempFile("album", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
