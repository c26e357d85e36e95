/*
 * Page metadata together with the rows of one page.
 */
package com.valratix.auth.common.mode.result;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 分页结果：分页信息和当前页数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BasePageModelResult<T> extends BasePageModel {
    private static final long serialVersionUID = -6153781424306021548L;

    private List<T> list;

    /**
     * The inherited fields are private to BasePageModel, so they are set through its setters; the
     * list is stored as given.
     */
    public BasePageModelResult(int pageNum, int pageSize, long total, List<T> list) {
        setPageNum(pageNum);
        setPageSize(pageSize);
        setTotal(total);
        this.list = list;
    }
}
