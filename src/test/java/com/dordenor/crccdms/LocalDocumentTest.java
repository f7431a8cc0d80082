/*
 * Drives the app's local-document flow under Robolectric, from a library list through the reader
 * to the downloads screen. Each test starts from a reset, logged-in state with storage, a home
 * screen and a category list of ten files. It then taps list rows, the reader's more-menu popup
 * and the downloads screen, and checks started intents, toasts, files under Constants.DOWN_PATH
 * and list counts. Server failures are injected by putting an API path into StubServers.failing
 * with 0. The test then waits for that entry to reach 1 and clears the map so later calls succeed.
 */
package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.activity.BugActivity;
import com.dordenor.crccdms.activity.DownActivity;
import com.dordenor.crccdms.activity.FileActivity;
import com.dordenor.crccdms.activity.FileX5Activity;
import com.dordenor.crccdms.activity.MainActivity;
import com.dordenor.crccdms.activity.TotalActivity;
import com.dordenor.crccdms.activity.UserActivity;
import com.dordenor.crccdms.activity.X5FilePageActivity;
import com.dordenor.crccdms.model.NormFileBean;
import com.dordenor.crccdms.utils.Constants;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dordenor.stub.StubServers;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** A local document downloaded and read, and the downloads screen. */
@RunWith(RobolectricTestRunner.class)
public class LocalDocumentTest {
    /**
     * Kept for the tests that call startDown directly and read its taskDownBeans.
     */
    private MainActivity main;
    private TotalActivity library;

    @Before
    public void setUp() throws Exception {
        // Reset, login and storage come before any activity is built, so the screens below start
        // in that state.
        Ui.fresh();
        Ui.loggedIn();
        Ui.storage();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Type 0 with a category name selects the list screen whose file list the tests index by
        // row.
        library = Robolectric.buildActivity(TotalActivity.class, new Intent().putExtra("type", 0).putExtra("cat_name", "施工方案")).setup().get();
        // Rows 0 to 3 are tapped later, so the whole list of ten must have loaded first.
        Ui.waitFor(() -> library.mNormFileBeanList.size() == 10);
    }

    /**
     * Follows the first child at each level down to the first non-group view, which must be a
     * TextView or the cast fails.
     */
    private static String shownText(FrameLayout frame) {
        View view = frame.getChildAt(0);
        while (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return ((TextView) view).getText().toString();
    }

    /**
     * Opening may first download the file, so the started intent is waited for rather than read at
     * once.
     */
    private Intent openRow(int row) {
        Ui.tap(Ui.row(library.findViewById(R.id.rv_file_list), row));
        // A one-element array lets the lambda store the intent that ended the wait.
        Intent[] started = new Intent[1];
        Ui.waitFor(() -> (started[0] = Ui.next(library)) != null);
        return started[0];
    }

    @Test
    public void fileIsDownloadedThenReadAndCopiedToDownloads() throws Exception {
        // Row 2 is a local file: opening it saves it into the user folder 1001 and starts the X5
        // reader with that path.
        Intent read = openRow(2);
        assertEquals(FileX5Activity.class.getName(), read.getComponent().getClassName());
        File file = new File(Constants.DOWN_PATH + "/1001/steel-roof.txt");
        assertEquals(file.getPath(), read.getStringExtra("FilePath"));
        assertTrue(file.exists());
        // A second open, with the file already present, still leads to the same reader.
        assertEquals(FileX5Activity.class.getName(), openRow(2).getComponent().getClassName());

        FileX5Activity reader = Robolectric.buildActivity(FileX5Activity.class, read).setup().get();
        assertTrue(shownText(reader.findViewById(R.id.tb_frameLayout)).startsWith("钢结构屋面吊装施工方案"));
        // The view count on the list's bean changes after the server answers, so it is waited for.
        Ui.waitFor(() -> library.mNormFileBeanList.get(2).getDoc_pv() == 22);

        Ui.tap(reader.findViewById(R.id.file_iv_more));
        // popup() returns the latest popup window, which is the menu just opened by the tap.
        View menu = popup().getContentView();
        Ui.tap(menu.findViewById(R.id.pw_ll_fav));
        Ui.waitForToast("已添加到收藏");
        // Downloading from the reader copies the file under a name wrapped in 《》, checked below.
        Ui.tap(menu.findViewById(R.id.pw_ll_down));
        Ui.waitForToast("已下载完成，请在个人中心--我的下载 查看结果！");
        File copy = new File(Constants.DOWN_PATH + "/1001/《钢结构屋面吊装施工方案》.txt");
        assertTrue(copy.exists());
        // The menu is opened again and read fresh from popup() before choosing the error report.
        Ui.tap(reader.findViewById(R.id.file_iv_more));
        Ui.tap(popup().getContentView().findViewById(R.id.pw_ll_error));
        assertEquals(BugActivity.class.getName(), Ui.next(reader).getComponent().getClassName());

        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        // The downloads screen is reached through the user screen, so it gets the intent that
        // screen starts.
        Ui.tap(user.findViewById(R.id.user_rl_down));
        DownActivity downloads = Robolectric.buildActivity(DownActivity.class, Ui.next(user)).setup().get();
        RecyclerView records = downloads.findViewById(R.id.rv_down_list);
        // The only record is the copy made from the reader.
        Ui.waitFor(() -> records.getAdapter().getItemCount() == 1);
        View row = Ui.row(records, 0);
        assertEquals("《钢结构屋面吊装施工方案》.txt", ((TextView) row.findViewById(R.id.down_tv_c_name)).getText().toString());
        Ui.tap(row.findViewById(R.id.down_btn_open));
        Intent page = Ui.next(downloads);
        assertEquals(X5FilePageActivity.class.getName(), page.getComponent().getClassName());
        X5FilePageActivity viewer = Robolectric.buildActivity(X5FilePageActivity.class, page).setup().get();
        assertTrue(shownText(viewer.findViewById(R.id.tb_frameLayout)).startsWith("钢结构屋面吊装施工方案"));

        Ui.tap(downloads.findViewById(R.id.down_iv_folder));
        Intent folder = Ui.next(downloads);
        assertEquals(Intent.ACTION_GET_CONTENT, folder.getAction());
        assertEquals(Uri.parse("content://com.dordenor.crccdms/external" + new File(Constants.DOWN_PATH, "1001").getPath().substring(
                android.os.Environment.getExternalStorageDirectory().getPath().length())), folder.getData());

        // With the copy gone, opening its record gives the missing-file toast while the record
        // stays in the list.
        copy.delete();
        Ui.tap(Ui.row(records, 0).findViewById(R.id.down_btn_open));
        assertEquals("文件不存在，请重新下载！", Ui.toast());
        StubServers stub = StubServers.start();
        // The first delete fails with HTTP 500 and the record stays, so row 0 is still there for
        // the second attempt.
        stub.failing.put("/api/delFileDownApp", 0);
        Ui.tap(Ui.row(records, 0).findViewById(R.id.down_btn_del));
        Ui.tap(Ui.dialog("确定要删除【《钢结构屋面吊装施工方案》.txt】文档吗？").getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Ui.waitFor(() -> String.valueOf(Ui.toast()).startsWith("删除失败！HTTP 500"));
        stub.failing.clear();
        Ui.tap(Ui.row(records, 0).findViewById(R.id.down_btn_del));
        Ui.tap(Ui.dialog("确定要删除【《钢结构屋面吊装施工方案》.txt】文档吗？").getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Ui.waitForToast("删除成功！");
        Ui.waitFor(() -> records.getAdapter().getItemCount() == 0);

        // A failing list request must leave the new downloads screen empty; the count of 1 shows
        // the request was answered, and the 300 ms pause lets any late handling run.
        stub.failing.put("/api/getFileDownApp", 0);
        DownActivity failed = Robolectric.buildActivity(DownActivity.class).setup().get();
        Ui.waitFor(() -> stub.failing.get("/api/getFileDownApp") == 1);
        Ui.pass(300);
        assertEquals(0, failed.fileDownBeanList.size());
    }

    @Test
    public void downloadShowsItsProgressPausesAndResumes() {
        // Row 3 opens FileActivity straight away, so no wait for the intent is needed here.
        Ui.tap(Ui.row(library.findViewById(R.id.rv_file_list), 3));
        FileActivity page = Robolectric.buildActivity(FileActivity.class, Ui.next(library)).setup().get();
        Ui.tap(page.findViewById(R.id.file_iv_more));
        Ui.tap(popup().getContentView().findViewById(R.id.pw_ll_down));
        Ui.waitForToast("已进入后台下载，请在个人中心--我的下载 查看结果！");

        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        Ui.tap(user.findViewById(R.id.user_rl_down));
        DownActivity downloads = Robolectric.buildActivity(DownActivity.class, Ui.next(user)).setup().get();
        RecyclerView records = downloads.findViewById(R.id.rv_down_list);
        Ui.waitFor(() -> records.getAdapter().getItemCount() == 1);
        // The running layout shows while the download is in progress; progress and speed are read
        // from it.
        Ui.waitFor(() -> Ui.row(records, 0).findViewById(R.id.ll_down_runnig).getVisibility() == View.VISIBLE);
        View row = Ui.row(records, 0);
        assertEquals("《模板支撑体系专项施工方案》.pdf", ((TextView) row.findViewById(R.id.down_tv_r_name)).getText().toString());
        assertTrue(((NumberProgressBar) row.findViewById(R.id.down_progressBar)).getProgress() > 0);
        // The speed text must be a number, an optional space, an optional k, K, m or M, then
        // "b/s", as in "12.5 kb/s" or "300b/s".
        Ui.waitFor(() -> ((TextView) Ui.row(records, 0).findViewById(R.id.down_speed)).getText().toString().matches("[0-9.]+ ?[kKmM]?b/s"));

        File file = new File(Constants.DOWN_PATH + "/1001/《模板支撑体系专项施工方案》.pdf");
        // After the pause and 300 ms for writes to stop, the written size must stay the same for
        // another second. It must also be below the full 600196 bytes, which shows the pause came
        // before the end.
        Ui.tap(Ui.row(records, 0).findViewById(R.id.down_btn_pause));
        Ui.pass(300);
        long paused = written(file);
        Ui.pass(1000);
        assertEquals(paused, written(file));
        assertTrue(paused < 600196);
        Ui.tap(Ui.row(records, 0).findViewById(R.id.down_btn_resume));
        // Once resumed, the completed layout appears and the file has its full length.
        Ui.waitFor(() -> Ui.row(records, 0).findViewById(R.id.ll_down_compl).getVisibility() == View.VISIBLE);
        assertEquals(600196, file.length());
    }

    @Test
    public void readerTakesServerErrors() throws Exception {
        // The file is placed in the user folder beforehand, so opening row 2 needs no download.
        Files.copy(Paths.get("stubs/server/files/steel-roof.txt"), Files.createDirectories(Paths.get(Constants.DOWN_PATH, "1001")).resolve("steel-roof.txt"));
        Intent read = openRow(2);
        // Failures are set only after the reader's intent exists, so only the reader's own calls
        // fail.
        StubServers stub = StubServers.start();
        for (String api : new String[]{"setStatsPv", "setFavorite", "addFileDownApp"}) {
            stub.failing.put("/api/" + api, 0);
        }
        FileX5Activity reader = Robolectric.buildActivity(FileX5Activity.class, read).setup().get();
        Ui.tap(reader.findViewById(R.id.file_iv_more));
        View menu = popup().getContentView();
        Ui.tap(menu.findViewById(R.id.pw_ll_fav));
        Ui.tap(menu.findViewById(R.id.pw_ll_down));
        Ui.waitFor(() -> String.valueOf(Ui.toast()).startsWith("下载失败！HTTP 500"));
        // Each of the three failing APIs must have been answered once.
        Ui.waitFor(() -> stub.failing.values().stream().allMatch(answers -> answers == 1));
        stub.failing.clear();
        // Only setDownload fails now, yet the reader still reports the download as complete.
        stub.failing.put("/api/setDownload", 0);
        Ui.tap(reader.findViewById(R.id.file_iv_more));
        Ui.tap(menu.findViewById(R.id.pw_ll_down));
        Ui.waitForToast("已下载完成，请在个人中心--我的下载 查看结果！");
        Ui.waitFor(() -> stub.failing.get("/api/setDownload") == 1);
        Ui.pass(300);
        // The earlier favourite request failed, so the current document stays not favourited.
        assertEquals(0, Constants.dqNormFileBean.getIsFavorite());
    }

    @Test
    public void addressesWithoutAnExtensionDownloadAndAFailedDownloadLeavesTheOthers() {
        // The first bean names its file by file_url with a web_url. The second has a down_url with
        // no extension pointing at a local address.
        NormFileBean web = new Gson().fromJson("{\"doc_id\":\"D003\",\"src_type\":1,\"file_url\":\"cover.png\","
                + "\"web_url\":\"https://dev-server.example:8002/files/cover.png\"}", NormFileBean.class);
        NormFileBean missing = new Gson().fromJson("{\"doc_id\":\"D099\",\"src_type\":0,\"show_as\":\"缺失\","
                + "\"down_url\":\"https://localhost:8002/files/missing\"}", NormFileBean.class);
        main.startDown(web, 0);
        main.startDown(missing, 0);
        File file = new File(Constants.DOWN_PATH + "/1001/cover.png");
        // Only the first task remains and its file is saved, so the failed second download leaves
        // it untouched.
        Ui.waitFor(() -> main.taskDownBeans.size() == 1 && file.exists());
        assertEquals("D003", main.taskDownBeans.get(0).getDoc_id());
    }

    @Test
    public void aFileNameLeavingTheUserFolderIsRefused() {
        // A file_url of ../../evil.txt would resolve outside the user folder 1001.
        NormFileBean escaping = new Gson().fromJson("{\"doc_id\":\"D003\",\"src_type\":1,\"file_url\":\"../../evil.txt\","
                + "\"web_url\":\"https://dev-server.example:8002/files/steel-roof.txt\",\"down_url\":\"https://dev-server.example:8002/files/steel-roof.txt\"}", NormFileBean.class);
        main.startDown(escaping, 1);
        // The refusal is reported at once, and no task is added.
        assertEquals("文件路径异常！", Ui.toast());
        assertEquals(0, main.taskDownBeans.size());
    }

    @Test
    public void emptyDownloadsFolderIsReported() {
        // A downloads screen with no records reports this with a toast instead of starting an
        // intent.
        DownActivity downloads = Robolectric.buildActivity(DownActivity.class).setup().get();
        Ui.tap(downloads.findViewById(R.id.down_iv_folder));
        assertEquals("未发现已下载的文档！", Ui.toast());
    }

    /** Bytes the download has written: the file and the parts Aria writes it in. */
    private static long written(File file) {
        // Sums every file in the folder whose name starts with the file's name; the parent folder
        // must exist for listFiles to return an array.
        return Arrays.stream(file.getParentFile().listFiles((dir, name) -> name.startsWith(file.getName()))).mapToLong(File::length).sum();
    }

    private PopupWindow popup() {
        // Robolectric's shadow of the application records the most recently shown popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
