package com.belnofen.shopbuy;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.belnofen.shopbuy.ui.activity.MainActivity;

import org.junit.Test;

public class HomeTest extends AppTest {

    @Test
    public void homeTabShowsPopularGoods() throws Exception {
        final MainActivity activity = startMain(0);
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recycler_popular)).getAdapter().getItemCount() > 0);
        assertTrue(activity.mListCategory.size() >= 8);
    }
}
