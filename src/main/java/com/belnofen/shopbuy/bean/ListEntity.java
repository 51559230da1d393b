package com.belnofen.shopbuy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 实体列表接口
 */
public interface ListEntity<T extends Entity> extends Serializable {

    /**
     * 重写该方法，返回实体集合
     */
    public List<T> getList();
}
