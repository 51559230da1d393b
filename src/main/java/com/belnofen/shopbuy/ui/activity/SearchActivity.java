/*
 * Searches goods by keyword and lists the hits; tapping a hit opens GoodsDetailsActivity for that
 * goods id. A search starts either from the typed keyword via the search button or, once at
 * creation, from a bannertitle extra. Both paths share mListGoods, the adapter over it and the
 * mIsRequesting flag. The flag lets only one search run at a time and is cleared on either
 * callback.
 */
package com.belnofen.shopbuy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.GoodsApi;
import com.belnofen.shopbuy.bean.GoodsBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.ui.adapter.GoodsListAdapter;
import com.belnofen.shopbuy.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchActivity extends AppCompatActivity {
    @Bind(R.id.listview_search_goods)
    ListView mListGoodsView;

    @Bind(R.id.edt_key_word)
    EditText mKeyWordEdt;

    /**
     * Backing list of mAdapter. It is created before binding and is cleared and refilled in place,
     * never replaced, so the adapter keeps seeing it.
     */
    private ArrayList<GoodsBean> mListGoods;
    private GoodsListAdapter mAdapter;
    /**
     * Set before a search is sent and reset in both onError and onResponse. While it is true,
     * further searches from either path are ignored rather than queued.
     */
    private boolean mIsRequesting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mListGoods = new ArrayList<>();
        ButterKnife.bind(this);
        initView();
        // 获取首页Banner 中的标题
        String searchTitle = getIntent().getStringExtra("bannertitle");
        // An empty or missing extra means no automatic search, and the list starts empty.
        if(!TextUtils.isEmpty(searchTitle)) {
            searchByTitle(searchTitle);
        }
    }

    private void initView() {
        mAdapter = new GoodsListAdapter(this, mListGoods);
        mListGoodsView.setAdapter(mAdapter);
        mListGoodsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this, GoodsDetailsActivity.class);
                // Uses position as an index into mListGoods, the list the adapter shows.
                intent.putExtra("goods_id", mListGoods.get(position).getId());
                intent.putExtra("islatest", true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_search)
    public void onSearchClicked() {
        // Trimmed, so a keyword of only spaces counts as empty and nothing is sent.
        String keyword = mKeyWordEdt.getText().toString().trim();
        if(!TextUtils.isEmpty(keyword) && !mIsRequesting) {
            mIsRequesting = true;
            GoodsApi.searchGoodsByKeyWord(keyword, new BaseCallback<Result<List<GoodsBean>>>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast("没有网络");
                    mIsRequesting = false;
                }

                @Override
                public void onResponse(Result<List<GoodsBean>> response) {
                    // Cleared before the status check, so a failed status still allows a new
                    // search.
                    mIsRequesting = false;
                    if("1".equals(response.getSta())) {
                        // A successful reply replaces the previous results rather than adding to
                        // them.
                        mListGoods.clear();
                        mListGoods.addAll(response.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast("查询失败：" + response.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Same flow as onSearchClicked, but it uses the given title and does no emptiness check here;
     * onCreate checks the title first.
     */
    private void searchByTitle(String title) {
        if(!mIsRequesting) {
            mIsRequesting = true;
            GoodsApi.searchGoodsByKeyWord(title, new BaseCallback<Result<List<GoodsBean>>>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast("没有网络");
                    mIsRequesting = false;
                }

                @Override
                public void onResponse(Result<List<GoodsBean>> response) {
                    mIsRequesting = false;
                    if("1".equals(response.getSta())) {
                        mListGoods.clear();
                        mListGoods.addAll(response.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast("查询失败：" + response.getMsg());
                    }
                }
            });
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

}
