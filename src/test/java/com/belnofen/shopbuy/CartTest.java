/*
 * Drives the cart tab of MainActivity against the shop server. Goods go into the cart through
 * GoodsDetailsActivity, and rows are changed with their plus and minus buttons, with the number
 * dialog and with a swipe menu. Settling then leads to LoginActivity, to a refusal toast, or to
 * SettlementActivity and on to the paid screens. Cart checks read both the labels on screen and
 * OrdersDao, so the view and the store must agree. buy() changes the server's stock outside the
 * app, so refusals that only the server can see are reached at settling.
 */
package com.belnofen.shopbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.PurchaseApi;
import com.belnofen.shopbuy.bean.InventoryBean;
import com.belnofen.shopbuy.bean.JoinRecordBean;
import com.belnofen.shopbuy.bean.PayBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.bean.UserBean;
import com.belnofen.shopbuy.db.OrdersDao;
import com.belnofen.shopbuy.preference.AccountPreferenceHelper;
import com.belnofen.shopbuy.ui.activity.GoodsDetailsActivity;
import com.belnofen.shopbuy.ui.activity.JoinRecordActivity;
import com.belnofen.shopbuy.ui.activity.JoinRecordDetailsActivity;
import com.belnofen.shopbuy.ui.activity.LoginActivity;
import com.belnofen.shopbuy.ui.activity.MainActivity;
import com.belnofen.shopbuy.ui.activity.PaySuccessActivity;
import com.belnofen.shopbuy.ui.activity.SettlementActivity;
import com.belnofen.shopbuy.ui.presenter.OrdersObservable;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import okhttp3.Call;

public class CartTest extends AppTest {

    /**
     * Each test starts with an empty cart. Both the OrdersDao rows and the OrdersObservable list
     * are reached through getInstance(), so orders left by an earlier test would otherwise show up
     * in the counts and totals.
     */
    @Before
    public void emptyCart() {
        OrdersDao.getInstance().deleteAllOrder();
        OrdersObservable.getInstance().clearOrders();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens the goods details of a period and taps "add to cart" the given number of times. */
    private static void addToCart(String id, int times) throws Exception {
        // The goods_id extra picks the period. Taps are made only once the title text shows that
        // the goods have loaded from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goods_id", id);
        final GoodsDetailsActivity a = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        waitFor(() -> text(a, R.id.tv_goods_title).length() > 0);
        for (int i = 0; i < times; i++) {
            // Each tap adds one share, and repeated taps on one period make a single cart row.
            // Tapping 107 twice therefore gives one row with a count of 2, as the first test reads
            // back.
            click(a.findViewById(R.id.btn_join_cart));
        }
    }

    private static ListView cart(MainActivity m) {
        return (ListView) m.findViewById(R.id.listView_order);
    }

    /** Row i of the cart, as laid out (the swipe row's content). */
    private static View row(MainActivity m, int i) {
        // getChildAt works on the laid-out children, so i is a position among the visible rows. It
        // matches the adapter position only while the list is not scrolled.
        return ((ViewGroup) cart(m).getChildAt(i)).getChildAt(0);
    }

    private static String total(MainActivity m) {
        // Both labels are joined into one string. For example, 107 with 2 shares plus 108 with 1
        // share at one yuan per share gives "共2件商品，合计：3元".
        return text(m, R.id.tv_total_count) + text(m, R.id.tv_total_amount);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void tap(View v) {
        // Unlike click, this only idles the main looper and does not sleep for server replies,
        // which is enough for the dialog's own keys.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the count of a row and types the number in the number dialog. */
    private static void type(MainActivity m, int i, String number) throws Exception {
        // Opens the number dialog for row i.
        click(row(m, i).findViewById(R.id.btn_count));
        Dialog d = ShadowDialog.getLatestDialog();
        // Two deletes clear the digits already shown. That is enough only while the current count
        // has at most two digits; the tests call this on counts of 1 or 2.
        tap(d.findViewById(R.id.btn_delete));
        tap(d.findViewById(R.id.btn_delete));
        for (char c : number.toCharArray()) {
            // Digit keys are found by their tag, which is the character itself. For example, "15"
            // taps the key tagged "1" and then the key tagged "5".
            tap(d.getWindow().getDecorView().findViewWithTag(String.valueOf(c)));
        }
        // Confirming goes through click, so the cart and the totals are redrawn before the caller
        // reads them.
        click(d.findViewById(R.id.btn_sure));
    }

    /** Drags a row to the left to show its menu, then taps "删除". */
    private static void swipeDelete(MainActivity m, int i) throws Exception {
        ListView list = cart(m);
        ViewGroup row = (ViewGroup) list.getChildAt(i);
        // The gesture starts 20 px inside the right edge at the row's vertical middle. It moves 60
        // px left every 10 ms for four steps, then lifts 240 px left of the start after 50 ms.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 4; k++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * k, MotionEvent.ACTION_MOVE, x - 60 * k, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x - 240, y, 0));
        // A positive scroll shows that the row slid open; otherwise the tap below would hit a
        // hidden button.
        assertTrue(row.getScrollX() > 0);
        // Child 1 of the swipe row holds the menu, and its first item is the delete entry tapped
        // here.
        click(((ViewGroup) row.getChildAt(1)).getChildAt(0));
    }

    @Test
    public void cartChangesCountsDeletesRowsAndSettlesOnlyLoggedIn() throws Exception {
        // After these calls the cart holds 107 with 2 shares and 108 with 1 share: 2 rows and 3
        // yuan.
        addToCart("107", 2);
        addToCart("108", 1);
        MainActivity m = startMain(3);
        assertEquals(2, cart(m).getAdapter().getCount());
        assertEquals("共2件商品，合计：3元", total(m));
        assertEquals("2", text(row(m, 0), R.id.btn_count));
        // Plus on 108 and minus on 107 swap the counts to 2 and 1. The total stays 3, while the
        // store now holds 2 for 108.
        click(row(m, 1).findViewById(R.id.btn_add));
        click(row(m, 0).findViewById(R.id.btn_sub));
        assertEquals("共2件商品，合计：3元", total(m));
        assertEquals(2, OrdersDao.getInstance().getExistOrderCount("108"));
        // Typing 15 for 107 gives 15 + 2 = 17.
        type(m, 0, "15");
        assertEquals("共2件商品，合计：17元", total(m));
        // Deleting the 108 row leaves 15 yuan, and getExistOrderCount answers -1 for goods no
        // longer stored. The tab badge counts rows, not shares, so it reads 1.
        swipeDelete(m, 1);
        assertEquals("共1件商品，合计：15元", total(m));
        assertEquals(-1, OrdersDao.getInstance().getExistOrderCount("108"));
        assertEquals("1", text(m, R.id.tv_cart_count));
        // No account is stored in this test, so settling opens LoginActivity.
        click(m.findViewById(R.id.btn_billing));
        next(m, LoginActivity.class);
    }

    /** The given user takes shares of a period through the app's pay call, outside the cart. */
    private static void buy(String uid, String id, int n) throws Exception {
        InventoryBean item = new InventoryBean();
        item.setId(id);
        item.setNum(n);
        final boolean[] paid = new boolean[1];
        // onError is left empty, so a failed pay leaves paid false and waitFor fails after its 200
        // tries.
        PurchaseApi.pay(uid, "money", 0, Collections.singletonList(item), new BaseCallback<Result<PayBean>>() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Result<PayBean> response) {
                // Only a status of "1" counts as paid.
                paid[0] = "1".equals(response.getSta());
            }
        });
        waitFor(() -> paid[0]);
    }

    @Test
    public void countsStopAtWhatRemainsAndSettleRefusesMoreThanLeft() throws Exception {
        // The buyer logs in before the cart is filled, so settling later reaches the server's
        // check instead of the login screen.
        UserBean buyer = login("13800000005", "111111");
        addToCart("133", 1);
        MainActivity m = startMain(3);
        // The remaining shares are read from the row label by dropping every non-digit.
        int left = Integer.parseInt(text(row(m, 0), R.id.tv_remain).replaceAll("\\D", ""));
        // One share more than remains is refused with a toast naming the limit. The row keeps its
        // count of 1, so the total stays 1 yuan.
        type(m, 0, Integer.toString(left + 1));
        assertEquals("超出剩余人次:" + left + ",请重输", lastToast());
        assertEquals("共1件商品，合计：1元", total(m));
        // Exactly the remainder is accepted. Plus then stops there, so the total is left yuan, not
        // left + 1.
        type(m, 0, Integer.toString(left));
        click(row(m, 0).findViewById(R.id.btn_add));
        assertEquals("共1件商品，合计：" + left + "元", total(m));
        // The same user buys one share outside the cart, leaving left - 1 on the server. Settling
        // the cart's left shares is then refused with the period and the new remainder, and no
        // screen opens.
        buy(buyer.getUid(), "133", 1);
        click(m.findViewById(R.id.btn_billing));
        assertEquals("(第3期)话费充值卡 50元只剩" + (left - 1) + "人次", lastToast());
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    /** Fills the cart, taps settle on the cart tab and opens the settlement page. */
    private static SettlementActivity openSettlement(String phone, String password, String id, int times) throws Exception {
        login(phone, password);
        addToCart(id, times);
        MainActivity m = startMain(3);
        click(m.findViewById(R.id.btn_billing));
        return next(m, SettlementActivity.class);
    }

    @Test
    public void settlementPaysFromBalanceAndShowsTheCodes() throws Exception {
        // 106 is added before login and stays in the cart after openSettlement adds 109 twice. The
        // payable amount is therefore 1 + 2 = 3.00, and the success page lists two rows.
        addToCart("106", 1);
        SettlementActivity s = openSettlement("13800000004", "111111", "109", 2);
        // The starting balance comes from the extra SettlementActivity was opened with, so the
        // check below does not depend on the seed values.
        double balance = Double.parseDouble(s.getIntent().getStringExtra("balance"));
        assertEquals("3.00", text(s, R.id.tv_should_pay_money));
        // This account's luck coins cover nothing, shown as 0 deductible. Balance pay is then
        // chosen, and the stored account must show the full 3 taken off.
        click(s.findViewById(R.id.layout_luck_pay));
        assertEquals("可抵扣：0元", text(s, R.id.tv_luck_tips));
        click(s.findViewById(R.id.layout_balance_pay));
        click(s.findViewById(R.id.btn_sure));
        assertEquals("支付成功", lastToast());
        assertEquals(balance - 3, Double.parseDouble(new AccountPreferenceHelper().getAccountInfos().getMoney()), 0.001);
        // A paid cart is emptied in the store.
        assertTrue(OrdersDao.getInstance().getAllOrders().isEmpty());
        PaySuccessActivity p = next(s, PaySuccessActivity.class);
        ListView bought = (ListView) p.findViewById(R.id.listview_buy_orders);
        assertEquals(2, bought.getAdapter().getCount());
        // Position 1 is the 109 row, bought twice, so its codes screen reports 2 joins.
        bought.performItemClick(bought.getChildAt(1), 1, 1);
        JoinRecordDetailsActivity codes = next(p, JoinRecordDetailsActivity.class);
        assertEquals("本期参与2人次", text(codes, R.id.tv_join_times));
        // The first row of the code grid is built straight from the adapter. Both its left and
        // center cells must hold a code, one for each of the two shares.
        View line = ((AdapterView<?>) codes.findViewById(R.id.gv_codes)).getAdapter().getView(0, null, null);
        for (int id : new int[]{R.id.tv_content_left, R.id.tv_content_center}) {
            int code = Integer.parseInt(text(line, id));
            assertTrue(code > 10000000 && code <= 10001680);
        }
        // next reads the activity that p started last, so each of the following screens is checked
        // right after its tap.
        click(p.findViewById(R.id.btn_my_join_record));
        final ListView records = ((PullToRefreshListView) next(p, JoinRecordActivity.class)
                .findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The records list loads on its own. Once more than three rows are in, the row at position
        // 1 must belong to 109.
        waitFor(() -> records.getAdapter().getCount() > 3);
        assertEquals("109", ((JoinRecordBean) records.getAdapter().getItem(1)).getShopid());
        click(p.findViewById(R.id.btn_buy_over));
        next(p, MainActivity.class);
    }

    @Test
    public void luckCoinsPayBeforeTheBalance() throws Exception {
        // A 107 share costs 1 yuan, and paying it with luck coins takes 100 of them, e.g. 500
        // become 400. The balance string must stay exactly as it was passed in.
        SettlementActivity s = openSettlement("13800000001", "123456", "107", 1);
        int luck = Integer.parseInt(s.getIntent().getStringExtra("luck"));
        String balance = s.getIntent().getStringExtra("balance");
        click(s.findViewById(R.id.layout_luck_pay));
        click(s.findViewById(R.id.btn_sure));
        assertEquals("支付成功", lastToast());
        assertEquals(String.valueOf(luck - 100), new AccountPreferenceHelper().getAccountInfos().getScore());
        assertEquals(balance, new AccountPreferenceHelper().getAccountInfos().getMoney());
    }

    @Test
    public void settleAndPayRefusalsReachTheUser() throws Exception {
        login("13800000002", "654321");
        // Goods 121 is a period that has ended, so settling is refused before any screen opens.
        addToCart("121", 1);
        MainActivity m = startMain(3);
        click(m.findViewById(R.id.btn_billing));
        assertEquals("(第2期)三只松鼠 坚果零食小包装已结束，请参与最新一期", lastToast());
        assertNull(shadowOf(m).getNextStartedActivity());
        // @Before runs only once per test, so the cart is cleared by hand between the two halves.
        emptyCart();
        // Six shares of 107 cost more than this account's balance.
        SettlementActivity s = openSettlement("13800000002", "654321", "107", 6);
        // Confirming before picking a payment method is refused first.
        click(s.findViewById(R.id.btn_sure));
        assertEquals("请选择支付方式", lastToast());
        click(s.findViewById(R.id.layout_balance_pay));
        click(s.findViewById(R.id.btn_sure));
        assertEquals("支付失败：余额不足，请先充值", lastToast());
        assertNull(shadowOf(s).getNextStartedActivity());
        // A refused payment leaves the cart as it was.
        assertEquals(6, OrdersDao.getInstance().getExistOrderCount("107"));
    }
}
