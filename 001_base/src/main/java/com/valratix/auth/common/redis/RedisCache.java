/*
 * Thin wrapper over StringRedisTemplate for plain string values and for hash fields holding
 * objects as fastjson text. hSet writes one field and then resets the whole key's expiry, so a
 * write to any field extends the lifetime of every field in that hash. hdel removes one field and
 * leaves the key's expiry unchanged.
 */
package com.valratix.auth.common.redis;

import com.alibaba.fastjson.JSON;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis 读写；hash 中的对象以 JSON 存放，过期时间作用于整个 key
 */
@Component
public class RedisCache {

    @Autowired
    private StringRedisTemplate redisTemplate;

    public String get(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    public void set(String key, String value, long timeout, TimeUnit unit) {
        redisTemplate.opsForValue().set(key, value, timeout, unit);
    }

    public <T> T hGet(String key, String field, Class<T> clazz) {
        Object value = redisTemplate.opsForHash().get(key, field);
        // A missing field yields null instead of reaching JSON parsing.
        return value == null ? null : JSON.parseObject(value.toString(), clazz);
    }

    public void hSet(String key, String field, Object value, long timeout, TimeUnit unit) {
        redisTemplate.opsForHash().put(key, field, JSON.toJSONString(value));
        redisTemplate.expire(key, timeout, unit);
    }

    public void hdel(String key, String field) {
        redisTemplate.opsForHash().delete(key, field);
    }
}
