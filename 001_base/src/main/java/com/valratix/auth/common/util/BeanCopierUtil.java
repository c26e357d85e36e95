/*
 * Static helper for shallow bean-to-bean copies.
 */
package com.valratix.auth.common.util;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.cglib.beans.BeanCopier;

/**
 * 同名同类型属性的浅拷贝，BeanCopier 按源类和目标类缓存
 */
public final class BeanCopierUtil {

    /**
     * Keyed by "sourceClass->targetClass" names, for example
     * com.valratix.auth.facade.vo.auth.ApplyAuthVO->com.valratix.auth.base.request.auth.ApplyAuthReq;
     * one entry per distinct pair.
     */
    private static final Map<String, BeanCopier> COPIERS = new ConcurrentHashMap<>();

    private BeanCopierUtil() {
    }

    public static <T> T copy(Object source, Class<T> targetClass) {
        BeanCopier copier = COPIERS.computeIfAbsent(source.getClass().getName() + "->" + targetClass.getName(),
                key -> BeanCopier.create(source.getClass(), targetClass, false));
        try {
            // The target needs a no-argument constructor; a missing or inaccessible one surfaces
            // as IllegalStateException.
            T target = targetClass.getDeclaredConstructor().newInstance();
            copier.copy(source, target, null);
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + targetClass.getName(), e);
        }
    }

    public static <T> List<T> copyList(List<?> sources, Class<T> targetClass) {
        // An empty list gives an empty list; each element is copied on its own through copy.
        return sources.stream().map(source -> copy(source, targetClass)).collect(Collectors.toList());
    }
}
