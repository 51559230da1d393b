package com.belnofen.shopbuy.bean;

import java.io.Serializable;

/**
 * 实体基类
 */
public class Entity implements Serializable {
}
