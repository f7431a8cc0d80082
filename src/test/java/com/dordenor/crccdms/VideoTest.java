/*
 * Checks the video library list and the video player under Robolectric, starting each test from a
 * library screen opened through the home screen's video entry with its first page of ten videos
 * loaded. One test pages the list to twelve, refreshes it back to ten, then opens a video and
 * checks its source, title, media class, poster and introduction. Another checks the
 * empty-introduction placeholder and that back first leaves fullscreen, then finishes. The last
 * forces HTTP 500 answers from the stub server and checks that the already loaded list survives
 * them.
 */
package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.CustomMedia.JZMediaAliyun;
import com.dordenor.crccdms.activity.MainActivity;
import com.dordenor.crccdms.activity.TotalActivity;
import com.dordenor.crccdms.activity.VideoActivity;
import com.dordenor.stub.StubServers;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/** The video library and the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Library screen opened in setUp and shared by the test methods of one run.
     */
    private TotalActivity library;

    @Before
    public void setUp() throws Exception {
        Ui.fresh();
        Ui.loggedIn();
        // CURRENT_JZVD is a static of the player library, so a player left there by an earlier
        // test in the same JVM could otherwise carry over into this one.
        Jzvd.CURRENT_JZVD = null;
        // Granted before any screen starts, so code that checks the storage permission finds it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main.findViewById(R.id.rl_video));
        library = Robolectric.buildActivity(TotalActivity.class, Ui.next(main)).setup().get();
        // Ten items make one full first page; the load-more step below expects two more, twelve in
        // all.
        Ui.waitFor(() -> library.mVideoBeanList.size() == 10);
    }

    /**
     * The WebView here wraps an Android WebView returned by getView; Robolectric's shadow of that
     * inner view records the HTML of the last loadDataWithBaseURL call.
     */
    private static String introduction(WebView web) {
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void listPagesAndThePlayerPlaysTheChosenVideo() {
        RecyclerView list = library.findViewById(R.id.rv_video_list);
        // A BitmapDrawable in the first row's thumbnail shows its image has actually been loaded,
        // not just a placeholder set.
        Ui.waitFor(() -> ((ImageView) Ui.row(list, 0).findViewById(R.id.video_iv_image)).getDrawable() instanceof BitmapDrawable);
        SmartRefreshLayout refresh = library.findViewById(R.id.video_refresh);
        refresh.autoLoadMore();
        // Waiting for the layout to return to RefreshState.None as well as for twelve items means
        // the refresh below starts from an idle layout.
        Ui.waitFor(() -> library.mVideoBeanList.size() == 12 && refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        // A refresh replaces the list with the first page again, so twelve items drop back to ten.
        Ui.waitFor(() -> library.mVideoBeanList.size() == 10);

        // Row 1 is the second video; tapping it is expected to start VideoActivity with that
        // video's data.
        Ui.tap(Ui.row(list, 1));
        Intent play = Ui.next(library);
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, play).setup();
        VideoActivity video = controller.get();
        JzvdStd player = video.findViewById(R.id.video_player);
        assertEquals("https://dev-server.example:8002/files/training.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertEquals("混凝土浇筑培训", player.jzDataSource.title);
        // The player is expected to use the app's JZMediaAliyun media class rather than the player
        // library's default.
        assertEquals(JZMediaAliyun.class, player.mediaInterfaceClass);
        Ui.waitFor(() -> player.posterImageView.getDrawable() instanceof BitmapDrawable);
        assertEquals("<p style=\"width: 100%\">混凝土浇筑与养护要点。</p>", introduction(video.findViewById(R.id.video_introduce)).trim());

        // Pausing the screen is expected to release the player, leaving no current player in the
        // static field.
        controller.pause();
        assertEquals(null, Jzvd.CURRENT_JZVD);
    }

    @Test
    public void emptyIntroductionShowsThePlaceholderAndBackLeavesFullscreenFirst() {
        RecyclerView list = library.findViewById(R.id.rv_video_list);
        // Row 2 is a video whose introduction is empty, so its screen must show the placeholder
        // text containing "暂无".
        Ui.tap(Ui.row(list, 2));
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, Ui.next(library)).setup().get();
        assertTrue(introduction(video.findViewById(R.id.video_introduce)).contains("暂无"));
        JzvdStd player = video.findViewById(R.id.video_player);
        player.gotoFullscreen();
        // The first back press only leaves fullscreen (screen goes back to SCREEN_NORMAL) and
        // keeps the activity; only the second press finishes it.
        video.onBackPressed();
        assertFalse(video.isFinishing());
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen);
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }

    @Test
    public void serverErrorsLeaveTheListAndAFailedPageIsAskedForAgain() throws Exception {
        StubServers stub = StubServers.start();
        SmartRefreshLayout refresh = library.findViewById(R.id.video_refresh);
        // After the failed page is asked for again, the list holds both pages, twelve items.
        Ui.failedPageThenAgain(stub, refresh, "/api/getVideoList");
        Ui.waitFor(() -> library.mVideoBeanList.size() == 12);

        // A count of 0 makes the stub answer every request to this path with HTTP 500 and add one
        // to the count each time.
        stub.failing.put("/api/getVideoList", 0);
        Ui.tap(library.findViewById(R.id.tt_ll_file));
        Ui.waitFor(() -> library.mNormFileBeanList.size() == 10);
        Ui.tap(library.findViewById(R.id.tt_ll_video));
        // Switching to the file tab and back asks for the video list again; a count of 1 shows
        // exactly one failing answer was served.
        Ui.waitFor(() -> stub.failing.get("/api/getVideoList") == 1);
        Ui.pass(300);
        // The failed request leaves the twelve videos already shown in place rather than emptying
        // the list.
        assertEquals(12, library.mVideoBeanList.size());
    }
}
