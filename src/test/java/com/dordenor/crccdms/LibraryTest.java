/*
 * Robolectric tests of TotalActivity opened like the 施工方案 tile, with type 0 and that cat_name.
 * Setup logs in, builds MainActivity and waits until the first file page has arrived from the stub
 * servers. The tests cover the category list and its selection, switching and paging until the
 * data runs out, swipes between categories, the video tab, and failed file-list and category
 * requests. shown() joins the loaded doc ids, so a whole list is compared as one string.
 */
package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.activity.MainActivity;
import com.dordenor.crccdms.activity.TotalActivity;
import com.dordenor.crccdms.fragment.FileFragment;
import com.dordenor.crccdms.fragment.VideoFragment;
import com.dordenor.crccdms.model.NormFileBean;
import com.dordenor.stub.StubServers;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;

/** The document library opened from a home tile. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private TotalActivity library;

    @Before
    public void setUp() throws Exception {
        Ui.fresh();
        Ui.loggedIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        library = Robolectric.buildActivity(TotalActivity.class, new Intent().putExtra("type", 0).putExtra("cat_name", "施工方案")).setup().get();
        Ui.waitFor(() -> !library.mNormFileBeanList.isEmpty());
    }

    private RecyclerView categories() {
        return library.findViewById(R.id.rv_cat);
    }

    private TextView category(int position) {
        return Ui.row(categories(), position).findViewById(R.id.cat_tv_name);
    }

    private String shown() {
        return library.mNormFileBeanList.stream().map(NormFileBean::getDoc_id).collect(Collectors.joining(","));
    }

    @Test
    public void tileCategoryIsSelectedAndItsFilesListed() {
        // The category list starts with the 全部 entry and has five items. The tile's category, at
        // position 1, is highlighted in colorBlue.
        assertEquals("全部", library.pNormTypeList.get(0).getCat_name());
        assertEquals(5, library.pNormTypeList.size());
        assertEquals(library.getColor(R.color.colorBlue), category(1).getCurrentTextColor());
        assertEquals("施工方案", category(1).getText().toString());
        assertEquals("D001,D002,D003,D004,D005,D006,D007,D008,D009,D010", shown());

        // Row 4 of the file list shows the fifth file's serial, its title in book quotes and its
        // view count.
        View row = Ui.row(library.findViewById(R.id.rv_file_list), 4);
        assertEquals("CR-005", ((TextView) row.findViewById(R.id.file_tv_sn)).getText().toString());
        assertEquals("《外墙保温装饰施工方案》", ((TextView) row.findViewById(R.id.file_tv_name)).getText().toString());
        assertEquals("浏览数：12", ((TextView) row.findViewById(R.id.file_tv_pav)).getText().toString());

        SmartRefreshLayout refresh = library.findViewById(R.id.file_refresh);
        // Loading more appends three, so this category has thirteen files and D011 is eleventh.
        refresh.autoLoadMore();
        Ui.waitFor(() -> library.mNormFileBeanList.size() == 13);
        assertEquals("D011", library.mNormFileBeanList.get(10).getDoc_id());
    }

    @Test
    public void categoriesRefreshAndPaging() {
        // Category 3 lists only D016 and D017, and the fragment's cat_id becomes "31,32".
        Ui.tap(category(3));
        Ui.waitFor(() -> shown().equals("D016,D017"));
        assertEquals("31,32", FileFragment.instance.cat_id);

        Ui.tap(category(0));
        // Category 0 lists ten files starting with D001.
        Ui.waitFor(() -> library.mNormFileBeanList.size() == 10 && shown().startsWith("D001"));
        SmartRefreshLayout refresh = library.findViewById(R.id.file_refresh);
        refresh.autoLoadMore();
        // Loading more brings the total to eighteen and moves dqPage from 0 to 10.
        Ui.waitFor(() -> library.mNormFileBeanList.size() == 18);
        assertEquals(10, FileFragment.instance.dqPage);
        Ui.waitFor(() -> refresh.getState() == RefreshState.None);
        // A further load with nothing left keeps eighteen entries and leaves dqPage at 10, so an
        // empty page does not advance it.
        refresh.autoLoadMore();
        Ui.waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals(10, FileFragment.instance.dqPage);
        assertEquals(18, library.mNormFileBeanList.size());

        // A refresh resets dqPage to 0 and the list to its first ten.
        refresh.autoRefresh();
        Ui.waitFor(() -> library.mNormFileBeanList.size() == 10);
        assertEquals(0, FileFragment.instance.dqPage);
    }

    /**
     * Sends down, move and up events 50 ms apart across the file list at y 300. fromX greater than
     * toX swipes leftward.
     */
    private void swipe(float fromX, float toX) {
        RecyclerView files = library.findViewById(R.id.rv_file_list);
        long t = SystemClock.uptimeMillis();
        files.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        files.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 300, 0));
        files.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void swipingMovesTheCategoryAndTheVideoTabSwitches() {
        // A leftward swipe must switch the category, seen through its doc ids. The rightward swipe
        // then moves back, checked by the start of the list.
        swipe(600, 100);
        Ui.waitFor(() -> shown().equals("D014,D015"));
        swipe(100, 600);
        Ui.waitFor(() -> shown().startsWith("D001,D002,D003,D004,D005,D006,D009"));

        // The video tab loads ten videos and shows a VideoFragment under tag_video. The file tab
        // then brings back FileFragment under tag_file with the first ten files.
        Ui.tap(library.findViewById(R.id.tt_ll_video));
        Ui.waitFor(() -> library.mVideoBeanList.size() == 10);
        assertTrue(library.getSupportFragmentManager().findFragmentByTag("tag_video") instanceof VideoFragment);
        Ui.tap(library.findViewById(R.id.tt_ll_file));
        Ui.waitFor(() -> library.getSupportFragmentManager().findFragmentByTag("tag_file") instanceof FileFragment
                && shown().equals("D001,D002,D003,D004,D005,D006,D007,D008,D009,D010"));
    }

    @Test
    public void serverErrorsLeaveTheListsAndAFailedPageIsAskedForAgain() throws Exception {
        StubServers stub = StubServers.start();
        SmartRefreshLayout refresh = library.findViewById(R.id.file_refresh);
        // After failedPageThenAgain on the file-list path, all thirteen files must be listed, with
        // D011 eleventh.
        Ui.failedPageThenAgain(stub, refresh, "/api/getFileListApp");
        Ui.waitFor(() -> library.mNormFileBeanList.size() == 13);
        assertEquals("D011", library.mNormFileBeanList.get(10).getDoc_id());

        // With the file-list path set to fail, a new TotalActivity's first file request fails, and
        // the stub's count goes from 0 to 1.
        stub.failing.put("/api/getFileListApp", 0);
        Robolectric.buildActivity(TotalActivity.class, new Intent().putExtra("type", 0)).setup();
        Ui.waitFor(() -> stub.failing.get("/api/getFileListApp") == 1);
        Ui.pass(300);
        // With the category request failing, the new activity's category list stays empty.
        stub.failing.put("/api/getCatList", 0);
        TotalActivity failed = Robolectric.buildActivity(TotalActivity.class, new Intent().putExtra("type", 0)).setup().get();
        Ui.waitFor(() -> stub.failing.get("/api/getCatList") == 1);
        Ui.pass(300);
        assertEquals(0, failed.pNormTypeList.size());
    }
}
