/*
 * Drives the footprints fragment's IRecyclerView through a first load, a pull-to-refresh and a
 * load-more, all against the test server. Each browse call records one footprint for the logged-in
 * user by sending the material-detail request, so the test controls how many rows the server has.
 * await waits for the list to reach a row count, and rows removes the extra adapter items. The
 * server starts first, and login comes before any browse, because each footprint is stored under
 * that user's id.
 */
package com.raldenex.stubs;

import static com.raldenex.TestSupport.idle;
import static com.raldenex.TestSupport.loginSeedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.TestServer;
import com.raldenex.fragment.SPCHome_FragmentMyBrowse;
import com.util.data.DataAPI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The list replacement's pull-to-refresh and load-more, as the footprints list uses them. */
@RunWith(RobolectricTestRunner.class)
public class ListPagingTest {
    /**
     * Runs once before any test in the class, so every request below has a server to answer it.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void pullRefreshesAndScrollingToTheEndLoadsTheNextPage() {
        String userId = loginSeedUser();
        // One footprint exists before the fragment opens, so its first load should show one row.
        browse(userId, "401");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SPCHome_FragmentMyBrowse()).commitNow();
        final IRecyclerView list = (IRecyclerView) activity.findViewById(R.id.system_irecycleview);
        await(list, 1);

        // This second footprint is added after the first load. It only shows up once the list
        // reloads, which the pull below triggers.
        browse(userId, "402");
        long t = SystemClock.uptimeMillis();
        // The down at y 10, the move to y 400 and the up at y 400 make a 390-pixel downward drag
        // starting near the top. That is the pull that opens the refresh header. All three events
        // share the timestamp t.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        // After the refresh the list should hold both footprints.
        await(list, 2);

        LoadMoreFooterView footer = (LoadMoreFooterView) list.getLoadMoreFooterView();
        // Scrolling 2000 pixels goes well past two rows, so the list reaches its end and asks for
        // the next page.
        list.scrollBy(0, 2000);
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 seconds. If the footer never reaches THE_END, the assert below
        // reports it instead of the test hanging.
        while (footer.getStatus() != LoadMoreFooterView.Status.THE_END && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals(LoadMoreFooterView.Status.THE_END, footer.getStatus());
        // The next page added nothing, so THE_END here means the server had no more rows.
        assertEquals(2, rows(list));
    }

    /**
     * Polls idle() for up to 10 seconds until the list holds at least the given number of rows.
     * The check is at-least rather than exact, and the failure message carries the count it saw.
     */
    private static void await(IRecyclerView list, int rows) {
        long end = System.currentTimeMillis() + 10000;
        while (rows(list) < rows && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue("rows: " + rows(list), rows(list) >= rows);
    }

    /** The list's own rows: the replacement adds a refresh header, a header container and a footer. */
    private static int rows(IRecyclerView list) {
        // For example, an adapter count of 5 gives 2 of the list's own rows.
        return list.getAdapter().getItemCount() - 3;
    }

    /** Opens a material's detail as the detail screen asks for it, which leaves a footprint. */
    private static void browse(String userId, String goodsId) {
        // These are the same URL, method and parameters the detail screen sends. The server
        // records the visit as a footprint for userId.
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/data/");
        params.put("method", "getMaterialDetail");
        params.put("id", goodsId);
        params.put("typeid", "1");
        params.put("userid", userId);
        DataAPI.sendOrderToServerForValue(params);
    }
}
