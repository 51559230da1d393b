/*
 * Implemented by objects that expose the CookieStore holding their cookies.
 */
package com.belnofen.shopbuy.okhttputils.cookie.store;

public interface HasCookieStore
{
    CookieStore getCookieStore();
}
