/*
 * Tests sharing a won item with pictures, the two tabs of the user's own shares, and the public
 * share lists, reusing MineTest's helpers. The local list assumes a PullToRefreshListView, and tap
 * shifts past that list's headers, clicks the row and returns the screen it started. find searches
 * the unwrapped adapter, so its index plus the header count that tap adds reaches the right row. A
 * share detail screen shows a RecyclerView whose adapter holds one header followed by the
 * pictures. head reads text from that header, and pictures counts the rest.
 */
package com.belnofen.shopbuy;

import static com.belnofen.shopbuy.MineTest.mine;
import static com.belnofen.shopbuy.MineTest.open;
import static com.belnofen.shopbuy.MineTest.pick;
import static com.belnofen.shopbuy.MineTest.rows;
import static com.belnofen.shopbuy.MineTest.firstTabAfterAnEarlySwitch;
import static com.belnofen.shopbuy.MineTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnofen.shopbuy.bean.AwardRecordBean;
import com.belnofen.shopbuy.bean.MySharedBean;
import com.belnofen.shopbuy.bean.ShareBean;
import com.belnofen.shopbuy.ui.activity.AnnouncedDetailActivity;
import com.belnofen.shopbuy.ui.activity.AwardsRecordActivity;
import com.belnofen.shopbuy.ui.activity.DisplayOrderActivity;
import com.belnofen.shopbuy.ui.activity.ShareGoodsActivity;
import com.belnofen.shopbuy.ui.activity.ShareOrderDetailsActivity;
import com.belnofen.shopbuy.ui.activity.ShareOrderListActivity;
import com.belnofen.shopbuy.ui.adapter.ShareOrderDetailsAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class ShareTest extends AppTest {

    private static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** Taps the row whose item the test picks, counting the list's header as the lists do. */
    private static <T extends Activity> T tap(Activity a, int id, int row, Class<T> type) throws Exception {
        ListView list = list(a, id);
        int position = row + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return next(a, type);
    }

    private static int find(ListAdapter rows, String key) {
        for (int i = 0; i < rows.getCount(); i++) {
            Object item = rows.getItem(i);
            // Rows are keyed by MySharedBean id, or by AwardRecordBean shopid for any other item.
            // find returns -1 when no row matches.
            String id = item instanceof MySharedBean ? ((MySharedBean) item).getId() : ((AwardRecordBean) item).getShopid();
            if (key.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** Each row of the shown tab appears once, however many first-page requests went out. */
    private static void once(DisplayOrderActivity d) throws Exception {
        // Settling first lets replies to repeated first-page requests arrive before duplicates are
        // checked.
        settle(300);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < rows(d, R.id.pull_refresh_list).getCount(); i++) {
            // Set.add returns false on a repeated id, which fails the check.
            assertTrue(ids.add(((MySharedBean) rows(d, R.id.pull_refresh_list).getItem(i)).getId()));
        }
    }

    private static String head(ShareOrderDetailsActivity d, int id) {
        RecyclerView pics = (RecyclerView) d.findViewById(R.id.recyclerView_pic);
        return ((TextView) ((ShareOrderDetailsAdapter) pics.getAdapter()).getHeaderView().findViewById(id)).getText().toString();
    }

    private static int pictures(ShareOrderDetailsActivity d) {
        // One item is the header, so, for example, 3 items mean 2 pictures.
        return ((RecyclerView) d.findViewById(R.id.recyclerView_pic)).getAdapter().getItemCount() - 1;
    }

    @Test
    public void myWonGoodsIsSharedWithPictures() throws Exception {
        login("13800000001", "123456");
        final DisplayOrderActivity d = open(mine().get(), R.id.layout_my_share, DisplayOrderActivity.class);
        waitFor(() -> rows(d, R.id.pull_refresh_list).getCount() > 0);
        once(d);

        click(d.findViewById(R.id.rb_havenot_shared));
        // Waits for the not-shared tab to list the row with id 111.
        waitFor(() -> find(rows(d, R.id.pull_refresh_list), "111") >= 0);
        ShareGoodsActivity s = tap(d, R.id.pull_refresh_list, find(rows(d, R.id.pull_refresh_list), "111"),
                ShareGoodsActivity.class);
        AbsListView grid = (AbsListView) s.findViewById(R.id.gridView);
        for (int i = 0; i < 2; i++) {
            // Each grid cell clicked starts the picker that pick then completes. After two picks
            // the grid must hold 3 cells.
            grid.performItemClick(null, i, i);
            pick(s);
        }
        assertEquals(3, grid.getAdapter().getCount());
        type(s, R.id.edt_title, "农夫山泉到了");
        type(s, R.id.edt_content, "两箱水，很快就送到了");
        click(s.findViewById(R.id.btn_commit));
        waitFor(s::isFinishing);
        assertEquals("晒单成功", lastToast());

        // The share screen's result is delivered as cancelled, and the not-shared tab must still
        // drop row 111 afterwards.
        shadowOf(d).receiveResult(s.getIntent(), Activity.RESULT_CANCELED, null);
        once(d);
        assertEquals(-1, find(rows(d, R.id.pull_refresh_list), "111"));
        click(d.findViewById(R.id.rb_has_shared));
        waitFor(() -> find(rows(d, R.id.pull_refresh_list), "111") >= 0);
        once(d);
        final ShareOrderDetailsActivity details = tap(d, R.id.pull_refresh_list,
                find(rows(d, R.id.pull_refresh_list), "111"), ShareOrderDetailsActivity.class);
        // Both picked pictures must show on the detail screen.
        waitFor(() -> pictures(details) == 2);
        assertEquals("农夫山泉到了", head(details, R.id.tv_share_title));
        assertEquals("两箱水，很快就送到了", head(details, R.id.tv_share_content));
    }

    @Test
    public void myShareTabsKeepTheirOwnRowsAndARefusalEndsTheRefresh() throws Exception {
        ListAdapter rows = firstTabAfterAnEarlySwitch(DisplayOrderActivity.class, R.id.rb_havenot_shared,
                R.id.rb_has_shared);
        assertTrue(rows.getCount() > 0);
        for (int i = 0; i < rows.getCount(); i++) {
            // Every row under the has-shared tab must carry a non-empty sd_id.
            assertNotEquals("", ((MySharedBean) rows.getItem(i)).getSd_id());
        }

        // A uid of 0 is the refused case the test name refers to. The pull-down on that screen
        // must end with the view not refreshing.
        DisplayOrderActivity refused = created(DisplayOrderActivity.class, "account_uid", "0")
                .start().postCreate(null).resume().visible().get();
        PullToRefreshListView ptr = (PullToRefreshListView) refused.findViewById(R.id.pull_refresh_list);
        // setRefreshing puts the view into its refreshing state first; false only means it does
        // not scroll to show the header.
        ptr.setRefreshing(false);
        ListsTest.pull(ptr, true);
        settle(300);
        assertFalse(ptr.isRefreshing());
    }

    @Test
    public void shareListOfAllAndOfOneGoodsOpenDetails() throws Exception {
        final ShareOrderListActivity all = open(startMain(0), R.id.tv_share_more, ShareOrderListActivity.class);
        waitFor(() -> rows(all, R.id.listview_share).getCount() >= 6);
        ShareBean first = (ShareBean) rows(all, R.id.listview_share).getItem(0);
        final ShareOrderDetailsActivity d = tap(all, R.id.listview_share, 0, ShareOrderDetailsActivity.class);
        waitFor(() -> pictures(d) > 0);
        // The picture count must equal the number of ;-separated entries of sd_photolist; for
        // example, "a.jpg;b.jpg" gives 2.
        assertEquals(first.getSd_photolist().split(";").length, pictures(d));
        assertEquals(first.getUser(), head(d, R.id.tv_user_name));
        assertEquals(first.getSd_title(), head(d, R.id.tv_share_title));
        assertEquals(first.getSd_content(), head(d, R.id.tv_share_content));
        assertTrue(head(d, R.id.tv_goods_name).startsWith("(第"));

        login("13800000001", "123456");
        final AwardsRecordActivity awards = open(mine().get(), R.id.layout_award_record, AwardsRecordActivity.class);
        // The award row with shopid 110 opens its announced detail, and that goods' own share list
        // is opened from there.
        waitFor(() -> find(rows(awards, R.id.pull_refresh_list), "110") >= 0);
        AnnouncedDetailActivity goods = tap(awards, R.id.pull_refresh_list,
                find(rows(awards, R.id.pull_refresh_list), "110"), AnnouncedDetailActivity.class);
        final ShareOrderListActivity one = open(goods, R.id.tv_goods_share, ShareOrderListActivity.class);
        waitFor(() -> rows(one, R.id.listview_share).getCount() >= 2);
        ListAdapter rows = rows(one, R.id.listview_share);
        // One goods' share list must be shorter than the full list, and each of its titles must
        // contain the goods' name string.
        assertTrue(rows.getCount() < rows(all, R.id.listview_share).getCount());
        for (int i = 0; i < rows.getCount(); i++) {
            assertTrue(((ShareBean) rows.getItem(i)).getSd_title().contains("三只松鼠"));
        }
    }
}
