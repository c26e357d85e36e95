/*
 * Wraps DingTalk user lookups: exchanging an authorization code for a user, mapping a unionid to a
 * userid, and loading a user's details by userid. Each lookup logs its start, the JSON-serialized
 * response and the elapsed milliseconds, then copies the SDK response into a local entity type.
 * The unionid and userid lookups first obtain an access token through getAccessToken, which reads
 * it from Redis and only asks DingTalk when the cached value is missing.
 */
package com.valratix.auth.base.integration.dingding;

import com.alibaba.fastjson.JSON;
import com.dingtalk.api.response.OapiSnsGetuserinfoBycodeResponse;
import com.dingtalk.api.response.OapiUserGetResponse;
import com.dingtalk.api.response.OapiUserGetUseridByUnionidResponse;
import com.valratix.auth.base.integration.dingding.entity.DingUserByCodeResponse;
import com.valratix.auth.base.integration.dingding.entity.DingUserByUnionidResponse;
import com.valratix.auth.base.integration.dingding.entity.DingUserByUseridResponse;
import com.valratix.auth.common.redis.RedisCache;
import com.valratix.auth.common.util.BeanCopierUtil;
import com.valratix.auth.common.util.BeanUtil;
import com.valratix.auth.common.util.DateFormatUtil;
import com.valratix.auth.common.util.SystemClock;
import com.valratix.auth.common.util.dingding.DingDingClient;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DingDingIntegration {

	private static final Logger log = LoggerFactory.getLogger(DingDingIntegration.class);

	/**
	 * Holds the access token under one fixed key, so every instance sharing this Redis reuses the
	 * same token.
	 */
	@Autowired
	private RedisCache redisCache;

	@Autowired
	private DingDingClient dingDingClient;

	/**
	 * 根据授权Code获取用户信息
	 *
	 * @param code
	 * @return
	 */
	public DingUserByCodeResponse getUserByCode(String code) {
		log.info("【调用钉钉接口】 根据授权码获取用户开始 >> code={}，开始时间={}", code, DateFormatUtil.formatDateTime(new Date()));
		// The start timestamp is taken after the first log line, so the elapsed time covers only
		// the remote call and the serialization in the next log.
		long start = SystemClock.millisClock().now();
		OapiSnsGetuserinfoBycodeResponse response = dingDingClient.getUserByCode(code);
		log.info("【调用钉钉接口】 根据授权码获取用户结束 >> code={}，结束时间={}，返回结果={}，耗时={}", code, DateFormatUtil.formatDateTime(new Date()), JSON.toJSON(response), SystemClock.millisClock().now() - start);
		// Copies into the local entity so callers never handle the SDK response type directly.
		DingUserByCodeResponse result = BeanUtil.map(response, DingUserByCodeResponse.class);
		return result;
	}

	/**
	 * 根据unionid获取userid
	 *
	 * @param unionid
	 * @return
	 */
	public DingUserByUnionidResponse getUserContactType(String unionid) {
		log.info("【调用钉钉接口】 根据unionid获取userid开始 >> unionid={}，开始时间={}", unionid, DateFormatUtil.formatDateTime(new Date()));
		long start = SystemClock.millisClock().now();
		// The token is resolved on every call, which costs at least one Redis read before the
		// DingTalk request.
		OapiUserGetUseridByUnionidResponse response = dingDingClient.getUserContactType(unionid, getAccessToken());
		log.info("【调用钉钉接口】 根据unionid获取userid结束 >> unionid={}，结束时间={}，返回结果={}，耗时={}", unionid, DateFormatUtil.formatDateTime(new Date()), JSON.toJSON(response), SystemClock.millisClock().now() - start);
		DingUserByUnionidResponse result = BeanCopierUtil.copy(response, DingUserByUnionidResponse.class);
		return result;
	}

	/**
	 * 根据userid获取用户详情
	 *
	 * @param userid
	 * @return
	 */
	public DingUserByUseridResponse getUserByUserid(String userid) {
		log.info("【调用钉钉接口】 根据userid获取用户详情开始 >> userid={}，开始时间={}", userid, DateFormatUtil.formatDateTime(new Date()));
		long start = SystemClock.millisClock().now();
		OapiUserGetResponse response = dingDingClient.getUserByUserid(userid, getAccessToken());
		log.info("【调用钉钉接口】 根据userid获取用户详情结束 >> userid={}，结束时间={}，返回结果={}，耗时={}", userid, DateFormatUtil.formatDateTime(new Date()), JSON.toJSON(response), SystemClock.millisClock().now() - start);
		// Uses the same copy helper as the unionid lookup, while the code lookup uses
		// BeanUtil.map.
		DingUserByUseridResponse result = BeanCopierUtil.copy(response, DingUserByUseridResponse.class);
		return result;
	}

	/**
	 * 先读redis缓存的accessToken，没有则向钉钉获取并缓存7200秒
	 *
	 * @return
	 */
	public String getAccessToken() {
		log.info("【调用redis】 获取redis缓存accessToken开始 >> 开始时间={}", DateFormatUtil.formatDateTime(new Date()));
		long start = SystemClock.millisClock().now();
		String accessToken = redisCache.get("valratix.auth.dingding.access.token");
		log.info("【调用redis】 获取redis缓存accessToken结束 >> 结束时间={}，耗时={}", DateFormatUtil.formatDateTime(new Date()), SystemClock.millisClock().now() - start);
		// isEmpty treats both a missing key (null) and an empty string as a cache miss.
		if (StringUtils.isEmpty(accessToken)) {
			start = SystemClock.millisClock().now();
			log.info("【调用钉钉接口】 获取钉钉微应用accessToken开始 >> 开始时间={}", DateFormatUtil.formatDateTime(new Date()));
			accessToken = dingDingClient.getAccessToken();
			log.info("【调用钉钉接口】 获取钉钉微应用accessToken结束 >> 结束时间={}，耗时={}", DateFormatUtil.formatDateTime(new Date()), SystemClock.millisClock().now() - start);
			// Caches the new token for 7200 seconds (two hours), after which the next call fetches
			// a new one.
			redisCache.set("valratix.auth.dingding.access.token", accessToken, 7200, TimeUnit.SECONDS);
		}
		return accessToken;
	}
}
