// Stand-in for ConvenientBanner's CBViewHolderCreator, which no registry here serves.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes one Holder per banner page.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
