/*
 * Dialog with a numeric keypad for entering a quantity. Digit buttons append their tag text to a
 * StringBuilder that is mirrored in the text view, delete removes the last digit, and sure parses
 * the number, rejecting it with a toast if it exceeds the remaining count, otherwise reporting it
 * to the listener and dismissing. setCurrentCount writes to the bound text view, so it only works
 * after onCreate has bound the views.
 */
package com.belnofen.shopbuy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.utils.ToastUtils;

/**
 * 自定义的小键盘输入数量的Dialog
 *
 */
public class EnterNumberDialog extends Dialog {
    @Bind(R.id.tv_enter_text)
    TextView mEnterNumberTv;

    /**
     * Defaults to 0 if never set, so any positive entry is then rejected.
     */
    private int mRemainCount;
    private int mCurrentCount;
    private StringBuilder mQuantityBuilder;
    private OnSureClickedListener mListener;

    public EnterNumberDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    public EnterNumberDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_enter_number);
        ButterKnife.bind(this);
        mQuantityBuilder = new StringBuilder();

    }

    @OnClick(R.id.btn_sure)
    public void onSureClicked() {
        // With no listener or empty input the dialog just dismisses without a callback.
        if (mListener != null && !TextUtils.isEmpty(mQuantityBuilder)) {
            // The nine-digit cap keeps this within int range: 999,999,999 is below 2,147,483,647.
            int enterCount = Integer.parseInt(mQuantityBuilder.toString());
            // E.g. remaining 5 and input 7 shows the toast and leaves the dialog open for
            // re-entry.
            if (enterCount > mRemainCount) {
                ToastUtils.showToastInCenter(getContext(), "超出剩余人次:" + mRemainCount + ",请重输");
                return;
            }
            mListener.onSureClicked(enterCount);
        }
        dismiss();
    }

    @Override
    @OnClick(R.id.btn_cancel)
    public void cancel() {
        dismiss();
    }

    @OnClick({R.id.btn_num_0, R.id.btn_num_1, R.id.btn_num_2, R.id.btn_num_3,
            R.id.btn_num_4, R.id.btn_num_5,R.id.btn_num_6,R.id.btn_num_7, R.id.btn_num_8,
            R.id.btn_num_9})
    public void onNumberClicked(View view) {
        // Each digit button's tag string supplies the digit appended.
        String num = (String) view.getTag();
        int quantityLength = 9;
        if (mQuantityBuilder.length() < quantityLength) {
            mQuantityBuilder.append(num);
            mEnterNumberTv.setText(mQuantityBuilder);
        }
    }

    @OnClick(R.id.btn_delete)
    public void deleteOneNumber() {
        // Guards against deleting from empty input.
        if (!TextUtils.isEmpty(mQuantityBuilder) && mQuantityBuilder.length() > 0) {
            mQuantityBuilder.deleteCharAt(mQuantityBuilder.length() - 1);
            mEnterNumberTv.setText(mQuantityBuilder);
        }
    }

    public void setRemainingQuantity(int quantity) {
        mRemainCount = quantity;
    }

    public void setOnSureClickedListener(OnSureClickedListener listener) {
        mListener = listener;
    }

    public void setCurrentCount(int currentCount) {
        mCurrentCount = currentCount;
        mEnterNumberTv.setText(Integer.toString(currentCount));
        mQuantityBuilder = new StringBuilder(Integer.toString(currentCount));
    }

    public interface OnSureClickedListener {
        void onSureClicked(int selectedQuantity);
    }
}
