/*
 * Robolectric tests of the home tab and the keyword search screen, run through AppTest's helpers
 * and ListsTest's list, rows and text. homeTab visits each home section in turn (banner, category
 * grid, newest link, popular list, announced strip, shares strip) and checks the screen or list
 * each one leads to. Whenever a click has moved to another tab, it calls changeTabTo(0) and
 * settles before the next lookup. assertResults serves both tests.
 */
package com.belnofen.shopbuy;

import static com.belnofen.shopbuy.ListsTest.list;
import static com.belnofen.shopbuy.ListsTest.rows;
import static com.belnofen.shopbuy.ListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belnofen.shopbuy.bean.GoodsBean;
import com.belnofen.shopbuy.ui.activity.AnnouncedDetailActivity;
import com.belnofen.shopbuy.ui.activity.GoodsDetailsActivity;
import com.belnofen.shopbuy.ui.activity.MainActivity;
import com.belnofen.shopbuy.ui.activity.SearchActivity;
import com.belnofen.shopbuy.ui.activity.ShareOrderDetailsActivity;
import com.belnofen.shopbuy.ui.activity.ShareOrderListActivity;
import com.belnofen.shopbuy.ui.activity.UnAnnouncedDetailActivity;

import org.junit.Test;

public class HomeTest extends AppTest {

    @Test
    public void homeTab() throws Exception {
        MainActivity main = startMain(0);
        final RecyclerView popular = (RecyclerView) main.findViewById(R.id.recycler_popular);
        // The home sections read below are filled from loaded data, so the test first waits until
        // the popular list holds items.
        waitFor(() -> popular.getAdapter().getItemCount() > 0);
        settle(100);

        // The banner's first child is its page container, and that container's first child is the
        // slide clicked. The search screen gets the slide's title as the bannertitle extra, and
        // its results must contain that title.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        click(pager.getChildAt(0));
        SearchActivity search = next(main, SearchActivity.class);
        String slide = search.getIntent().getStringExtra("bannertitle");
        assertResults(search, slide);

        ViewGroup categories = (ViewGroup) main.findViewById(R.id.layout_categories);
        // Clicks entry 2 of row 1 of the category grid. The next assertion expects this to select
        // the category at index 6 of mListCategory and show its name in the goods list header.
        click(((ViewGroup) categories.getChildAt(1)).getChildAt(2));
        waitFor(() -> rows(list(main, R.id.pull_refresh_list)) > 0);
        assertEquals(main.mListCategory.get(6).getName(), text(main, R.id.tv_category));
        // A single category must yield fewer rows than the 10 of a full unfiltered page, which is
        // checked below.
        assertTrue(rows(list(main, R.id.pull_refresh_list)) < 10);

        // The category click left the home tab, so the home tab is selected again and settled
        // before more home views are looked up.
        main.changeTabTo(0);
        settle(0);
        click(main.findViewById(R.id.tv_newest));
        waitFor(() -> rows(list(main, R.id.pull_refresh_list)) == 10);
        assertEquals("全部商品", text(main, R.id.tv_category));
        assertEquals("最新", text(main, R.id.tv_sort));
        // mNewest must be null once the goods list shows all goods sorted by newest.
        assertNull(main.mNewest);

        main.changeTabTo(0);
        settle(0);
        final RecyclerView popular2 = (RecyclerView) main.findViewById(R.id.recycler_popular);
        waitFor(() -> popular2.getChildCount() > 0);
        click(popular2.getChildAt(0));
        GoodsDetailsActivity details = next(main, GoodsDetailsActivity.class);
        // The details screen's participant total must end up equal to the clicked popular row's
        // tv_total_people text.
        waitFor(() -> text(details, R.id.tv_total_man).equals(
                ((TextView) popular2.getChildAt(0).findViewById(R.id.tv_total_people)).getText().toString()));

        ViewGroup announced = (ViewGroup) main.findViewById(R.id.layout_home_announced);
        waitFor(() -> announced.getChildCount() > 0);
        // Only the first and last announced entries are opened. With a single entry both indices
        // are 0, so that entry is opened twice.
        for (int i : new int[]{0, announced.getChildCount() - 1}) {
            // An entry whose tv_time reads 即将揭晓 must open UnAnnouncedDetailActivity; any other
            // entry must open AnnouncedDetailActivity.
            boolean counting = "即将揭晓".equals(((TextView) announced.getChildAt(i).findViewById(R.id.tv_time)).getText());
            click(announced.getChildAt(i));
            Class<? extends Activity> type = counting ? UnAnnouncedDetailActivity.class : AnnouncedDetailActivity.class;
            next(main, type);
        }

        ViewGroup shares = (ViewGroup) main.findViewById(R.id.layout_home_shares);
        String title = ((TextView) shares.getChildAt(0).findViewById(R.id.tv_share_title)).getText().toString();
        click(shares.getChildAt(0));
        ShareOrderDetailsActivity share = next(main, ShareOrderDetailsActivity.class);
        waitFor(() -> title.equals(text(share, R.id.tv_share_title)));

        click(main.findViewById(R.id.tv_share_more));
        ShareOrderListActivity all = next(main, ShareOrderListActivity.class);
        waitFor(() -> rows(list(all, R.id.listview_share)) >= shares.getChildCount());
    }

    @Test
    public void searchByKeyword() throws Exception {
        MainActivity main = startMain(0);
        click(main.findViewById(R.id.tv_home_search));
        SearchActivity search = next(main, SearchActivity.class);
        EditText keyword = (EditText) search.findViewById(R.id.edt_key_word);
        keyword.setText("华为");
        click(search.findViewById(R.id.tv_search));
        assertResults(search, "华为");
        int found = rows(list(search, R.id.listview_search_goods));

        // A keyword of only spaces must leave the result count as it was and raise no toast.
        keyword.setText("  ");
        click(search.findViewById(R.id.tv_search));
        assertEquals(found, rows(list(search, R.id.listview_search_goods)));
        assertNull(lastToast());
    }

    private static void assertResults(SearchActivity search, String keyword) throws Exception {
        ListView lv = list(search, R.id.listview_search_goods);
        // At least one row is required before each title is checked to contain the keyword. The
        // loop rereads rows(lv) on every pass.
        waitFor(() -> rows(lv) > 0);
        for (int i = 0; i < rows(lv); i++) {
            assertTrue(ListsTest.<GoodsBean>row(lv, i).getTitle().contains(keyword));
        }
    }
}
