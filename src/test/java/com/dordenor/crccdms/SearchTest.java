/*
 * Drives the search screen, opened from the main screen or the library. It covers suggestions
 * fetched as text is typed, submission to the library, and the per-user history kept by
 * RecordsDao. Each path ends by checking the library's loaded files, the history tags shown or the
 * records stored in the DAO. The last case uses RecordsDao alone.
 */
package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.activity.MainActivity;
import com.dordenor.crccdms.activity.SearchActivity;
import com.dordenor.crccdms.activity.TotalActivity;
import com.dordenor.crccdms.db.RecordsDao;
import com.dordenor.crccdms.model.NormFileBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.dordenor.stub.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.stream.Collectors;

/** Search with suggestions and history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Ui.fresh();
        Ui.loggedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps the main search bar, builds the search screen from the started intent and idles so that
     * its first load runs.
     */
    private SearchActivity openSearch() {
        Ui.tap(main.findViewById(R.id.rl_m_search));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, Ui.next(main)).setup().get();
        Ui.idle();
        return search;
    }

    private TagFlowLayout history(SearchActivity search) {
        return search.findViewById(R.id.fl_search_records);
    }

    /**
     * Presses the positive button of the dialog showing that message, then lets the result run.
     */
    private void confirm(String message) {
        Ui.tap(Ui.dialog(message).getButton(DialogInterface.BUTTON_POSITIVE));
        Ui.idle();
    }

    @Test
    public void suggestionsThenSubmitShowsResultsAndKeepsHistory() throws Exception {
        SearchActivity search = openSearch();
        // A fresh state has no history, so the history section is hidden.
        Ui.waitFor(() -> search.findViewById(R.id.ll_histroy).getVisibility() == View.GONE);
        SearchView box = search.findViewById(R.id.search_content);
        RecyclerView suggestions = search.findViewById(R.id.search_list);
        box.setQuery("钢结构", false);
        Ui.waitFor(() -> suggestions.getAdapter().getItemCount() == 2);
        CharSequence first = ((TextView) Ui.row(suggestions, 0).findViewById(R.id.search_keyword)).getText();
        assertEquals("《钢结构屋面吊装施工方案》", first.toString());
        // The keyword is coloured: since the title begins with 《, the three characters 钢结构 span
        // index 1 to 4, end exclusive.
        ForegroundColorSpan span = ((Spanned) first).getSpans(0, first.length(), ForegroundColorSpan.class)[0];
        assertEquals(1, ((Spanned) first).getSpanStart(span));
        assertEquals(4, ((Spanned) first).getSpanEnd(span));
        box.setQuery("", false);
        Ui.waitFor(() -> suggestions.getAdapter().getItemCount() == 0);
        // When the suggestion request fails, the list stays empty 300 ms after the failure was
        // served.
        StubServers stub = StubServers.start();
        stub.failing.put("/api/getFileTitle", 0);
        box.setQuery("模板", false);
        Ui.waitFor(() -> stub.failing.get("/api/getFileTitle") == 1);
        Ui.pass(300);
        assertEquals(0, suggestions.getAdapter().getItemCount());
        stub.failing.clear();

        // Submitting starts the library with the text in the content extra and finishes search;
        // the library then shows the three matching files.
        box.setQuery("混凝土", false);
        Ui.tap(search.findViewById(R.id.rl_search_start));
        Intent results = Ui.next(search);
        assertEquals("混凝土", results.getStringExtra("content"));
        assertTrue(search.isFinishing());
        TotalActivity library = Robolectric.buildActivity(TotalActivity.class, results).setup().get();
        Ui.waitFor(() -> library.mNormFileBeanList.stream().map(NormFileBean::getDoc_id).collect(Collectors.joining(",")).equals("D002,D009,D016"));

        // The submitted text is now the only history tag.
        SearchActivity again = openSearch();
        Ui.waitFor(() -> history(again).getChildCount() == 1);
        assertEquals("混凝土", ((TextView) history(again).getChildAt(0)).getText().toString());
        ((SearchView) again.findViewById(R.id.search_content)).setQuery("钢结构", false);
        Ui.waitFor(() -> ((RecyclerView) again.findViewById(R.id.search_list)).getAdapter().getItemCount() == 2);
        // Tapping the second suggestion narrows the library that is already open to D017 and
        // finishes search.
        Ui.tap(Ui.row(again.findViewById(R.id.search_list), 1).findViewById(R.id.search_keyword));
        Ui.waitFor(() -> library.mNormFileBeanList.size() == 1 && library.mNormFileBeanList.get(0).getDoc_id().equals("D017"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void historyTagsSearchDeleteClearAndExpand() {
        // Eleven records are added oldest first for key 007; ten show, newest first, so 测量 leads
        // and 安全 is left out.
        RecordsDao dao = new RecordsDao(RuntimeEnvironment.getApplication(), "007");
        for (String word : "安全 质量 混凝土 钢结构 模板 脚手架 塔吊 幕墙 防水 钢筋 测量".split(" ")) {
            dao.addRecords(word + "施工方案与质量验收要求");
        }
        TotalActivity library = Robolectric.buildActivity(TotalActivity.class, new Intent().putExtra("type", 0)).setup().get();
        Ui.tap(library.findViewById(R.id.tt_rl_search));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, Ui.next(library)).setup().get();
        Ui.waitFor(() -> history(search).getChildCount() == 10);
        assertEquals("测量施工方案与质量验收要求", ((TextView) history(search).getChildAt(0)).getText().toString());
        View arrow = search.findViewById(R.id.iv_arrow);
        // Ten long tags overflow the laid-out flow layout and show the expand arrow, which hides
        // once it is tapped.
        history(search).requestLayout();
        Ui.waitFor(() -> history(search).isOverFlow());
        assertEquals(View.VISIBLE, arrow.getVisibility());
        Ui.tap(arrow);
        Ui.waitFor(() -> arrow.getVisibility() == View.GONE);

        // Long-pressing the second tag (钢筋…) and confirming deletes it, so 防水… moves up both on
        // screen and in the DAO.
        history(search).getChildAt(1).performLongClick();
        confirm("确定要删除该条历史记录？");
        Ui.waitFor(() -> ((TextView) history(search).getChildAt(1)).getText().toString().startsWith("防水"));
        assertEquals(Arrays.asList("测量施工方案与质量验收要求", "防水施工方案与质量验收要求"), dao.getRecordsByNumber(2));

        // Clearing all, once confirmed, hides the section and empties the DAO.
        Ui.tap(search.findViewById(R.id.clear_all_records));
        confirm("确定要删除全部历史记录？");
        Ui.waitFor(() -> search.findViewById(R.id.ll_histroy).getVisibility() == View.GONE);
        assertEquals(0, dao.getRecordsByNumber(10).size());

        dao.addRecords("钢结构");
        SearchActivity again = openSearch();
        Ui.waitFor(() -> history(again).getChildCount() == 1);
        // Tapping a history tag searches for it: the open library shows 2 files, with dq_content
        // set to that text.
        Ui.tap(history(again).getChildAt(0));
        Ui.waitFor(() -> library.mNormFileBeanList.size() == 2);
        assertEquals("钢结构", library.dq_content);
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsPerUser() {
        RecordsDao dao = new RecordsDao(RuntimeEnvironment.getApplication(), "007");
        // Adding "a" again moves it to the front instead of storing a duplicate, and other users'
        // records are not returned.
        dao.addRecords("a");
        dao.addRecords("b");
        dao.addRecords("a");
        new RecordsDao(RuntimeEnvironment.getApplication(), "other").addRecords("c");
        assertEquals(Arrays.asList("a", "b"), dao.getRecordsByNumber(10));
        assertEquals(Arrays.asList("a"), dao.getRecordsByNumber(1));
        dao.deleteRecord("a");
        assertEquals(Arrays.asList("b"), dao.getRecordsByNumber(10));
    }
}
