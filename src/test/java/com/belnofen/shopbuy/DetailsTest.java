/*
 * Checks the period details screens against the shop server, reached mostly through rows of the
 * announced tab. It covers an open period still counting down, an announced period with its
 * winner, the calculation pages behind both, and a period that sells out during the test. open()
 * scans the tab for the first row its predicate accepts, keeps that row in picked for later
 * comparison, and returns the details screen once its title is filled. Timed checks rely on
 * AppTest.settle moving the looper clock; only the last test also waits in real time for the
 * server to announce.
 */
package com.belnofen.shopbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.PurchaseApi;
import com.belnofen.shopbuy.bean.AnnouncedBean;
import com.belnofen.shopbuy.bean.InventoryBean;
import com.belnofen.shopbuy.bean.PayBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.ui.activity.AnnouncedDetailActivity;
import com.belnofen.shopbuy.ui.activity.BeforeGoodsDetailActivity;
import com.belnofen.shopbuy.ui.activity.CalculateDetailsActivity;
import com.belnofen.shopbuy.ui.activity.GoodsDetailsActivity;
import com.belnofen.shopbuy.ui.activity.MainActivity;
import com.belnofen.shopbuy.ui.activity.PeriodsActivity;
import com.belnofen.shopbuy.ui.activity.UnAnnouncedDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.Collections;
import java.util.function.Predicate;

import okhttp3.Call;
import shopserver.ShopServer;

public class DetailsTest extends AppTest {

    /**
     * Set by open() to the row it tapped; tests compare the opened screen against it after open
     * returns.
     */
    private AnnouncedBean picked;

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Opens the announced tab and taps the first row that fits; the details screen is loaded. */
    private <T extends Activity> T open(Predicate<AnnouncedBean> fits, Class<T> type) throws Exception {
        MainActivity m = startMain(2);
        final ListView list = ((PullToRefreshListView) m.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The scan starts at position 1. Waiting until that item is an AnnouncedBean means the
        // server's rows have arrived.
        waitFor(() -> list.getAdapter().getItem(1) instanceof AnnouncedBean);
        int i = 1;
        while (!fits.test(picked = (AnnouncedBean) list.getAdapter().getItem(i))) {
            i++;
        }
        // A null view is enough for the list's click listener; both the position and the id are i.
        list.performItemClick(null, i, i);
        final T a = next(m, type);
        // The announced screen shows its name in tv_goods_name and the other screens use
        // tv_goods_title. A non-empty label marks the goods as loaded.
        waitFor(() -> text(a, type == AnnouncedDetailActivity.class ? R.id.tv_goods_name : R.id.tv_goods_title).length() > 0);
        return a;
    }

    private static boolean counting(AnnouncedBean b) {
        // Accepts a row still counting down with more than a minute left, so the opened screen's
        // countdown is still running while it is checked.
        return "Y".equals(b.getQ_showtime()) && b.getSeconds() > 60;
    }

    private static long seconds(String hhmmss) {
        // For example, "01:02:03" gives 3600 + 120 + 3 = 3723.
        String[] t = hhmmss.split(":");
        return Long.parseLong(t[0]) * 3600 + Long.parseLong(t[1]) * 60 + Long.parseLong(t[2]);
    }

    /** Checks the countdown ticks, and that the join/buy block shows when it reaches zero. */
    private static void countsDownToJoinBlock(UnAnnouncedDetailActivity a) throws Exception {
        TextView time = (TextView) a.findViewById(R.id.announced_time);
        View join = a.findViewById(R.id.layout_join_buy);
        // One second passes first so the label has been drawn. The next second must then take
        // exactly one second off.
        settle(1000);
        long left = seconds(time.getText().toString());
        settle(1000);
        assertEquals(left - 1, seconds(time.getText().toString()));
        assertEquals(View.GONE, join.getVisibility());
        // Robolectric moves its clock on by a frame (15 ms) whenever a tick redraws, hence the margin.
        settle((left + 1) * 1100);
        // Past zero, the label stops at 00:00:00, the join block shows and the countdown block
        // hides.
        assertEquals("00:00:00", time.getText().toString());
        assertEquals(View.VISIBLE, join.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.announced_layout).getVisibility());
    }

    @Test
    public void countingDownDetailsTickThenOfferJoining() throws Exception {
        UnAnnouncedDetailActivity a = open(DetailsTest::counting, UnAnnouncedDetailActivity.class);
        assertEquals(picked.getTitle(), text(a, R.id.tv_goods_title));
        // A period that is counting down is sold out, so none remain.
        assertEquals("0", text(a, R.id.tv_remain_man));
        countsDownToJoinBlock(a);
    }

    @Test
    public void announcedDetailsShowWinnerAndLeadToLatestPeriod() throws Exception {
        AnnouncedDetailActivity a = open(b -> "N".equals(b.getQ_showtime()), AnnouncedDetailActivity.class);
        // The screen must match the tapped row: the winner's name, the end time, and a winning
        // number above 10000000 and at most 10000000 plus the row's money.
        assertEquals("获奖者：" + picked.getQ_user(), text(a, R.id.tv_announced_name));
        int code = Integer.parseInt(text(a, R.id.tv_announced_number).replace("获奖号码:", ""));
        assertTrue(code > 10000000 && code <= 10000000 + Double.parseDouble(picked.getMoney()));
        assertEquals("揭晓时间:" + picked.getQ_end_time(), text(a, R.id.tv_announced_end_time));
        // The purchase time has millisecond precision, a date and time ending in three digits
        // after the dot.
        assertTrue(text(a, R.id.tv_announced_get_time).matches("购买时间:\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));
        click(a.findViewById(R.id.title_right_textview));
        PeriodsActivity periods = next(a, PeriodsActivity.class);
        ListAdapter rows = ((ListView) periods.findViewById(R.id.lv_periods)).getAdapter();
        // The first id in goods_id_list is the latest period. Its row ends with the in-progress
        // mark, and the buy button names that same period.
        String latest = periods.getIntent().getStringArrayListExtra("goods_id_list").get(0);
        assertTrue(rows.getCount() > 1 && rows.getItem(0).toString().endsWith("期(进行中)"));
        assertTrue(text(a, R.id.btn_buy).startsWith(rows.getItem(0).toString().replace("(进行中)", "")));
        click(a.findViewById(R.id.btn_buy));
        // Buying from an announced period opens the details of the latest period, not of the one
        // shown.
        assertEquals(latest, next(a, GoodsDetailsActivity.class).getIntent().getStringExtra("goods_id"));
    }

    @Test
    public void detailsDropALateReplyAndAPictureTapBeforeTheGoodsLoad() throws Exception {
        // Both screens are destroyed while their first request for goods 110 is still out.
        // settle(300) lets the replies land afterwards, and the test passes only if they end
        // without an error.
        created(GoodsDetailsActivity.class, "goods_id", "110").destroy();
        created(UnAnnouncedDetailActivity.class, "goods_id", "110").destroy();
        settle(300);
        // The announced screen is brought up for goods id "0", and a tap on the picture link must
        // then start nothing.
        AnnouncedDetailActivity a = created(AnnouncedDetailActivity.class, "goods_id", "0")
                .start().postCreate(null).resume().visible().get();
        settle(0);
        click(a.findViewById(R.id.tv_pic_details));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void calculationDetailsSumTheLast50PurchaseTimes() throws Exception {
        UnAnnouncedDetailActivity u = open(DetailsTest::counting, UnAnnouncedDetailActivity.class);
        click(u.findViewById(R.id.tv_calc_detail));
        CalculateDetailsActivity c = next(u, CalculateDetailsActivity.class);
        final ExpandableListView groups = (ExpandableListView) c.findViewById(R.id.expandableListView);
        final ExpandableListAdapter calc = groups.getExpandableListAdapter();
        // Two groups mean the calculation data has arrived. Group 0 holds a leading child plus the
        // 50 purchase times that are summed.
        waitFor(() -> calc.getGroupCount() == 2);
        assertEquals(51, calc.getChildrenCount(0));
        long sum = 0;
        for (int i = 1; i <= 50; i++) {
            sum += Long.parseLong(text(calc.getChildView(0, i, false, null, groups), R.id.tv_buy_code));
        }
        // The group header's total must equal the sum of those 50 codes.
        assertEquals(Long.toString(sum), text(calc.getGroupView(0, false, null, groups), R.id.tv_total_num));

        AnnouncedDetailActivity a = open(b -> "N".equals(b.getQ_showtime()), AnnouncedDetailActivity.class);
        click(a.findViewById(R.id.tv_count_detail));
        BeforeGoodsDetailActivity before = next(a, BeforeGoodsDetailActivity.class);
        final ListView list = (ListView) before.findViewById(R.id.before_goods_list);
        // 52 rows means a heading at 0, 50 times at positions 1 to 50, and a footer at 51.
        waitFor(() -> list.getAdapter().getCount() == 52);
        sum = 0;
        for (int i = 1; i <= 50; i++) {
            sum += Long.parseLong(text(list.getAdapter().getView(i, null, list), R.id.tv_before_mode));
        }
        String foot = text(list.getAdapter().getView(51, null, list), R.id.tv_foot_content);
        // The footer quotes the sum as value A and ends with the winning number. substring(5)
        // drops the five-character prefix "获奖号码:" from the winner label.
        assertTrue(foot, foot.contains("数值A(" + sum + ")") && foot.endsWith(text(a, R.id.tv_announced_number).substring(5)));
        // The heading starts with the period title in brackets.
        assertTrue(text(list.getAdapter().getView(0, null, list), R.id.tv_content_top)
                .startsWith("(" + text(a, R.id.title_right_textview) + ")"));
    }

    @Test
    public void soldOutPeriodCountsDownThenAnnouncesAWinnerAndOpensTheNext() throws Exception {
        startMain(2); // warms up, so the details open well within the server's countdown
        // User 3 buys 3 shares of 127 through the pay call. The test expects this to sell the
        // period out and start the server's countdown.
        String uid = login("13800000003", "111111").getUid();
        InventoryBean rest = new InventoryBean();
        rest.setId("127");
        rest.setNum(3);
        final String[] sta = new String[1];
        PurchaseApi.pay(uid, "money", 0, Collections.singletonList(rest), new BaseCallback<Result<PayBean>>() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Result<PayBean> response) {
                sta[0] = response.getSta();
            }
        });
        waitFor(() -> sta[0] != null);
        // Wall time of the sale, used for the real-time wait below.
        long soldOut = System.currentTimeMillis();
        assertEquals("1", sta[0]);
        // the home tab's latest row, as the period counts down: its periods list already leads with the next one
        MainActivity home = startMain(0);
        ViewGroup latest = (ViewGroup) home.findViewById(R.id.layout_home_announced);
        waitFor(() -> latest.getChildCount() > 0);
        // The first child of the latest block opens the counting-down details, whose title must
        // reach period 3.
        click(latest.getChildAt(0));
        UnAnnouncedDetailActivity u = next(home, UnAnnouncedDetailActivity.class);
        waitFor(() -> "第3期".equals(text(u, R.id.title_right_textview)));
        click(u.findViewById(R.id.title_right_textview));
        ListView periods = (ListView) next(u, PeriodsActivity.class).findViewById(R.id.lv_periods);
        // The next period, 4, is already open while period 3 counts down.
        assertEquals("第4期(进行中)", periods.getItemAtPosition(0));
        countsDownToJoinBlock(u);
        // settle moves only the looper clock, so the test also waits in real time until
        // COUNTDOWN_MS plus 500 ms past the sale. Only then can the announced tab show 127 with a
        // winner.
        Thread.sleep(Math.max(0, soldOut + ShopServer.COUNTDOWN_MS + 500 - System.currentTimeMillis()));
        AnnouncedDetailActivity a = open(b -> "127".equals(b.getId()), AnnouncedDetailActivity.class);
        int code = Integer.parseInt(text(a, R.id.tv_announced_number).replace("获奖号码:", ""));
        // The winning number lies above 10000000 and at most 10000010, and the buy button points
        // to period 4 in progress.
        assertTrue(code > 10000000 && code <= 10000010);
        assertEquals("第4期(正在进行中...)", text(a, R.id.btn_buy));
    }
}
