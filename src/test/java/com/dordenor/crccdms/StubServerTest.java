/*
 * Checks that the app's Retrofit client, pointed at the stub servers, delivers a category list on
 * the main thread. The service is built from HttpService's Retrofit and the call is enqueued. The
 * main looper is then run until the callback has stored the response body.
 */
package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dordenor.crccdms.inter.HttpService;
import com.dordenor.crccdms.inter.RobortService;
import com.dordenor.crccdms.inter.RobortServiceImpl;
import com.dordenor.crccdms.model.NormTypeBean;
import com.dordenor.stub.StubServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class StubServerTest {

    /**
     * Starts the stubs once for the class, before any request.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StubServers.start();
    }

    @Test
    public void categoriesComeBackOnTheMainThread() throws Exception {
        RobortService service = new RobortService(HttpService.getInstance().getRetrofit().create(RobortServiceImpl.class));
        AtomicReference<NormTypeBean> body = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        service.getNormTypeList(new HashMap<>()).enqueue(new Callback<NormTypeBean>() {
            @Override
            public void onResponse(Call<NormTypeBean> call, Response<NormTypeBean> response) {
                // Records the callback's thread for comparison with the main looper's thread.
                thread.set(Thread.currentThread());
                body.set(response.body());
            }

            @Override
            public void onFailure(Call<NormTypeBean> call, Throwable t) {
                // Thrown inside the callback while Ui.waitFor idles the looper, so a failed call
                // fails the test there.
                throw new AssertionError(t);
            }
        });
        Ui.waitFor(() -> body.get() != null);
        assertSame(Looper.getMainLooper().getThread(), thread.get());
        assertEquals(100, body.get().getStatus());
        // The stub's list must include 施工方案 as a top-level entry, with parent id "0".
        assertTrue(body.get().getList().stream().anyMatch(c -> c.getCat_name().equals("施工方案") && c.getParent_id().equals("0")));
    }
}
