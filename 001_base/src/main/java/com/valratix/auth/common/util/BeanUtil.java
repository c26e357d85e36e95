package com.valratix.auth.common.util;

import com.alibaba.fastjson.JSON;

/**
 * 深拷贝：经 JSON 按属性名映射，嵌套对象一并转换
 */
public final class BeanUtil {

    private BeanUtil() {
    }

    /**
     * Round-trips through fastjson text, so target properties with no matching name keep their
     * defaults.
     */
    public static <T> T map(Object source, Class<T> targetClass) {
        return JSON.parseObject(JSON.toJSONString(source), targetClass);
    }
}
