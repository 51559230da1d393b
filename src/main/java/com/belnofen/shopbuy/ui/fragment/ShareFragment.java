/*
 * Declares a fragment that adds nothing to BaseFragment's behavior.
 */
package com.belnofen.shopbuy.ui.fragment;

public class ShareFragment extends BaseFragment {
}
