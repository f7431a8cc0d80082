/*
 * Checks voice search under Robolectric by feeding recognition results straight into the speech
 * listener that IATUtils holds, taken out by reflection. Partial results are expected to build the
 * question shown on the voice screen, appending or replacing earlier sentences. When the final
 * result arrives from the home screen's mic, the voice screen must start the library with the tag
 * found in the question and finish. From an open library's mic, the same result must instead
 * change that library's list in place, by search text or by category.
 */
package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dordenor.crccdms.activity.MainActivity;
import com.dordenor.crccdms.activity.TotalActivity;
import com.dordenor.crccdms.activity.TtsActivity;
import com.dordenor.crccdms.model.NormFileBean;
import com.dordenor.crccdms.utils.IATUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.stream.Collectors;

/** Voice search through the speech engine and the robot broker. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {
    /**
     * Home screen started in setUp; its mic opens the first voice screen.
     */
    private MainActivity main;
    private TtsActivity voice;
    /**
     * Listener read from IATUtils by listen; hear sends each result through it.
     */
    private RecognizerListener engine;

    @Before
    public void setUp() throws Exception {
        Ui.fresh();
        Ui.loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        listen(main, R.id.iv_mac);
    }

    /** Taps the screen's mic and starts listening as the voice screen does. */
    private void listen(Activity screen, int mic) throws Exception {
        Ui.tap(screen.findViewById(mic));
        voice = Robolectric.buildActivity(TtsActivity.class, Ui.next(screen)).setup().get();
        Field listener = IATUtils.class.getDeclaredField("mRecognizerListener");
        listener.setAccessible(true);
        engine = (RecognizerListener) listener.get(IATUtils.getInstance());
    }

    private static String shown(TotalActivity library) {
        // Joins the listed documents' ids with commas in list order, e.g. "D014,D015", so both
        // membership and order are checked at once.
        return library.mNormFileBeanList.stream().map(NormFileBean::getDoc_id).collect(Collectors.joining(","));
    }

    /** A result as the iFlytek engine hands it over. */
    private void hear(int sn, String word, String pgs, String rg, boolean last) {
        // sn numbers the sentence, ls marks the last result, pgs is "apd" to append or "rpl" to
        // replace the sentences in range rg; the word goes into the JSON unescaped, so it must not
        // contain quotes or backslashes.
        String json = "{\"sn\":" + sn + ",\"ls\":" + last + ",\"pgs\":\"" + pgs + "\"" + (rg == null ? "" : ",\"rg\":\"" + rg + "\"")
                + ",\"ws\":[{\"bg\":0,\"cw\":[{\"sc\":0,\"w\":\"" + word + "\"}]}]}";
        engine.onResult(new RecognizerResult(json), last);
    }

    @Test
    public void spokenTagRedirectsTheLibrary() {
        // The speech stub counts as listening while a listener is set, so this shows
        // startListening ran when the voice screen opened.
        assertTrue(IATUtils.getInstance().mIat.isListening());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.rl_start_wav).getVisibility());
        hear(1, "钢结", "apd", null, false);
        assertEquals("钢结", ((TextView) voice.findViewById(R.id.tv_question)).getText().toString());
        // Replaces sentence 1 ("钢结") with "钢结构的" by range [1,1]; sentence 3 then appends "规范",
        // giving "钢结构的规范" below.
        hear(2, "钢结构的", "rpl", "[1,1]", false);
        hear(3, "规范", "apd", null, false);
        assertEquals("钢结构的规范", ((TextView) voice.findViewById(R.id.tv_question)).getText().toString());
        // An empty last result closes the utterance, so the full question "钢结构的规范" is what gets
        // searched; it holds the tag "钢结构" and no category name.
        hear(4, "", "apd", null, true);
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Ui.waitFor(() -> (next[0] = Ui.next(voice)) != null);
        assertEquals(TotalActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("钢结构", next[0].getStringExtra("tag_name"));
        // With only a tag found, the category name is expected to be passed as an empty string.
        assertEquals("", next[0].getStringExtra("cat_name"));
        assertTrue(voice.isFinishing());
    }

    @Test
    public void theOpenLibrarysMicSearchesOtherTextAndRedirectsToOneName() throws Exception {
        voice.finish();
        TotalActivity library = Robolectric.buildActivity(TotalActivity.class, new Intent().putExtra("type", 0)).setup().get();
        Ui.waitFor(() -> library.mNormFileBeanList.size() == 10);
        listen(library, R.id.tt_iv_mac);
        // An empty final result means nothing was heard: the wave view hides and the record button
        // appears so the user can try again.
        hear(1, "", "apd", null, true);
        assertEquals(View.GONE, voice.findViewById(R.id.rl_start_wav).getVisibility());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.iv_record).getVisibility());

        Ui.tap(voice.findViewById(R.id.iv_record));
        hear(1, "幕墙", "apd", null, true);
        Ui.waitFor(() -> voice.isFinishing());
        // Text that names no category or tag is expected to filter the open library to the one
        // matching document, D010, and to keep the spoken text as dq_content.
        Ui.waitFor(() -> library.mNormFileBeanList.size() == 1 && library.mNormFileBeanList.get(0).getDoc_id().equals("D010"));
        assertEquals("幕墙", library.dq_content);

        listen(library, R.id.tt_iv_mac);
        hear(1, "混凝土怎么养护", "apd", null, true);
        // Each new listen call opens a fresh voice screen; the question here is expected to leave
        // five documents in this order.
        Ui.waitFor(() -> voice.isFinishing() && shown(library).equals("D001,D002,D009,D013,D016"));
        listen(library, R.id.tt_iv_mac);
        hear(1, "施工交底有哪些", "apd", null, true);
        // The question contains the category name 施工交底, so the open library is expected to switch
        // to that category and show its two documents.
        Ui.waitFor(() -> voice.isFinishing() && shown(library).equals("D014,D015"));
        assertEquals("施工交底", library.cat_name);
    }
}
