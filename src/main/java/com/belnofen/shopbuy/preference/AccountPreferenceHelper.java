/*
 * Persists the logged-in account in a private SharedPreferences file named account_pre, opened
 * through the application instance when the helper is constructed. Login stores only the phone.
 * saveAccountInfos copies a UserBean field by field into string keys, and getAccountInfos reads
 * the same keys back into a new UserBean, with empty strings for anything missing. Smaller methods
 * update the portrait, the balance and score, or the captain selection flag. Every write builds
 * its own Editor and ends with commit, so the keys a method touches are written together before it
 * returns.
 */
package com.belnofen.shopbuy.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.belnofen.shopbuy.BaseApplication;
import com.belnofen.shopbuy.bean.UserBean;

public class AccountPreferenceHelper
{
    private static final String PREFERENCES = "account_pre";
    /**
     * Every instance opens the same named file, so separate helpers read and write the same
     * account data.
     */
    private       SharedPreferences mPreferences;
    private final String            ACCOUNT_PHONE = "account_phone_pre";
    private final String            ACCOUNT_PASS  = "account_pass_pre";
    private final String            IS_CAPTAION   = "is_captain";

    public AccountPreferenceHelper()
    {
        mPreferences = BaseApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * 保持登录的phone，password不保存
     *
     * @param phone    phone
     * @param password password
     */
    public boolean putLoingAccountAndPass(String phone, String password)
    {
        // commit writes synchronously, and its boolean result is returned to the caller.
        Editor editor = mPreferences.edit();
        editor.putString(ACCOUNT_PHONE, phone);
        // The password key is removed rather than written, so getLoginAccountAndPass always
        // reports an empty password after this call.
        editor.remove(ACCOUNT_PASS);
        return editor.commit();
    }

    /**
     * 获取登录的phone和password（password不保存，为空）
     */
    public String[] getLoginAccountAndPass()
    {
        // Index 0 holds the phone and index 1 the password; a key that was never written yields an
        // empty string.
        String phone = mPreferences.getString(ACCOUNT_PHONE, "");
        String password = mPreferences.getString(ACCOUNT_PASS, "");
        return new String[]{phone, password};
    }

    /**
     * 会长精选是否选中
     */
    public boolean isCaptainSelected()
    {
        // Defaults to true when setIsCaptaion has never been called.
        return mPreferences.getBoolean(IS_CAPTAION, true);
    }

    /**
     * 设置会长精选
     */
    public boolean setIsCaptaion(boolean isCaptaion)
    {
        Editor editor = mPreferences.edit();
        editor.putBoolean(IS_CAPTAION, isCaptaion);
        return editor.commit();
    }

    /**
     * 保存登录成功用户信息
     *
     * @param accountBean UserBean
     */
    public boolean saveAccountInfos(UserBean accountBean)
    {
        Editor editor = mPreferences.edit();
        // These key names must match the ones read in getAccountInfos and in the single-value
        // getters below, or the values will read back as empty strings.
        editor.putString("account_token", accountBean.getToken());
        editor.putString("account_uid", accountBean.getUid());
        editor.putString("account_username", accountBean.getUsername());
        editor.putString("account_mobile", accountBean.getMobile());
        // Removing this key means getAccountInfos fills the password with an empty string after
        // every save.
        editor.remove("account_password");
        editor.putString("account_img", accountBean.getImg());
        editor.putString("account_money", accountBean.getMoney());
        editor.putString("account_score", accountBean.getScore());
        editor.putString("account_email", accountBean.getEmail());
        editor.putString("account_fullname", accountBean.getTurename());
        editor.putString("account_signatrue", accountBean.getQianming());
        editor.putString("account_idnumber", accountBean.getIdNumber());
        return editor.commit();
    }

    public UserBean getAccountInfos()
    {
        UserBean accountBean = new UserBean();
        accountBean.setToken(mPreferences.getString("account_token", ""));
        accountBean.setMobile(mPreferences.getString("account_mobile", ""));
        accountBean.setUsername(mPreferences.getString("account_username", ""));
        accountBean.setPassword(mPreferences.getString("account_password", ""));
        accountBean.setImg(mPreferences.getString("account_img", ""));
        accountBean.setUid(mPreferences.getString("account_uid", ""));
        accountBean.setMoney(mPreferences.getString("account_money", ""));
        accountBean.setScore(mPreferences.getString("account_score", ""));
        accountBean.setEmail(mPreferences.getString("account_email", ""));
        accountBean.setTurename(mPreferences.getString("account_fullname", ""));
        accountBean.setQianming(mPreferences.getString("account_signatrue", ""));
        accountBean.setIdNumber(mPreferences.getString("account_idnumber", ""));

        return accountBean;
    }

    /**
     * 清除用户信息
     */
    public void cleanAccountInfos()
    {
        // The puts are written as empty strings here, but the clear on the same editor is applied
        // before them at commit.
        Editor editor = mPreferences.edit();
        editor.putString(ACCOUNT_PASS, "");
        editor.putString(ACCOUNT_PHONE, "");
        editor.putString("account_token", "");
        editor.putString("account_uid", "");
        editor.putString("account_username", "");
        editor.putString("account_mobile", "");
        editor.putString("account_password", "");
        editor.putString("account_img", "");
        editor.putString("account_money", "");
        editor.putString("account_score", "");
        // After the commit, only the keys put above remain, each as an empty string. Every other
        // key, such as is_captain, the email or the id number, is deleted, so isCaptainSelected
        // falls back to true.
        editor.clear();
        editor.commit();
    }

    /**
     * 更改用户头像
     */
    public void saveAccountPortrait(String imgStr)
    {
        Editor editor = mPreferences.edit();
        // Only the portrait key changes; every other stored field keeps its value.
        editor.putString("account_img", imgStr);
        editor.commit();
    }

    /**
     * 更改用户余额
     */
    public void saveAccountAmount(String amount, String score)
    {
        Editor editor = mPreferences.edit();
        // The amount goes to account_money and the score to account_score, the same keys
        // saveAccountInfos uses for getMoney and getScore.
        editor.putString("account_money", amount);
        editor.putString("account_score", score);
        editor.commit();
    }

    /***获取用户token***/
    public String getToken()
    {
        return mPreferences.getString("account_token", "");
    }

    /***获取用户头像***/
    public String getAvatar()
    {
        return mPreferences.getString("account_img", "");
    }

    /***获取用户昵称***/
    public String getNickName()
    {
        return mPreferences.getString("account_username", "");
    }

    /**
     * 获取账号id
     */
    public String getAccountId()
    {
        return mPreferences.getString("account_uid", "");
    }

    /**
     * 获取获取用户上次登录时间
     */
    public String getAccountTime()
    {
        return mPreferences.getString("account_time", "");
    }


}
