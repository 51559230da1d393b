/*
 * Follows one goods from the home search box into its details and on to the screens the details
 * link to: pictures, shares, join records, the periods list and a buyer's own records. open() is
 * the shared route and waits at each step for the server's rows. list, row, rows, tap, text and
 * pull come from ListsTest. The cart is cleared before each test because goodsDetails() checks
 * that buying leaves exactly one cart row.
 */
package com.belnofen.shopbuy;

import static com.belnofen.shopbuy.ListsTest.list;
import static com.belnofen.shopbuy.ListsTest.row;
import static com.belnofen.shopbuy.ListsTest.rows;
import static com.belnofen.shopbuy.ListsTest.tap;
import static com.belnofen.shopbuy.ListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.belnofen.shopbuy.bean.GoodsBean;
import com.belnofen.shopbuy.bean.GoodsJoinRecordBean;
import com.belnofen.shopbuy.bean.OrderBean;
import com.belnofen.shopbuy.db.OrdersDao;
import com.belnofen.shopbuy.ui.activity.AnnouncedDetailActivity;
import com.belnofen.shopbuy.ui.activity.GoodsDetailsActivity;
import com.belnofen.shopbuy.ui.activity.GoodsJoinRecordActivity;
import com.belnofen.shopbuy.ui.activity.GraphicDetailsActivity;
import com.belnofen.shopbuy.ui.activity.MainActivity;
import com.belnofen.shopbuy.ui.activity.PeriodsActivity;
import com.belnofen.shopbuy.ui.activity.PersonJoinRecordActivity;
import com.belnofen.shopbuy.ui.activity.SearchActivity;
import com.belnofen.shopbuy.ui.activity.ShareOrderListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** Goods details, its periods and the join records of a period, of a goods found by search. */
public class GoodsDetailsTest extends AppTest {

    /**
     * The search key; the details, periods and past-period checks all expect titles that start
     * with it.
     */
    private static final String GOODS = "话费充值卡";
    /** A buyer of its latest period in the seed, who has won and shared before. */
    private static final String BUYER = "大海";

    @Before
    public void clearCart() {
        OrdersDao.getInstance().deleteAllOrder();
    }

    @Test
    public void goodsDetails() throws Exception {
        GoodsDetailsActivity d = open();
        int joined = Integer.parseInt(text(d, R.id.tv_joined_man));
        int total = Integer.parseInt(text(d, R.id.tv_total_man));
        // Joined plus remaining must equal the total. The progress bar uses the total as its
        // maximum and joined as its position, e.g. 30 of 50 with 20 left.
        assertEquals(total, joined + Integer.parseInt(text(d, R.id.tv_remain_man)));
        ProgressBar progress = (ProgressBar) d.findViewById(R.id.progressBar);
        assertEquals(total, progress.getMax());
        assertEquals(joined, progress.getProgress());
        ViewGroup banner = (ViewGroup) d.findViewById(R.id.convenientBanner);
        // The banner's first child is its pager, with one page per picture, three in the seed.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        click(d.findViewById(R.id.tv_pic_details));
        GraphicDetailsActivity pics = next(d, GraphicDetailsActivity.class);
        assertEquals(3, ((RecyclerView) pics.findViewById(R.id.recyclerView_pic)).getAdapter().getItemCount());
        String url = shadowOf((WebView) pics.findViewById(R.id.webview_good)).getLastLoadedUrl();
        // The web view loads the description page for the same goods id the pictures screen was
        // opened with.
        assertTrue(url.endsWith("goodsdesc?id=" + pics.getIntent().getStringExtra("goods_id")));

        click(d.findViewById(R.id.tv_goods_share));
        ShareOrderListActivity shares = next(d, ShareOrderListActivity.class);
        waitFor(() -> rows(list(shares, R.id.listview_share)) > 0);

        click(d.findViewById(R.id.tv_joined_record));
        next(d, GoodsJoinRecordActivity.class);

        // Join adds one share, and buy adds another to the same order instead of a second row. The
        // store then holds one order of 2, the details screen finishes, and MainActivity shows one
        // cart row with a badge of 1.
        click(d.findViewById(R.id.btn_join_cart));
        assertEquals("加入成功", lastToast());
        click(d.findViewById(R.id.btn_buy));
        List<OrderBean> orders = OrdersDao.getInstance().getAllOrders();
        assertEquals(1, orders.size());
        assertEquals(2, orders.get(0).getParticipateCount());
        assertTrue(d.isFinishing());
        MainActivity main = next(d, MainActivity.class);
        assertEquals(1, ((ListView) main.findViewById(R.id.listView_order)).getCount());
        assertEquals("1", text(main, R.id.tv_cart_count));
    }

    @Test
    public void periodsList() throws Exception {
        GoodsDetailsActivity d = open();
        String current = text(d, R.id.title_right_textview);
        click(d.findViewById(R.id.title_right_textview));
        PeriodsActivity periods = next(d, PeriodsActivity.class);
        ListView lv = (ListView) periods.findViewById(R.id.lv_periods);
        // There must be at least three periods, with row 0 being the current period marked in
        // progress.
        assertTrue(lv.getCount() >= 3);
        assertEquals(current + "(进行中)", lv.getItemAtPosition(0));

        // Row 0 opens the goods details of that same period. Row 1 opens the announced details of
        // a past period, whose title must match the row.
        tap(lv, 0);
        GoodsDetailsActivity latest = next(periods, GoodsDetailsActivity.class);
        waitFor(() -> current.equals(text(latest, R.id.title_right_textview)));
        tap(lv, 1);
        AnnouncedDetailActivity past = next(periods, AnnouncedDetailActivity.class);
        waitFor(() -> lv.getItemAtPosition(1).equals(text(past, R.id.title_right_textview)));
        assertTrue(text(past, R.id.tv_goods_name).startsWith(GOODS));
    }

    @Test
    public void joinRecordsOfPeriod() throws Exception {
        GoodsDetailsActivity d = open();
        click(d.findViewById(R.id.tv_joined_record));
        GoodsJoinRecordActivity records = next(d, GoodsJoinRecordActivity.class);
        ListView lv = list(records, R.id.pull_refresh_join_record);
        waitFor(() -> rows(lv) > 0);
        int i = 0;
        // The scan assumes BUYER appears among the loaded records.
        while (!BUYER.equals(((GoodsJoinRecordBean) row(lv, i)).getUsername())) {
            i++;
        }
        tap(lv, i);
        PersonJoinRecordActivity person = next(records, PersonJoinRecordActivity.class);
        assertEquals(BUYER, text(person, R.id.tv_nick));
        // 0 stands for staying on the first tab; the award and share tabs are then opened, each
        // waiting for its rows.
        for (int tab : new int[]{0, R.id.tv_tab_award, R.id.tv_tab_share}) {
            if (tab != 0) {
                click(person.findViewById(tab));
            }
            waitFor(() -> rows(list(person, R.id.pull_refresh_list)) > 0);
        }
        PullToRefreshListView shares = (PullToRefreshListView) person.findViewById(R.id.pull_refresh_list);
        // Any refresh still running is stopped first. The check below then sees only the pull's
        // own refresh end within 300 ms.
        shares.setRefreshing(false);
        ListsTest.pull(shares, true);
        settle(300);
        assertFalse(shares.isRefreshing());

        // Going back to the join and award tabs must load their rows again.
        click(person.findViewById(R.id.tv_tab_join));
        waitFor(() -> rows(list(person, R.id.pull_refresh_list)) > 0);
        click(person.findViewById(R.id.tv_tab_award));
        waitFor(() -> rows(list(person, R.id.pull_refresh_list)) > 0);
    }

    /** Home, search box, the goods by its name, its row: the details of its latest period. */
    private static GoodsDetailsActivity open() throws Exception {
        MainActivity main = startMain(0);
        click(main.findViewById(R.id.tv_home_search));
        SearchActivity search = next(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.edt_key_word)).setText(GOODS);
        click(search.findViewById(R.id.tv_search));
        ListView lv = (ListView) search.findViewById(R.id.listview_search_goods);
        waitFor(() -> lv.getCount() > 0);
        // performItemClick is given a fresh row view from the adapter, and position and id 0 pick
        // the first result.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        GoodsDetailsActivity d = next(search, GoodsDetailsActivity.class);
        // A title starting with GOODS means the details of the found goods have loaded.
        waitFor(() -> text(d, R.id.tv_goods_title).startsWith(GOODS));
        return d;
    }
}
