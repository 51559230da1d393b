/*
 * Exercises the goods and announced lists through their views: filters and sorts are chosen by
 * clicking, pages are loaded by calling the pull-to-refresh listener directly, and rows are read
 * back as beans. These lists may carry header and footer views, so row and tap shift every index
 * past the headers, and rows leaves headers and footers out of the count. startAllGoods waits for
 * the categories before it opens the goods tab, so category names can be compared. The @Before
 * hook empties the stored orders so cart counts start at zero.
 */
package com.belnofen.shopbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnofen.shopbuy.bean.AnnouncedBean;
import com.belnofen.shopbuy.bean.AwardRecordBean;
import com.belnofen.shopbuy.bean.GoodsBean;
import com.belnofen.shopbuy.db.OrdersDao;
import com.belnofen.shopbuy.ui.activity.AnnouncedDetailActivity;
import com.belnofen.shopbuy.ui.activity.AwardsRecordActivity;
import com.belnofen.shopbuy.ui.activity.GoodsDetailsActivity;
import com.belnofen.shopbuy.ui.activity.MainActivity;
import com.belnofen.shopbuy.ui.activity.UnAnnouncedDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/** All goods tab, announced tab, and the paging of their lists; the static helpers serve the other classes too. */
public class ListsTest extends AppTest {

    @Before
    public void clearCart() {
        OrdersDao.getInstance().deleteAllOrder();
    }

    @Test
    public void allGoodsTab() throws Exception {
        MainActivity main = startAllGoods();
        ListView lv = list(main, R.id.pull_refresh_list);

        click(main.findViewById(R.id.layout_category));
        // layout_0 is the all-goods entry, as the check below shows, so layout_3 selects the
        // category at index 2.
        click(main.findViewById(R.id.layout_3));
        waitFor(() -> rows(lv) > 0);
        assertEquals(main.mListCategory.get(2).getName(), text(main, R.id.tv_category));
        assertTrue(rows(lv) < 10);
        click(main.findViewById(R.id.layout_category));
        click(main.findViewById(R.id.layout_0));
        waitFor(() -> rows(lv) == 10);
        assertEquals("全部商品", text(main, R.id.tv_category));

        // The order of these ids matches the columns returned by keys, so way w is checked with
        // keys(...)[w].
        int[] ways = {R.id.tv_value_desc, R.id.tv_value_asc, R.id.tv_latest_announced, R.id.tv_popularity, R.id.tv_newest};
        for (int w = 0; w < ways.length; w++) {
            click(main.findViewById(R.id.layout_sort));
            TextView way = (TextView) main.findViewById(ways[w]);
            String label = way.getText().toString();
            click(way);
            waitFor(() -> rows(lv) == 10);
            assertEquals(label, text(main, R.id.tv_sort));
            for (int i = 1; i < 10; i++) {
                // Adjacent rows must not decrease in the way's key. For value descending the key
                // is -money, so money 50 followed by 30 gives -50 <= -30 and passes.
                assertTrue(label, keys(row(lv, i - 1))[w] <= keys(row(lv, i))[w]);
            }
        }

        GoodsBean first = row(lv, 0);
        // The view is built for position 1 of the header-wrapping adapter. The stored order must
        // carry first's id, which holds when one header view precedes the rows.
        View view = lv.getAdapter().getView(1, null, lv);
        click(view.findViewById(R.id.btn_join_cart));
        assertEquals("添加成功", lastToast());
        assertEquals("1", text(main, R.id.tv_cart_count));
        assertEquals(first.getId(), OrdersDao.getInstance().getAllOrders().get(0).getGoodsId());

        tap(lv, 0);
        GoodsDetailsActivity details = next(main, GoodsDetailsActivity.class);
        waitFor(() -> first.getTitle().equals(text(details, R.id.tv_goods_title)));
    }

    @Test
    public void announcedTab() throws Exception {
        MainActivity main = startMain(2);
        ListView lv = list(main, R.id.pull_refresh_list);
        waitFor(() -> rows(lv) > 0);
        AnnouncedBean ticking = null;
        for (String flag : new String[]{"Y", "N"}) {
            int i = 0;
            // Scans for the first row with this flag. It relies on the loaded page holding at
            // least one Y row and one N row; otherwise row runs past the end.
            while (!flag.equals(((AnnouncedBean) row(lv, i)).getQ_showtime())) {
                i++;
            }
            AnnouncedBean bean = row(lv, i);
            if (flag.equals("Y")) {
                long seconds = bean.getSeconds();
                settle(1000);
                // A Y row is still counting down, so one settled second must lower its seconds by
                // exactly one.
                assertEquals(seconds - 1, bean.getSeconds());
                ticking = bean;
            }
            tap(lv, i);
            Class<? extends Activity> type = flag.equals("Y") ? UnAnnouncedDetailActivity.class : AnnouncedDetailActivity.class;
            Activity details = next(main, type);
            int title = flag.equals("Y") ? R.id.tv_goods_title : R.id.tv_goods_name;
            waitFor(() -> bean.getTitle().equals(text(details, title)));
        }
        main.changeTabTo(0);
        settle(0);
        long left = ticking.getSeconds();
        settle(3000);
        // After the announced tab is left, the kept bean's countdown must stay frozen across three
        // settled seconds.
        assertEquals(left, ticking.getSeconds());
    }

    @Test
    public void allGoodsPanelOffersAllGoodsBeforeTheCategoriesLoad() throws Exception {
        // Starting on tab 3 reaches the goods tab before the home tab has loaded the categories,
        // which is the case the test name describes.
        Intent cart = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, cart).setup().get();
        click(main.findViewById(R.id.tab_all_goods));
        ListView lv = list(main, R.id.pull_refresh_list);
        waitFor(() -> rows(lv) == 10);
        pull((PullToRefreshListView) main.findViewById(R.id.pull_refresh_list), false);
        waitFor(() -> rows(lv) > 10);
        click(main.findViewById(R.id.layout_category));
        click(main.findViewById(R.id.layout_0));
        waitFor(() -> rows(lv) == 10);
        assertEquals("全部商品", text(main, R.id.tv_category));
    }

    @Test
    public void listsPageAndRefreshAndCategoryNames() throws Exception {
        MainActivity main = startAllGoods();
        pages(main, true);
        click(main.findViewById(R.id.layout_category));
        int[] names = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5,
                R.id.textView6, R.id.textView7, R.id.textView8};
        for (int i = 0; i < names.length; i++) {
            assertEquals(main.mListCategory.get(i).getName(), text(main, names[i]));
        }
        main.changeTabTo(2);
        settle(0);
        pages(main, false);
        // The award record needs a logged-in account, so the login comes before that screen is
        // opened.
        login("13800000001", "123456");
        main.changeTabTo(4);
        settle(0);
        click(main.findViewById(R.id.layout_award_record));
        pages(next(main, AwardsRecordActivity.class), false);
    }

    /** Sort keys of the five ways, each ascending down the list. */
    private static int[] keys(GoodsBean b) {
        // Money is parsed as a double and truncated, so "12.5" becomes 12. The newest column is a
        // constant 0, so for that way only the label is checked.
        int money = (int) Double.parseDouble(b.getMoney());
        return new int[]{-money, money, Integer.parseInt(b.getShenyurenshu()), -Integer.parseInt(b.getCanyurenshu()), 0};
    }

    /** A second page, where there is one, is appended; pulling up past the end adds nothing; no row twice; pulling down replaces. */
    private static void pages(Activity main, boolean more) throws Exception {
        PullToRefreshListView ptr = (PullToRefreshListView) main.findViewById(R.id.pull_refresh_list);
        ListView lv = ptr.getRefreshableView();
        waitFor(() -> rows(lv) > 0);
        Object first = row(lv, 0);
        int page = rows(lv);
        pull(ptr, false);
        // With more set, the first pull up must append a second page beyond 10 rows. The second
        // pull up goes past the end and must not add any row twice.
        if (more) {
            waitFor(() -> rows(lv) > 10);
        }
        pull(ptr, false);
        int count = rows(lv);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < count; i++) {
            Object o = row(lv, i);
            ids.add(o instanceof GoodsBean ? ((GoodsBean) o).getId()
                    : o instanceof AnnouncedBean ? ((AnnouncedBean) o).getId() : ((AwardRecordBean) o).getShopid());
        }
        // A set smaller than the count means that some id appeared twice.
        assertEquals(count, ids.size());
        pull(ptr, true);
        // The first row is compared by reference, so any freshly loaded first row counts as
        // replaced, even with identical data. The count must then return to the first page's size.
        waitFor(() -> row(lv, 0) != first);
        assertEquals(page, rows(lv));
    }

    static void pull(PullToRefreshListView ptr, boolean down) throws Exception {
        // The listener is read from PullToRefreshBase's private field and called directly. If the
        // screen registered no OnRefreshListener2, the field is null and the call fails.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(ptr);
        if (down) {
            l.onPullDownToRefresh(ptr);
        } else {
            l.onPullUpToRefresh(ptr);
        }
        settle(0);
    }

    static MainActivity startAllGoods() throws Exception {
        MainActivity main = startMain(0);
        // The category name checks in listsPageAndRefreshAndCategoryNames need eight categories.
        waitFor(() -> main.mListCategory.size() >= 8);
        click(main.findViewById(R.id.tab_all_goods));
        waitFor(() -> rows(list(main, R.id.pull_refresh_list)) == 10);
        return main;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static ListView list(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
    }

    static int rows(ListView lv) {
        // For example, getCount 12 with one header and one footer gives 10 data rows.
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    static <T> T row(ListView lv, int i) {
        // The cast to T is unchecked, so a wrong bean type fails only where the caller uses the
        // result.
        return (T) lv.getItemAtPosition(i + lv.getHeaderViewsCount());
    }

    static void tap(ListView lv, int i) throws Exception {
        int position = i + lv.getHeaderViewsCount();
        // The row view is built fresh from the adapter and clicked at the header-shifted position,
        // with an id of 0.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, 0);
        settle(0);
    }
}
