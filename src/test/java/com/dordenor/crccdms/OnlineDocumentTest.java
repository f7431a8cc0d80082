/*
 * Tests an online document opened from the category list in FileActivity, and the error report
 * screen. Setup keeps the StubServers from Ui.fresh so tests can fail APIs before opening a page.
 * open and menu are the shared steps: open starts row N's page, and menu reopens the more popup
 * and taps one item. Counts on the list's beans show which server updates took effect: view count
 * 7 to 8, favourites 3 to 4. A failing test leaves them at 7 and 3.
 */
package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.activity.BugActivity;
import com.dordenor.crccdms.activity.FileActivity;
import com.dordenor.crccdms.activity.MainActivity;
import com.dordenor.crccdms.activity.TotalActivity;
import com.dordenor.crccdms.model.NormFileBean;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.stub.StubServers;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** An online document opened from the library, and the error report. */
@RunWith(RobolectricTestRunner.class)
public class OnlineDocumentTest {
    private TotalActivity library;
    private FileActivity page;
    private StubServers stub;

    @Before
    public void setUp() throws Exception {
        stub = Ui.fresh();
        Ui.loggedIn();
        Ui.storage();
        Robolectric.buildActivity(MainActivity.class).setup();
        library = Robolectric.buildActivity(TotalActivity.class, new Intent().putExtra("type", 0).putExtra("cat_name", "施工方案")).setup().get();
        Ui.waitFor(() -> library.mNormFileBeanList.size() == 10);
    }

    /**
     * The row must start FileActivity, which is asserted before it is built into page.
     */
    private void open(int row) {
        Ui.tap(Ui.row(library.findViewById(R.id.rv_file_list), row));
        Intent intent = Ui.next(library);
        assertEquals(FileActivity.class.getName(), intent.getComponent().getClassName());
        page = Robolectric.buildActivity(FileActivity.class, intent).setup().get();
    }

    /**
     * The popup is opened again for every item and must be showing before its item is tapped.
     */
    private void menu(int item) {
        Ui.tap(page.findViewById(R.id.file_iv_more));
        PopupWindow menu = popup();
        assertTrue(menu.isShowing());
        Ui.tap(menu.getContentView().findViewById(item));
    }

    @Test
    public void pageCountsCatalogFavouriteDownloadAndShare() {
        open(0);
        WebView web = page.findViewById(R.id.file_webview);
        assertEquals("https://dev-server.example:8002/pages/D001.html", web.getUrl());
        // Opening the page raises the view count from 7 to 8, as the failing test shows the
        // starting value 7.
        Ui.waitFor(() -> library.mNormFileBeanList.get(0).getDoc_pv() == 8);

        // The catalog loads after the page opens, so its entries are waited for before the catalog
        // button is tapped.
        Ui.waitFor(() -> !page.fileCatalogBeanList.isEmpty());
        Ui.tap(page.findViewById(R.id.file_iv_calalog));
        PopupWindow catalog = popup();
        RecyclerView entries = catalog.getContentView().findViewById(R.id.rv_catalog_list);
        assertEquals("二、施工要点", ((TextView) Ui.row(entries, 1).findViewById(R.id.catalog_tv_name)).getText().toString());
        // Choosing entry 1 moves the page to its anchor #s2 and closes the catalog popup.
        Ui.tap(Ui.row(entries, 1));
        assertEquals("https://dev-server.example:8002/pages/D001.html#s2", web.getUrl());
        assertFalse(catalog.isShowing());

        menu(R.id.pw_ll_fav);
        Ui.waitForToast("已添加到收藏");
        View menuView = popup().getContentView();
        // Once favourited, the menu item shows the cancel label, gold text and the filled icon,
        // and the favourite count goes from 3 to 4.
        assertEquals(page.getString(R.string.tv_cancel_fav), ((TextView) menuView.findViewById(R.id.more_tv_fav)).getText().toString());
        assertEquals(page.getColor(R.color.gold), ((TextView) menuView.findViewById(R.id.more_tv_fav)).getCurrentTextColor());
        assertEquals(R.drawable.ic_v_fav_y, shadowOf(((ImageView) menuView.findViewById(R.id.more_iv_fav)).getDrawable()).getCreatedFromResId());
        assertEquals(4, library.mNormFileBeanList.get(0).getDoc_fav());

        // The first download runs in the background and raises doc_down to 6. A second download
        // finds the saved file and reports completion.
        menu(R.id.pw_ll_down);
        Ui.waitForToast("已进入后台下载，请在个人中心--我的下载 查看结果！");
        File saved = new File(Constants.DOWN_PATH + "/1001/《高层住宅主体结构施工方案》.pdf");
        Ui.waitFor(saved::exists);
        Ui.waitFor(() -> library.mNormFileBeanList.get(0).getDoc_down() == 6);
        menu(R.id.pw_ll_down);
        Ui.waitForToast("已下载完成，请在个人中心--我的下载 查看结果！");

        List<Object> sent = new ArrayList<>();
        // The WeChat API is swapped for a proxy that records each request sent and returns false
        // for boolean methods and null otherwise.
        MyApplication.instance.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add(args[0]);
            }
            return method.getReturnType() == boolean.class ? false : null;
        });
        menu(R.id.pw_ll_weixin);
        // The shared message carries the title in 《》, the page URL and the chat-session scene.
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals("《高层住宅主体结构施工方案》", req.message.title);
        assertEquals("https://dev-server.example:8002/pages/D001.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);

        menu(R.id.pw_ll_error);
        assertEquals(BugActivity.class.getName(), Ui.next(page).getComponent().getClassName());
    }

    @Test
    public void serverErrorsAreReportedOrLeaveThePageAsItWas() {
        // With these four APIs failing, the catalog stays empty and the view and favourite counts
        // stay at 7 and 3.
        for (String api : new String[]{"setStatsPv", "getFileCatalogList", "addFileDownApp", "setFavorite"}) {
            stub.failing.put("/api/" + api, 0);
        }
        open(0);
        menu(R.id.pw_ll_down);
        Ui.waitFor(() -> String.valueOf(Ui.toast()).startsWith("下载失败！HTTP 500"));
        menu(R.id.pw_ll_fav);
        // Each failing API must have been answered once; the pause lets late handling finish
        // before the checks.
        Ui.waitFor(() -> stub.failing.values().stream().allMatch(answers -> answers == 1));
        Ui.pass(300);
        assertTrue(page.fileCatalogBeanList.isEmpty());
        assertEquals(7, library.mNormFileBeanList.get(0).getDoc_pv());
        assertEquals(3, library.mNormFileBeanList.get(0).getDoc_fav());
    }

    @Test
    public void errorReportNeedsTextAndKeepsItWhenTheServerRefuses() throws Exception {
        // Row 1 is the document D002 that the successful report names.
        open(1);
        menu(R.id.pw_ll_error);
        BugActivity report = Robolectric.buildActivity(BugActivity.class, Ui.next(page)).setup().get();
        Ui.tap(report.findViewById(R.id.bug_btn_submit));
        // An empty report is refused at once, without a server call.
        assertEquals("尚未输入反馈的内容！", Ui.toast());

        EditText text = report.findViewById(R.id.bug_et_content);
        // The current document is replaced with an unknown id, so the server refuses the report.
        // The text is kept and the screen stays open.
        Constants.dqNormFileBean = new Gson().fromJson("{\"doc_id\":\"X999\"}", NormFileBean.class);
        text.setText("第三章图纸编号有误");
        Ui.tap(report.findViewById(R.id.bug_btn_submit));
        Ui.waitForToast("提交失败！");
        assertEquals("第三章图纸编号有误", text.getText().toString());
        assertFalse(report.isFinishing());

        // With the current document set back to row 1, the report succeeds, closes the screen and
        // reaches the stub with doc id, person id and content.
        Constants.dqNormFileBean = library.mNormFileBeanList.get(1);
        Ui.tap(report.findViewById(R.id.bug_btn_submit));
        Ui.waitForToast("提交成功");
        assertTrue(report.isFinishing());
        assertEquals("D002", stub.reports.get(0).get("doc_id"));
        assertEquals("1001", stub.reports.get(0).get("person_id"));
        assertEquals("第三章图纸编号有误", stub.reports.get(0).get("content"));
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void noCatalogAndFindInPage() {
        open(1);
        // Pending work runs first, so the catalog request for this page has been answered before
        // the tap.
        Ui.idle();
        Ui.tap(page.findViewById(R.id.file_iv_calalog));
        assertEquals("当前文章暂未开放目录！", Ui.toast());

        Ui.tap(page.findViewById(R.id.file_iv_search));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_web_find).getVisibility());
        EditText find = page.findViewById(R.id.web_search_et);
        // Typing and then clearing the search leaves no match text and the up arrow in its grey
        // drawable.
        find.setText("施工");
        find.setText("");
        assertEquals("", ((TextView) page.findViewById(R.id.web_search_info)).getText().toString());
        assertEquals(R.drawable.ic_v_up_g, shadowOf(((ImageView) page.findViewById(R.id.iv_web_find_up)).getDrawable()).getCreatedFromResId());
        Ui.tap(page.findViewById(R.id.iv_web_find_close));
        assertEquals(View.GONE, page.findViewById(R.id.ll_web_find).getVisibility());
    }
}
