/*
 * Wraps the DingTalk SDK calls used by login: exchanging a temporary code for a unionid, resolving
 * a unionid to a userid and contact type, reading a user's details, and fetching an access token.
 * The two user lookups need a token from getAccessToken, which signs with the micro-app pair; the
 * code exchange signs with the move-app pair itself. Every call goes through execute, which builds
 * a fresh client for serverUrl plus the path. Only getAccessToken checks errcode; the other
 * methods return the raw response for callers to inspect.
 */
package com.valratix.auth.common.util.dingding;

import com.dingtalk.api.DefaultDingTalkClient;
import com.dingtalk.api.request.OapiGettokenRequest;
import com.dingtalk.api.request.OapiSnsGetuserinfoBycodeRequest;
import com.dingtalk.api.request.OapiUserGetRequest;
import com.dingtalk.api.request.OapiUserGetUseridByUnionidRequest;
import com.dingtalk.api.response.OapiGettokenResponse;
import com.dingtalk.api.response.OapiSnsGetuserinfoBycodeResponse;
import com.dingtalk.api.response.OapiUserGetResponse;
import com.dingtalk.api.response.OapiUserGetUseridByUnionidResponse;
import com.taobao.api.ApiException;
import com.valratix.auth.common.config.property.DingDingProperty;
import com.valratix.auth.common.enums.exception.auth.AuthExceptionEnum;
import com.valratix.auth.common.exception.BusinessException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 钉钉开放接口调用（钉钉SDK），接口地址取自配置 dingding.server-url
 */
@Component
public class DingDingClient {

    @Autowired
    private DingDingProperty dingDingProperty;

    /**
     * 根据临时授权码获取用户信息，以移动应用的key、secret签名
     */
    public OapiSnsGetuserinfoBycodeResponse getUserByCode(String code) {
        OapiSnsGetuserinfoBycodeRequest request = new OapiSnsGetuserinfoBycodeRequest();
        request.setTmpAuthCode(code);
        return execute("/sns/getuserinfo_bycode", client -> client.execute(request,
                dingDingProperty.getMoveAppKey(), dingDingProperty.getMoveAppSecret()));
    }

    /**
     * 根据unionid获取userid和员工类型
     */
    public OapiUserGetUseridByUnionidResponse getUserContactType(String unionid, String accessToken) {
        OapiUserGetUseridByUnionidRequest request = new OapiUserGetUseridByUnionidRequest();
        request.setUnionid(unionid);
        request.setHttpMethod("GET");
        return execute("/user/getUseridByUnionid", client -> client.execute(request, accessToken));
    }

    /**
     * 根据userid获取用户详情
     */
    public OapiUserGetResponse getUserByUserid(String userid, String accessToken) {
        OapiUserGetRequest request = new OapiUserGetRequest();
        request.setUserid(userid);
        request.setHttpMethod("GET");
        return execute("/user/get", client -> client.execute(request, accessToken));
    }

    /**
     * 以微应用的key、secret获取accessToken
     */
    public String getAccessToken() {
        OapiGettokenRequest request = new OapiGettokenRequest();
        request.setAppkey(dingDingProperty.getMicroAppKey());
        request.setAppsecret(dingDingProperty.getMicroAppSecret());
        request.setHttpMethod("GET");
        OapiGettokenResponse response = execute("/gettoken", client -> client.execute(request));
        // A nonzero errcode arrives without an ApiException, so it is converted here: code 10001
        // with DingTalk's errmsg as the message.
        if (response.getErrcode() != 0L) {
            throw new BusinessException(AuthExceptionEnum.AUTH_DING_DING_ERROR.getCode(), response.getErrmsg());
        }
        return response.getAccessToken();
    }

    /**
     * The single place ApiException is turned into a BusinessException with code 10001 and the
     * SDK's message, so callers see no checked exception.
     */
    private <T> T execute(String path, Call<T> call) {
        try {
            return call.apply(new DefaultDingTalkClient(dingDingProperty.getServerUrl() + path));
        } catch (ApiException e) {
            throw new BusinessException(AuthExceptionEnum.AUTH_DING_DING_ERROR.getCode(), e.getMessage());
        }
    }

    /**
     * Shape of one SDK call that may throw the checked ApiException, which the java.util.function
     * types cannot declare.
     */
    private interface Call<T> {
        T apply(DefaultDingTalkClient client) throws ApiException;
    }
}
