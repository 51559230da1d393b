/*
 * Tests the account tab and the screens it opens. These range from logged-out entries that must
 * lead to login, through records, recharge, password and address, to profile editing. ShareTest
 * also uses the static helpers. mine keeps the activity controller so resume can replay a return
 * from another screen. open clicks an entry and takes the screen it started, rows removes the
 * header wrapper so indices and counts cover data rows only, and pick writes a fresh PNG and
 * drives the image picker back to its caller. The password test sets the old password back before
 * it ends.
 */
package com.belnofen.shopbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnofen.shopbuy.bean.RechargeBean;
import com.belnofen.shopbuy.bean.UserBean;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.preference.AccountPreferenceHelper;
import com.belnofen.shopbuy.ui.activity.AddressEditActivity;
import com.belnofen.shopbuy.ui.activity.AwardsRecordActivity;
import com.belnofen.shopbuy.ui.activity.CommonProblemActivity;
import com.belnofen.shopbuy.ui.activity.JoinRecordActivity;
import com.belnofen.shopbuy.ui.activity.LoginActivity;
import com.belnofen.shopbuy.ui.activity.MainActivity;
import com.belnofen.shopbuy.ui.activity.MessageListActivity;
import com.belnofen.shopbuy.ui.activity.ModifyMyDataActivity;
import com.belnofen.shopbuy.ui.activity.ModifyPasswordActivity;
import com.belnofen.shopbuy.ui.activity.RechargeActivity;
import com.belnofen.shopbuy.ui.activity.RechargeRecordActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Scanner;

import multi_image_selector.MultiImageSelectorActivity;

public class MineTest extends AppTest {

    // ---- helpers the account and share tests share

    /** The Mine tab, kept as a controller so it can be resumed as on returning from a screen. */
    static ActivityController<MainActivity> mine() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().changeTabTo(4);
        settle(0);
        return c;
    }

    static void resume(ActivityController<?> c) throws Exception {
        // Pausing and then resuming runs onPause and onResume. The tab can then refresh the
        // account it shows, which the tests check right after.
        c.pause().resume();
        settle(0);
    }

    static <T extends Activity> T open(final Activity from, int id, Class<T> type) throws Exception {
        click(from.findViewById(id));
        // The wait polls until a started intent is pending, so a screen that starts only after a
        // reply is not missed before next takes it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** The rows of a (pull-to-refresh) list, without its header and footer. */
    static ListAdapter rows(Activity a, int id) {
        View v = a.findViewById(id);
        ListAdapter adapter = (v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView()
                : (ListView) v).getAdapter();
        // Unlike ListsTest.rows, this returns the adapter itself. With the header wrapper removed,
        // getItem(0) is the first data row and getCount covers data rows only.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * 小明's record screen: the other tab is tapped before the first tab's reply comes in; once both
     * replies are in, the first tab is tapped again and its rows are taken before any new reply.
     */
    static ListAdapter firstTabAfterAnEarlySwitch(Class<? extends Activity> type, int other, int first) throws Exception {
        ActivityController<? extends Activity> c = created(type, "account_uid", login("13800000001", "123456").getUid());
        // The other tab is clicked while the screen is only created, before start and resume.
        c.get().findViewById(other).performClick();
        c.start().postCreate(null).resume().visible();
        settle(500);
        c.get().findViewById(first).performClick();
        return rows(c.get(), R.id.pull_refresh_list);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Picks a fresh picture on the storage through the picker that the given screen has started. */
    static void pick(Activity from) throws Exception {
        // The nanoTime suffix gives each call a new file name, so two picks in one test choose two
        // different files.
        File file = new File(Environment.getExternalStorageDirectory(), "pic" + System.nanoTime() + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // The file is written before next builds the picker, so the picker's list can include it.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        MultiImageSelectorActivity picker = next(from, MultiImageSelectorActivity.class);
        // The picker's layout is taken by position. The root is the first child of the content
        // view; its child 0 is the image list and its child 1 is the button clicked when a pick
        // does not finish the screen.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        int i = 0;
        // Adapter items are compared with the file name. The scan runs past the end if the file is
        // not listed.
        while (!file.getName().equals(list.getAdapter().getItem(i))) {
            i++;
        }
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // A pick may finish the picker by itself; the second root child is clicked only when it
        // did not.
        if (!picker.isFinishing()) {
            click(root.getChildAt(1));
        }
        // Robolectric does not deliver the picker's result by itself, so the result code and
        // intent are handed to the caller here, together with the intent that started the picker.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        settle(0);
    }

    // ---- tests

    @Test
    public void loggedOutEntriesOpenLoginWhichShowsTheAccount() throws Exception {
        ActivityController<MainActivity> c = mine();
        LoginActivity login = null;
        // Each entry is clicked while logged out and must open LoginActivity. Only the screen from
        // the last entry is filled in.
        for (int id : new int[]{R.id.btn_login, R.id.layout_unlogin, R.id.layout_join_record, R.id.layout_award_record,
                R.id.layout_my_share, R.id.layout_recharge_record, R.id.layout_my_message, R.id.layout_receipt_addr,
                R.id.layout_my_password, R.id.layout_common_problem}) {
            login = open(c.get(), id, LoginActivity.class);
        }
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        // No value in the account_pre preferences may equal the typed password.
        assertFalse(login.getSharedPreferences("account_pre", 0).getAll().containsValue("123456"));
        resume(c);
        assertEquals("小明", text(c.get(), R.id.tv_user_name));
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.layout_balane).getVisibility());
    }

    @Test
    public void mineTabShowsAccountRecordsAndLogsOut() throws Exception {
        UserBean user = login("13800000001", "123456");
        // A signature is saved locally so the logout step can check that it is cleared to an empty
        // string.
        user.setQianming("天天开心");
        new AccountPreferenceHelper().saveAccountInfos(user);
        MainActivity main = mine().get();
        assertEquals("小明", text(main, R.id.tv_user_name));
        // The balance is shown as the account's money followed by 元.
        assertEquals(user.getMoney() + "元", text(main, R.id.tv_user_balance));
        assertEquals(user.getScore(), text(main, R.id.tv_user_score));
        assertEquals(View.VISIBLE, main.findViewById(R.id.civ_portrait).getVisibility());

        final JoinRecordActivity join = open(main, R.id.layout_join_record, JoinRecordActivity.class);
        waitFor(() -> rows(join, R.id.pull_refresh_list).getCount() > 0);
        final AwardsRecordActivity awards = open(main, R.id.layout_award_record, AwardsRecordActivity.class);
        waitFor(() -> rows(awards, R.id.pull_refresh_list).getCount() >= 2);
        final MessageListActivity messages = open(main, R.id.layout_my_message, MessageListActivity.class);
        waitFor(() -> rows(messages, R.id.lv_messages).getCount() > 0);

        final RechargeRecordActivity records = open(main, R.id.layout_recharge_record, RechargeRecordActivity.class);
        waitFor(() -> rows(records, R.id.pull_refresh_list).getCount() >= 2);
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // rowText reads the first data row. A recharge row must start with +, and after the switch
        // to the expense tab the row must start with -.
        assertTrue(rowText(list, R.id.tv_recharge_sum).startsWith("+"));
        click(records.findViewById(R.id.mine_recharge_expense));
        waitFor(() -> rows(records, R.id.pull_refresh_list).getCount() > 0);
        assertTrue(rowText(list, R.id.tv_recharge_sum).startsWith("-"));

        AddressEditActivity address = open(main, R.id.layout_receipt_addr, AddressEditActivity.class);
        assertEquals("天河路100号", text(address, R.id.et_particular_address));

        CommonProblemActivity problems = open(main, R.id.layout_common_problem, CommonProblemActivity.class);
        String url = shadowOf((WebView) problems.findViewById(R.id.wv_common_problem)).getLastLoadedUrl();
        assertEquals(NetConstants.COMMON_PROBLEM_URL, url);
        // The page at that URL is actually fetched and must contain 常见问题, so this step needs the
        // URL to be reachable.
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("常见问题"));

        click(main.findViewById(R.id.layout_my_logout));
        waitFor(() -> "已退出登录".equals(lastToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_unlogin).getVisibility());
        assertEquals("", new AccountPreferenceHelper().getAccountInfos().getQianming());
        // After logout, the join record entry must lead to login again.
        open(main, R.id.layout_join_record, LoginActivity.class);
    }

    @Test
    public void rechargeRecordsStayUnderTheTabTheyWereAskedFor() throws Exception {
        ListAdapter rows = firstTabAfterAnEarlySwitch(RechargeRecordActivity.class, R.id.mine_recharge_expense,
                R.id.mine_recharge_detail);
        assertTrue(rows.getCount() > 0);
        for (int i = 0; i < rows.getCount(); i++) {
            // Every row must have content 在线支付. No row from the expense tab, which was asked for
            // first, may be left under the detail tab.
            assertEquals("在线支付", ((RechargeBean) rows.getItem(i)).getContent());
        }
    }

    private static String rowText(ListView list, int id) {
        ListAdapter a = list.getAdapter();
        // The wrapping adapter is asked for position getHeaderViewsCount(), which is the first
        // data row, and builds a fresh view for it.
        return ((TextView) a.getView(list.getHeaderViewsCount(), null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void rechargeGrowsTheBalance() throws Exception {
        UserBean user = login("13800000006", "111111");
        ActivityController<MainActivity> c = mine();
        RechargeActivity recharge = open(c.get(), R.id.btn_recharge, RechargeActivity.class);
        type(recharge, R.id.et_recharge_money, "10");
        // The server is set to accept the payment only around this click. finally resets it even
        // when the wait fails.
        server.setRechargePays(true);
        try {
            click(recharge.findViewById(R.id.btn_recharge_submit));
            waitFor(recharge::isFinishing);
        } finally {
            server.setRechargePays(false);
        }
        resume(c);
        // BigDecimal keeps the decimal text exact, scale included: "5.50" plus TEN gives "15.50".
        String money = new BigDecimal(user.getMoney()).add(BigDecimal.TEN).toString();
        assertEquals(money + "元", text(c.get(), R.id.tv_user_balance));
        // A fresh login checks the money stored on the server, not only what the screen shows.
        assertEquals(money, login("13800000006", "111111").getMoney());
    }

    /** Opens the password screen of the logged-in account and submits the three fields. */
    static ModifyPasswordActivity changePassword(String old, String newPassword, String again) throws Exception {
        // Expects a logged-in account; when logged out, this entry opens LoginActivity instead.
        ModifyPasswordActivity p = open(mine().get(), R.id.layout_my_password, ModifyPasswordActivity.class);
        type(p, R.id.et_password_old, old);
        type(p, R.id.et_password_new, newPassword);
        type(p, R.id.et_password_reenter, again);
        click(p.findViewById(R.id.btn_true));
        return p;
    }

    @Test
    public void passwordChangeTakesTheNewPassword() throws Exception {
        login("13800000005", "111111");
        ModifyPasswordActivity p = changePassword("111111", "222222", "222222");
        waitFor(p::isFinishing);
        assertEquals("密码修改成功", lastToast());
        // Logging in with the new password must succeed for that account, whose uid is 5.
        assertEquals("5", login("13800000005", "222222").getUid());
        // The password is changed back so the account keeps its original password for other tests.
        waitFor(changePassword("222222", "111111", "111111")::isFinishing);
    }

    @Test
    public void receiptAddressIsSaved() throws Exception {
        login("13800000006", "111111");
        MainActivity main = mine().get();
        AddressEditActivity a = open(main, R.id.layout_receipt_addr, AddressEditActivity.class);
        int[] ids = {R.id.et_mine_name, R.id.et_mine_number, R.id.et_mine_province, R.id.et_mine_city,
                R.id.et_mine_area, R.id.et_particular_address, R.id.et_particular_postcode};
        String[] values = {"阿芳", "13800000006", "浙江省", "杭州市", "西湖区", "文三路1号", "310000"};
        for (int i = 0; i < ids.length; i++) {
            type(a, ids[i], values[i]);
        }
        click(a.findViewById(R.id.btn_save));
        waitFor(a::isFinishing);
        assertEquals("收货地址已保存", lastToast());
        // A newly opened screen must show the saved values.
        a = open(main, R.id.layout_receipt_addr, AddressEditActivity.class);
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], text(a, ids[i]));
        }
    }

    @Test
    public void editMyDataSetsNameAndIdOnceAndUploadsPortrait() throws Exception {
        login("13800000006", "111111");
        ActivityController<MainActivity> c = mine();
        final ModifyMyDataActivity d = open(c.get(), R.id.civ_portrait, ModifyMyDataActivity.class);
        click(d.findViewById(R.id.sdv_portrait));
        pick(d);
        // Waits until the stored portrait path differs from photo/u6.png, the value the test
        // treats as this account's portrait before the upload.
        waitFor(() -> !"photo/u6.png".equals(new AccountPreferenceHelper().getAccountInfos().getImg()));
        type(d, R.id.edt_nick, "芳芳");
        type(d, R.id.edt_name, "李芳");
        type(d, R.id.edt_card, "330100199001011234");
        type(d, R.id.edt_signature, "好运");
        click(d.findViewById(R.id.title_right_textview));
        waitFor(d::isFinishing);
        resume(c);
        assertEquals("芳芳", text(c.get(), R.id.tv_user_name));
        ModifyMyDataActivity again = open(c.get(), R.id.civ_portrait, ModifyMyDataActivity.class);
        assertEquals("李芳", text(again, R.id.edt_name));
        // Once set, the real name and ID card fields can no longer be edited.
        assertFalse(again.findViewById(R.id.edt_name).isEnabled());
        assertFalse(again.findViewById(R.id.edt_card).isEnabled());
        String portrait = new AccountPreferenceHelper().getAccountInfos().getImg();
        UserBean saved = login("13800000006", "111111");
        // A fresh login confirms that the server holds the new portrait, ID number and signature.
        assertEquals(saved.getImg(), portrait);
        assertEquals("330100199001011234", saved.getIdNumber());
        assertEquals("好运", saved.getQianming());
        assertNotEquals("photo/u6.png", portrait);
    }
}
