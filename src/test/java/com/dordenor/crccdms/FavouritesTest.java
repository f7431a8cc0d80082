/*
 * Robolectric tests of the favourites list reached from the user screen. Setup posts twelve
 * setFavorite requests, D001 to D012 for person 1001, straight to the stub server with OkHttp, so
 * the list has twelve entries shown ten per page. The tests page through the list and open an
 * entry. They also check recovery from failed list requests, and that unfavouriting on a file page
 * reloads the list from the top.
 */
package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dordenor.crccdms.activity.FavActivity;
import com.dordenor.crccdms.activity.FileActivity;
import com.dordenor.crccdms.activity.MainActivity;
import com.dordenor.crccdms.activity.UserActivity;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.stub.StubServers;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The user's favourites. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Before
    public void setUp() throws Exception {
        Ui.fresh();
        Ui.loggedIn();
        OkHttpClient client = new OkHttpClient();
        for (int i = 1; i <= 12; i++) {
            // %03d pads the number to three digits, giving D001 to D012.
            FormBody form = new FormBody.Builder().add("person_id", "1001").add("doc_id", String.format("D%03d", i)).add("is_favorite", "1").build();
            // execute is synchronous, so every favourite exists before a test starts. Each
            // response is closed so its connection is released.
            client.newCall(new Request.Builder().url("https://dev-server.example:8002/api/setFavorite").post(form).build()).execute().close();
        }
    }

    @Test
    public void favouritesListPageAndOpen() {
        Robolectric.buildActivity(MainActivity.class).setup();
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        Ui.tap(user.findViewById(R.id.user_rl_fav));
        FavActivity favourites = Robolectric.buildActivity(FavActivity.class, Ui.next(user)).setup().get();
        // The first page holds ten favourites.
        Ui.waitFor(() -> favourites.mNormFileBeanList.size() == 10);

        SmartRefreshLayout refresh = favourites.findViewById(R.id.fav_file_refresh);
        refresh.autoLoadMore();
        // Loading more brings in the last two. The wait also requires the refresh layout to go
        // idle, so the refresh that follows does not start during the load.
        Ui.waitFor(() -> favourites.mNormFileBeanList.size() == 12 && refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        // A refresh goes back to the first page of ten.
        Ui.waitFor(() -> favourites.mNormFileBeanList.size() == 10);

        // Tapping the second row opens FileActivity with type 1 and leaves D002, favourite flag 1,
        // in Constants.dqNormFileBean.
        Ui.tap(Ui.row(favourites.findViewById(R.id.rv_fav_list), 1));
        Intent open = Ui.next(favourites);
        assertEquals(FileActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("type", -1));
        assertEquals("D002", Constants.dqNormFileBean.getDoc_id());
        assertEquals(1, Constants.dqNormFileBean.getIsFavorite());
    }

    @Test
    public void serverErrorsLeaveTheListAFailedPageIsAskedForAgainAndAChangeReloadsFromTheTop() throws Exception {
        StubServers stub = StubServers.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The wait below relies on the stub counting failures per path: the count goes from 0 to 1
        // when the activity's first list request fails.
        stub.failing.put("/api/getFavFileList", 0);
        FavActivity favourites = Robolectric.buildActivity(FavActivity.class).setup().get();
        Ui.waitFor(() -> stub.failing.get("/api/getFavFileList") == 1);
        Ui.pass(300);
        stub.failing.clear();
        SmartRefreshLayout refresh = favourites.findViewById(R.id.fav_file_refresh);
        // Once failures are cleared, a refresh must load the first page and the layout must go
        // idle.
        refresh.autoRefresh();
        Ui.waitFor(() -> favourites.mNormFileBeanList.size() == 10 && refresh.getState() == RefreshState.None);

        // After failedPageThenAgain runs on this path, all twelve must be listed, so the failed
        // page was requested again.
        Ui.failedPageThenAgain(stub, refresh, "/api/getFavFileList");
        Ui.waitFor(() -> favourites.mNormFileBeanList.size() == 12 && refresh.getState() == RefreshState.None);

        Ui.tap(Ui.row(favourites.findViewById(R.id.rv_fav_list), 1));
        FileActivity page = Robolectric.buildActivity(FileActivity.class, Ui.next(favourites)).setup().get();
        Ui.tap(page.findViewById(R.id.file_iv_more));
        // The popup's favourite item unfavourites D002. The open list then reloads from the top to
        // ten entries, with D003 in second place.
        Ui.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pw_ll_fav));
        Ui.waitForToast("已取消收藏");
        Ui.waitFor(() -> favourites.mNormFileBeanList.size() == 10 && favourites.mNormFileBeanList.get(1).getDoc_id().equals("D003"));
    }
}
