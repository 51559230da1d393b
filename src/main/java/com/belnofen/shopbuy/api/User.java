package com.belnofen.shopbuy.api;

/**
 * 用户信息
 */
public class User {
}
