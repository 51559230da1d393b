/*
 * Wires click handling for AnnouncedDetailActivity. bind looks up four required views in the
 * source and gives each one a debouncing listener that calls the matching handler method on the
 * target.
 */
package com.belnofen.shopbuy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnofen.shopbuy.R;

public class AnnouncedDetailActivity$$ViewBinder<T extends AnnouncedDetailActivity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // One local variable is reused for each lookup, because each listener captures only the
        // target and not the view.
        View view;
        // findRequiredView fails with the given description when the id is missing, so the layout
        // must contain all four ids.
        view = finder.findRequiredView(source, R.id.tv_joined_record, "method 'onJoinedRecordClicked'");
        // A debouncing listener drops repeat clicks that arrive before the previous click has been
        // handled, which prevents opening a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onJoinedRecordClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_count_detail, "method 'onCountDetailClicked'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onCountDetailClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pic_details, "method 'onGraphicDetailsClicked'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onGraphicDetailsClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_goods_share, "method 'onGoodsShareClicked'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onGoodsShareClicked();
            }
        });
    }

    /**
     * Nothing to release, because bind stores no references on the target.
     */
    @Override
    public void unbind(T target)
    {

    }
}
