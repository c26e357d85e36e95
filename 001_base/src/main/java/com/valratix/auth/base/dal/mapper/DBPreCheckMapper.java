package com.valratix.auth.base.dal.mapper;

import java.util.List;

// 基础数据查询操作
public interface DBPreCheckMapper {
    /**检测数据库基础字段*/
    List<String> dbColumnCheck();
}
