/*
 * Robolectric tests for the account screens. The first test checks the message each form shows for
 * input it rejects locally. The second checks the messages shown for refusals after signing in.
 * Both drive real activities through refused, which types values, taps a button, waits for a
 * toast, and then checks that the screen did not finish.
 */
package com.belnofen.shopbuy;

import static com.belnofen.shopbuy.MineTest.mine;
import static com.belnofen.shopbuy.MineTest.open;
import static com.belnofen.shopbuy.MineTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.belnofen.shopbuy.bean.AddressBean;
import com.belnofen.shopbuy.bean.MySharedBean;
import com.belnofen.shopbuy.ui.activity.AddressEditActivity;
import com.belnofen.shopbuy.ui.activity.LoginActivity;
import com.belnofen.shopbuy.ui.activity.ModifyMyDataActivity;
import com.belnofen.shopbuy.ui.activity.ModifyPasswordActivity;
import com.belnofen.shopbuy.ui.activity.RechargeActivity;
import com.belnofen.shopbuy.ui.activity.ShareGoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountFormsTest extends AppTest {

    /**
     * Builds the activity with one extra and runs setup(), which takes it through create, start
     * and resume. Screens that need no extra receive an empty key with a null value.
     */
    private static <T extends Activity> T screen(Class<T> type, String key, java.io.Serializable extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, extra);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Fills the fields (id, text, id, text ...), taps the button and expects the screen to stay with the toast. */
    private static void refused(Activity a, int button, String toast, Object... fields) throws Exception {
        // The fields alternate between a view id and its text; for example, (R.id.et_phone, "")
        // types an empty phone. Fields not listed keep whatever earlier calls typed.
        for (int i = 0; i < fields.length; i += 2) {
            type(a, (Integer) fields[i], (String) fields[i + 1]);
        }
        // Cleared before the tap, so the awaited toast is the one this tap produced and not one
        // left from the previous case.
        ShadowToast.reset();
        click(a.findViewById(button));
        waitFor(() -> lastToast() != null);
        assertEquals(toast, lastToast());
        // A refused form must not finish its activity.
        assertFalse(a.isFinishing());
    }

    @Test
    public void formsRefuseWhatTheyCheck() throws Exception {
        LoginActivity login = screen(LoginActivity.class, "", null);
        String badPhone = login.getString(R.string.phonenumber_not_matched);
        String shortPassword = login.getString(R.string.password_invalid);
        int phone = R.id.et_phone, password = R.id.et_password;
        // The cases build on one another. The second call changes only the phone and keeps
        // password 123456. The fourth keeps the well-formed phone from the third and types a
        // five-character password.
        refused(login, R.id.btn_login, "手机号不能为空", phone, "", password, "123456");
        refused(login, R.id.btn_login, badPhone, phone, "12800000001");
        refused(login, R.id.btn_login, "密码不能为空", phone, "13800000001", password, "");
        refused(login, R.id.btn_login, shortPassword, password, "12345");

        ModifyPasswordActivity p = screen(ModifyPasswordActivity.class, "account_uid", "5");
        refused(p, R.id.btn_true, shortPassword, R.id.et_password_old, "111", R.id.et_password_new, "222222",
                R.id.et_password_reenter, "222222");
        // The new password 222222 remains from the previous call, so only the re-entered 333333
        // differs from it.
        refused(p, R.id.btn_true, login.getString(R.string.different_password_hint), R.id.et_password_old, "111111",
                R.id.et_password_reenter, "333333");

        ModifyMyDataActivity d = screen(ModifyMyDataActivity.class, "", null);
        refused(d, R.id.title_right_textview, "昵称不能为空", R.id.edt_nick, "");
        refused(d, R.id.title_right_textview, "身份证号输入有误", R.id.edt_nick, "小芳", R.id.edt_card, "3301001990");

        RechargeActivity r = screen(RechargeActivity.class, "account_uid", "6");
        refused(r, R.id.btn_recharge_submit, "请输入充值金额", R.id.et_recharge_money, "");
        // Both an empty amount and zero get the same prompt.
        refused(r, R.id.btn_recharge_submit, "请输入充值金额", R.id.et_recharge_money, "0");

        AddressEditActivity a = screen(AddressEditActivity.class, "addressBean", new AddressBean());
        refused(a, R.id.btn_save, "收件人不能为空", R.id.et_mine_name, "");
        refused(a, R.id.btn_save, badPhone, R.id.et_mine_name, "阿芳", R.id.et_mine_number, "1380000000");

        ShareGoodsActivity s = screen(ShareGoodsActivity.class, "share_bean", new MySharedBean());
        // A title consisting of a single space counts as empty.
        refused(s, R.id.btn_commit, "标题不能为空", R.id.edt_title, " ");
    }

    @Test
    public void screensShowTheServersRefusals() throws Exception {
        LoginActivity login = screen(LoginActivity.class, "", null);
        refused(login, R.id.btn_login, "手机号或密码错误", R.id.et_phone, "13800000002", R.id.et_password, "123456");

        // login is inherited through AppTest. Each scenario signs in to a different account before
        // opening its screen through mine() and open.
        login("13800000005", "111111");
        refused(open(mine().get(), R.id.layout_my_password, ModifyPasswordActivity.class), R.id.btn_true, "原密码错误",
                R.id.et_password_old, "999999", R.id.et_password_new, "333333", R.id.et_password_reenter, "333333");

        login("13800000006", "111111");
        refused(open(mine().get(), R.id.btn_recharge, RechargeActivity.class), R.id.btn_recharge_submit, "未支付",
                R.id.et_recharge_money, "10");
    }
}
