/*
 * Opens the filter screen from the library's filter icon and checks how sort, category, tag and
 * text choices change the file list loaded from the stub. Other cases check how further pages are
 * added by offset, and what a redraw, a failed page and failed list requests leave behind.
 * Assertions read the screen's public lists and fields directly, and shown() turns the file list
 * into comma-joined document ids.
 */
package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.activity.FileActivity;
import com.dordenor.crccdms.activity.MainActivity;
import com.dordenor.crccdms.activity.ScreenActivity;
import com.dordenor.crccdms.activity.SearchActivity;
import com.dordenor.crccdms.activity.TotalActivity;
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

/** The filter screen opened from the library. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    private ScreenActivity screen;

    @Before
    public void setUp() throws Exception {
        Ui.fresh();
        Ui.loggedIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        TotalActivity library = Robolectric.buildActivity(TotalActivity.class, new Intent().putExtra("type", 0)).setup().get();
        Ui.tap(library.findViewById(R.id.tt_iv_screen));
        screen = Robolectric.buildActivity(ScreenActivity.class, Ui.next(library)).setup().get();
        // Loading is done once there are 5 tags and 5 categories, each list led by its "all"
        // entry, and a first page of 10 files.
        Ui.waitFor(() -> screen.tagBeanList.size() == 5 && screen.pNormTypeList.size() == 5 && screen.mNormFileBeanList.size() == 10);
    }

    /**
     * Document ids in list order joined by commas, e.g. "D016,D017" after category 3.
     */
    private String shown() {
        return screen.mNormFileBeanList.stream().map(NormFileBean::getDoc_id).collect(Collectors.joining(","));
    }

    /**
     * Rows of the sort, category and tag lists all carry a cat_tv_name label, which is what gets
     * tapped.
     */
    private void tap(int list, int position) {
        Ui.tap(Ui.row(screen.findViewById(list), position).findViewById(R.id.cat_tv_name));
    }

    @Test
    public void sortCategoryTagsAndTextNarrowTheList() {
        assertEquals("全部类别", screen.pNormTypeList.get(0).getCat_name());
        assertEquals("全部标签", screen.tagBeanList.get(0).getTag_name());
        assertEquals("D001,D002,D003,D004,D005,D006,D007,D008,D009,D010", shown());

        // Sort choice 2 reorders the list; category 3 narrows it to two files, and category 0,
        // "all", brings back a full page.
        tap(R.id.rv_sum, 2);
        Ui.waitFor(() -> shown().startsWith("D013,D003,D016"));
        tap(R.id.rv_cat, 3);
        Ui.waitFor(() -> shown().equals("D016,D017"));
        tap(R.id.rv_cat, 0);
        Ui.waitFor(() -> screen.mNormFileBeanList.size() == 10);

        // Tags toggle and combine: tag 3 added to tag 2 gives dqTagId "2,3", tapping tag 2 again
        // leaves "3", and tag 0 clears the id to empty.
        tap(R.id.rv_tag, 2);
        Ui.waitFor(() -> shown().equals("D006,D012,D005,D018,D014"));
        tap(R.id.rv_tag, 3);
        Ui.waitFor(() -> screen.dqTagId.equals("2,3") && screen.mNormFileBeanList.size() == 10);
        tap(R.id.rv_tag, 2);
        Ui.waitFor(() -> screen.dqTagId.equals("3") && shown().equals("D013,D016,D009,D002,D001"));
        tap(R.id.rv_tag, 0);
        Ui.waitFor(() -> screen.dqTagId.isEmpty() && screen.mNormFileBeanList.size() == 10);

        ((SearchView) screen.findViewById(R.id.search_content)).setQuery("钢结构", false);
        Ui.waitFor(() -> shown().equals("D003,D017"));
    }

    @Test
    public void pagesByOffsetAndOpensAFile() {
        SmartRefreshLayout refresh = screen.findViewById(R.id.screen_refresh);
        // One load-more adds 8 files, 18 in all; dqPage is then 10, the offset of the page asked
        // for, equal to the files held before it.
        refresh.autoLoadMore();
        Ui.waitFor(() -> screen.mNormFileBeanList.size() == 18 && refresh.getState() == RefreshState.None);
        assertEquals(10, screen.dqPage);
        RecyclerView files = screen.findViewById(R.id.screen_rv_file_list);
        assertEquals(18, files.getAdapter().getItemCount());

        // Opening a file row starts the file screen with type 2.
        Ui.tap(Ui.row(files, 0));
        Intent open = Ui.next(screen);
        assertEquals(FileActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("type", -1));

        Ui.tap(screen.findViewById(R.id.screen_iv_search));
        assertEquals(SearchActivity.class.getName(), Ui.next(screen).getComponent().getClassName());
    }

    @Test
    public void choicesHoldOverRedrawsAndNewTextAndAFailedPageIsAskedForAgain() throws Exception {
        tap(R.id.rv_tag, 2);
        Ui.waitFor(() -> screen.mNormFileBeanList.size() == 5);
        ((RecyclerView) screen.findViewById(R.id.rv_tag)).getAdapter().notifyDataSetChanged();
        Ui.pass(300);
        assertEquals(5, screen.mNormFileBeanList.size());
        assertEquals("2", screen.dqTagId);
        assertTrue(screen.tagBeanList.get(2).isSelect());
        tap(R.id.rv_tag, 0);

        SearchView text = screen.findViewById(R.id.search_content);
        text.setQuery("钢结构", false);
        Ui.waitFor(() -> shown().equals("D003,D017"));
        text.setQuery("", false);
        Ui.waitFor(() -> screen.mNormFileBeanList.size() == 10);
        StubServers stub = StubServers.start();
        // The next page first gets a failed answer and is then asked for again; the retry must
        // bring the list to 18.
        Ui.failedPageThenAgain(stub, screen.findViewById(R.id.screen_refresh), "/api/getFileListApp");
        Ui.waitFor(() -> screen.mNormFileBeanList.size() == 18);

        // With both list requests failing, a fresh screen is given 300 ms after each failure and
        // must hold no entries, not even the "all" ones.
        stub.failing.put("/api/getCatList", 0);
        stub.failing.put("/api/getLabelList", 0);
        ScreenActivity failed = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        Ui.waitFor(() -> stub.failing.get("/api/getCatList") == 1 && stub.failing.get("/api/getLabelList") == 1);
        Ui.pass(300);
        assertEquals(0, failed.tagBeanList.size() + failed.pNormTypeList.size());
    }
}
