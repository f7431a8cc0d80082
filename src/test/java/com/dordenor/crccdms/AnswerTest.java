/*
 * Robolectric tests of the answer page as opened from its home tile. Setup keeps the stub servers
 * returned by Ui.fresh, logs in, clears the shared preferences, grants storage permission and
 * builds AnswerActivity from the intent the tile fires. The tests cover three areas: the chat word
 * history through the page's NativePhone JavaScript interface, the feedback dialog against the
 * stub servers, and voice input. For voice input, recognition events are fed straight into the
 * speech listener, which is read by reflection.
 */
package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.speech.EventListener;
import com.dordenor.crccdms.activity.AnswerActivity;
import com.dordenor.crccdms.activity.MainActivity;
import com.dordenor.crccdms.utils.DmsSharedPreference;
import com.dordenor.crccdms.voiceService.CRCCVoiceBaidu;
import com.dordenor.stub.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The AI Q&A page, its word history, feedback and voice input. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {
    private StubServers stub;
    private AnswerActivity answer;

    @Before
    public void setUp() throws Exception {
        stub = Ui.fresh();
        Ui.loggedIn();
        DmsSharedPreference.Companion.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Going through the home tile checks that it targets AnswerActivity. The captured intent
        // is then used to build the activity.
        Ui.tap(main.findViewById(R.id.rl_answer));
        Intent open = Ui.next(main);
        assertEquals(AnswerActivity.class.getName(), open.getComponent().getClassName());
        answer = Robolectric.buildActivity(AnswerActivity.class, open).setup().get();
    }

    private android.webkit.WebView page() {
        return answer.findViewById(R.id.agm_webview);
    }

    private PopupWindow popup() {
        // The latest popup window the shadow application recorded, which is how the history popup
        // is found.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void pageWordsHistoryResendAndClear() {
        assertEquals("https://chat.example:8180/#/mobileChatAI", page().getUrl());
        Ui.tap(answer.findViewById(R.id.btn_log));
        // With no saved words, the history button only shows a toast.
        assertEquals("还没有历史记录", Ui.toast());

        AnswerActivity.WebAppInterface nativePhone = (AnswerActivity.WebAppInterface) shadowOf(page()).getJavascriptInterface("NativePhone");
        // Five saves include an empty word and a repeat. The assertions below require three
        // entries, newest first, with the empty word skipped and the repeated word listed once, at
        // its latest position.
        for (String word : new String[]{"模板支撑", "", "塔吊安装", "模板支撑", "混凝土养护"}) {
            nativePhone.saveChatWord(word);
        }
        Ui.tap(answer.findViewById(R.id.btn_log));
        PopupWindow history = popup();
        assertTrue(history.isShowing());
        RecyclerView list = history.getContentView().findViewById(R.id.rv_chat_list);
        assertEquals(3, list.getAdapter().getItemCount());
        String[] expected = {"混凝土养护", "模板支撑", "塔吊安装"};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], ((TextView) Ui.row(list, i).findViewById(R.id.chat_word)).getText().toString());
        }
        // Tapping the third row resends its word to the page through androidSendMsg and closes the
        // popup.
        Ui.tap(Ui.row(list, 2).findViewById(R.id.chat_word));
        assertEquals("javascript:androidSendMsg(\"塔吊安装\")", shadowOf(page()).getLastEvaluatedJavascript());
        assertFalse(history.isShowing());

        Ui.tap(answer.findViewById(R.id.btn_log));
        // Clearing the log brings the history button back to the empty toast.
        Ui.tap(popup().getContentView().findViewById(R.id.btn_clear_log));
        Ui.tap(answer.findViewById(R.id.btn_log));
        assertEquals("还没有历史记录", Ui.toast());
    }

    @Test
    public void feedbackNeedsTextThenReachesTheServer() {
        Ui.tap(answer.findViewById(R.id.btn_feedback));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Submitting with no text gives a toast and keeps the dialog open.
        Ui.tap(dialog.findViewById(R.id.submit_button));
        assertEquals("请输入您的举报内容。", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.feedback_edit_text)).setText("回答内容与规范不符");
        Ui.tap(dialog.findViewById(R.id.submit_button));
        // waitForToast is used because the success toast appears only after the stub answers the
        // report. The stub's first recorded report must then carry the typed text and doc_id
        // 00000000.
        Ui.waitForToast("提交成功");
        assertEquals("00000000", stub.reports.get(0).get("doc_id"));
        assertEquals("回答内容与规范不符", stub.reports.get(0).get("content"));
    }

    private EventListener engine() throws Exception {
        // field.get(null) works only because mListener is static. The listener is the object the
        // speech engine reports its events to.
        Field field = CRCCVoiceBaidu.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (EventListener) field.get(null);
    }

    @Test
    public void voiceAsksForTheMicrophoneThenSendsTheRecognisedText() throws Exception {
        Ui.tap(answer.findViewById(R.id.btn_voice));
        // Without RECORD_AUDIO, the voice button shows an explanation dialog instead of listening.
        assertTrue(Ui.dialog("本操作将申请语音录音权限，用于语音识别功能").isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Ui.tap(answer.findViewById(R.id.btn_voice));
        AlertDialog listening = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(listening.isShowing());
        // The events are a partial result, then a final result, then a successful finish. Only the
        // final text is sent, with its trailing full stop removed, and the listening dialog
        // closes.
        engine().onEvent("asr.partial", "{\"result_type\":\"partial_result\",\"best_result\":\"钢结构\"}", null, 0, 0);
        engine().onEvent("asr.partial", "{\"result_type\":\"final_result\",\"best_result\":\"钢结构焊接规范。\"}", null, 0, 0);
        engine().onEvent("asr.finish", "{\"error\":0,\"sub_error\":0,\"desc\":\"Speech Recognize success.\"}", null, 0, 0);
        assertFalse(listening.isShowing());
        assertEquals("javascript:androidSendMsg(\"钢结构焊接规范\")", shadowOf(page()).getLastEvaluatedJavascript());

        Ui.tap(answer.findViewById(R.id.btn_voice));
        // A finish event with a nonzero error ends in the generic recognition-error toast.
        engine().onEvent("asr.finish", "{\"error\":2,\"sub_error\":2100,\"desc\":\"网络连接失败\"}", null, 0, 0);
        assertEquals("语音识别错误", Ui.toast());
    }
}
