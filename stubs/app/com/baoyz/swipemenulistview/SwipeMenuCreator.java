// Stand-in for SwipeMenuListView's SwipeMenuCreator (com.baoyz.swipemenulistview), which no registry here serves.
package com.baoyz.swipemenulistview;

/**
 * Fills the menu of each row with its items.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
