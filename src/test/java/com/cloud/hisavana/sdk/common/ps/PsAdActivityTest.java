/*
 * Tests the PS ad screen by starting it with an ad bean, response data and a store link, and
 * serving every image from a MockWebServer. The dispatcher returns a wide PNG for paths containing
 * "shot" and a square one for everything else. This lets the test check which slot the strip puts
 * a landscape image in. Images load in the background, so waitFor sleeps and idles the main looper
 * until a drawable appears. The screen's ps_show, ps_click and ps_link reports are read back in
 * order from log entries tagged ssp_track. Native graphics mode lets bitmaps be really encoded and
 * drawn.
 */
package com.cloud.hisavana.sdk.common.ps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chartboost.heliumsdk.impl.Logger2;
import com.cloud.hisavana.sdk.R;
import com.cloud.hisavana.sdk.data.bean.response.AdPsResponseBody;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.data.bean.response.NativeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The PS ad screen, opened with its three extras; its images come from a local server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PsAdActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Switched on here and off in tearDown, so the setting does not carry into other tests.
        Logger2.setDebugEnabled(true);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Landscape shots go to the strip's wide slot, the rest (icons) stay square.
                boolean wide = request.getPath().contains("shot");
                // Shots are 160x90 landscape and everything else is 48x48, each filled with a
                // single colour.
                return new MockResponse().setBody(png(wide ? 160 : 48, wide ? 90 : 48,
                        wide ? Color.rgb(0x42, 0x85, 0xF4) : Color.rgb(0x34, 0xA8, 0x53)));
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        Logger2.setDebugEnabled(false);
    }

    private static Buffer png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is ignored for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new Buffer().write(out.toByteArray());
    }

    private Intent intent(int apps) {
        AdsDTO ad = new AdsDTO();
        ad.setApplicationTitle("Puzzle World");
        NativeBean nativeObject = new NativeBean();
        // Every image URL points at the local server, so the dispatcher above answers them all.
        nativeObject.setLogo(new NativeBean.MainImagesDTO(server.url("/icon.png").toString()));
        nativeObject.setButtonTxt("Get it");
        ad.setNativeObject(nativeObject);
        AdPsResponseBody.DataDTO data = new AdPsResponseBody.DataDTO();
        data.setGpLinkList(Arrays.asList(server.url("/shot1.png").toString(), server.url("/shot2.png").toString()));
        List<AdPsResponseBody.PsLinkListDTO> list = new ArrayList<>();
        for (int i = 0; i < apps; i++) {
            list.add(new AdPsResponseBody.PsLinkListDTO(server.url("/app" + i + ".png").toString(),
                    "App " + i, "4." + i, 20 + i, "app://open/" + i));
        }
        data.setPsLinkList(list);
        // Carries the three extras the screen reads; listsOtherCounts shows that without gplink it
        // finishes at once.
        return new Intent(Intent.ACTION_VIEW).setClassName("com.question.king.game", PsAdActivity.class.getName())
                .putExtra("tag_ad_bean", ad).putExtra("responseData", data)
                .putExtra("gplink", "market://details?id=puzzle.world");
    }

    private static void waitFor(ImageView view) throws InterruptedException {
        // Gives up after 250 × 20 ms = 5 s without failing; callers assert or read the view
        // afterward.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> reports() {
        List<String> lines = new ArrayList<>();
        // Messages come back in the order they were logged, which the report assertions rely on.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ssp_track")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void showsTheAdAndOpensItsLinks() throws Exception {
        ActivityController<PsAdActivity> controller = Robolectric.buildActivity(PsAdActivity.class, intent(2)).setup();
        PsAdActivity activity = controller.get();
        assertEquals("Puzzle World", ((TextView) activity.findViewById(R.id.ps_ad_title)).getText().toString());
        assertEquals("Get it", ((TextView) activity.findViewById(R.id.ps_ad_install)).getText().toString());
        RecyclerView apps = activity.findViewById(R.id.ps_ad_app_list);
        // With exactly two apps the list is a two-column grid; four apps give a horizontal row
        // instead.
        assertEquals(2, ((GridLayoutManager) apps.getLayoutManager()).getSpanCount());
        ImageView icon = activity.findViewById(R.id.ps_ad_icon);
        waitFor(icon);
        assertNotNull(icon.getDrawable());
        RecyclerView strip = activity.findViewById(R.id.ps_ad_gp_list);
        ImageView shot = strip.getChildAt(0).findViewById(R.id.ps_gp_image_secondary);
        waitFor(shot);
        // A landscape image goes to the wide slot and hides the portrait one.
        assertEquals(View.GONE, strip.getChildAt(0).findViewById(R.id.ps_gp_image).getVisibility());
        waitFor(apps.getChildAt(1).findViewById(R.id.ps_app_icon));
        assertEquals("App 1", ((TextView) apps.getChildAt(1).findViewById(R.id.ps_app_name)).getText().toString());
        // The first report is the show, counting the two store images and the two apps.
        assertTrue(reports().get(0).startsWith("ps_show title=Puzzle World images=2 apps=2"));

        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The screenshot is written under target/; FileOutputStream throws if that directory does
        // not exist.
        try (FileOutputStream out = new FileOutputStream(new File("target/ps-ad-screen.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The install button opens the gplink extra in a new task, because the screen's context
        // may not be an activity stack to join.
        activity.findViewById(R.id.ps_ad_install).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=puzzle.world", opened.getDataString());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Tapping an app row opens that app's own link.
        apps.getChildAt(1).performClick();
        assertEquals("app://open/1", shadowOf(activity).getNextStartedActivity().getDataString());
        // Back is ignored; only the close button finishes the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.ps_ad_close).performClick();
        assertTrue(activity.isFinishing());

        List<String> reports = reports();
        // After the show: code 1 is install with its link report, code 2 is the app row with its
        // link, and code 3 is close. The back press adds no report.
        assertEquals(Arrays.asList(
                "ps_click title=Puzzle World code=1",
                "ps_link title=Puzzle World type=1 app= url=market://details?id=puzzle.world",
                "ps_click title=Puzzle World code=2",
                "ps_link title=Puzzle World type=2 app=App 1 url=app://open/1",
                "ps_click title=Puzzle World code=3"), reports.subList(1, reports.size()));
    }

    @Test
    public void listsOtherCountsInARowAndClosesWithoutAnExtra() {
        PsAdActivity row = Robolectric.buildActivity(PsAdActivity.class, intent(4)).setup().get();
        LinearLayoutManager manager = (LinearLayoutManager) ((RecyclerView) row.findViewById(R.id.ps_ad_app_list)).getLayoutManager();
        assertFalse(manager instanceof GridLayoutManager);
        assertEquals(LinearLayoutManager.HORIZONTAL, manager.getOrientation());

        Intent noLink = intent(2);
        noLink.removeExtra("gplink");
        // create() alone is enough: with no gplink the screen finishes during onCreate.
        assertTrue(Robolectric.buildActivity(PsAdActivity.class, noLink).create().get().isFinishing());
    }
}
