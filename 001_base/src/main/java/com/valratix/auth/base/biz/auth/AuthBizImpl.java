/*
 * Runs login through DingTalk and keeps sessions in two Redis hashes, "valratix.auth.user.token"
 * keyed by token and "valratix.auth.user.unionid" keyed by unionid, both holding the same
 * UserInfoRes. getQrCodeUrl builds the DingTalk authorize URL, which asks DingTalk for a code.
 * getUserByCode exchanges such a code for a unionid, rejects anyone who is not an internal
 * contact, and returns a token, either the cached one or a new one after loading or creating the
 * user row. applyAuth then checks a token against the token hash. Every successful lookup in
 * either path rewrites both hashes, passing a 7200-second lifetime.
 */
package com.valratix.auth.base.biz.auth;

import com.alibaba.fastjson.JSON;
import com.valratix.auth.base.dal.dao.UserDAO;
import com.valratix.auth.base.dal.dataobject.UserDO;
import com.valratix.auth.base.integration.dingding.DingDingIntegration;
import com.valratix.auth.base.integration.dingding.entity.DingUserByCodeResponse;
import com.valratix.auth.base.integration.dingding.entity.DingUserByUnionidResponse;
import com.valratix.auth.base.integration.dingding.entity.DingUserByUseridResponse;
import com.valratix.auth.base.request.auth.ApplyAuthReq;
import com.valratix.auth.base.request.auth.GetUserByCodeReq;
import com.valratix.auth.base.response.auth.ApplyAuthRes;
import com.valratix.auth.base.response.auth.GetUserByCodeRes;
import com.valratix.auth.base.response.auth.UserInfoRes;
import com.valratix.auth.common.config.property.BaseProperty;
import com.valratix.auth.common.config.property.DingDingProperty;
import com.valratix.auth.common.enums.exception.auth.AuthExceptionEnum;
import com.valratix.auth.common.enums.user.UserTypeEnum;
import com.valratix.auth.common.exception.BusinessException;
import com.valratix.auth.common.redis.RedisCache;
import com.valratix.auth.common.util.BeanCopierUtil;
import com.valratix.auth.common.util.TimeSerialUtil;
import com.valratix.auth.common.util.TokenProccessor;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 登录认证接口
 */
@Component
public class AuthBizImpl implements AuthBiz {

    private static final Logger log = LoggerFactory.getLogger(AuthBizImpl.class);

    @Autowired
    private DingDingProperty dingDingProperty;

    @Autowired
    private BaseProperty baseProperty;

    @Autowired
    private RedisCache redisCache;

    @Autowired
    private DingDingIntegration dingDingIntegration;

    @Autowired
    private UserDAO userDAO;

    /**
     * 获取钉钉二维码url接口
     * @param redirectUrl 码上登录成功后的跳转地址（一段一段的），如：/aon
     * @return qrCodeUrl 钉钉二维码地址
     */
    @Override
    public String getQrCodeUrl(String redirectUrl) {
        //生成流水号
        String randomId = TimeSerialUtil.createTimeSerial();
        log.info("【{}】获取钉钉二维码url接口 开始 >> redirectUrl={}", randomId, redirectUrl);
        //生成二维码url
        StringBuilder qrCodeUrl = new StringBuilder("https://oapi.dingtalk.com/connect/oauth2/sns_authorize?response_type=code&scope=snsapi_login");
        // The appid is the configured app key, and redirect_uri is the configured middle page,
        // appended as it is without URL encoding.
        qrCodeUrl.append("&appid=" + dingDingProperty.getMoveAppKey());
        qrCodeUrl.append("&redirect_uri=" + baseProperty.getScanCodeMiddlePage());
        // The caller's target travels in the OAuth state parameter, URL-encoded, for example
        // "/aon" becomes "%2Faon". A null or empty redirectUrl gives an empty state rather than
        // the text "null".
        qrCodeUrl.append("&state=" + (StringUtils.isEmpty(redirectUrl)?"":URLEncoder.encode(redirectUrl, StandardCharsets.UTF_8)));
        log.info("【{}】获取钉钉二维码url接口 结束 >> redirectUrl={}，qrCodeUrl={}", randomId, redirectUrl,
                qrCodeUrl.toString());
        return qrCodeUrl.toString();

    }

    /**
     * 申请认证接口
     * @param req
     * @return
     */
    @Override
    public ApplyAuthRes applyAuth(ApplyAuthReq req) {

        //生成流水号
        String randomId = TimeSerialUtil.createTimeSerial();
        log.info("【{}】申请认证接口 开始 >> param={}", randomId, JSON.toJSON(req));

        //参数准备
        ApplyAuthRes result = new ApplyAuthRes();
        // Builds the query suffix added to the scan page when authentication fails, for example
        // "/aon" gives "?redirectUrl=%2Faon". An empty redirectUrl gives no suffix at all.
        String redirectUrl = StringUtils.isEmpty(req.getRedirectUrl())?"":("?redirectUrl=" + URLEncoder.encode(req.getRedirectUrl(), StandardCharsets.UTF_8));
        //如果为空，直接返回二维码页面地址
        if (StringUtils.isEmpty(req.getToken())){
            result.setAuthResult(false);
            result.setRedirectUrl(baseProperty.getScanCodePage() + redirectUrl);
            log.info("【{}】申请认证接口 token为空 >> param={}，result={}", randomId, JSON.toJSON(req),
                    JSON.toJSON(result));
            return result;
        }

        //查询token
        UserInfoRes userInfoResult =  redisCache.hGet("valratix.auth.user.token", req.getToken(), UserInfoRes.class);
         // A miss means the token was never issued or its entry has expired, so the result is the
         // same as for a missing token.
         if (userInfoResult == null){
            //返回二维码页面地址
            result.setAuthResult(false);
            result.setRedirectUrl(baseProperty.getScanCodePage() + redirectUrl);
        }else {
            //重新放入放入redis，记录用户信息
            redisCache.hSet("valratix.auth.user.unionid", userInfoResult.getUnionid(), userInfoResult, 7200, TimeUnit.SECONDS);
            redisCache.hSet("valratix.auth.user.token", userInfoResult.getToken(), userInfoResult, 7200, TimeUnit.SECONDS);
            // The copy produces a new ApplyAuthRes that replaces the one created above, so
            // authResult has to be set after the copy.
            result = BeanCopierUtil.copy(userInfoResult, ApplyAuthRes.class);
            result.setAuthResult(true);
        }

        log.info("【{}】申请认证接口 结束 >> param={}，result={}", randomId, JSON.toJSON(req),
                JSON.toJSON(result));
        return result;
    }

    /**
     * 根据code获取用户信息接口
     * @param req
     * @return
     */
    @Override
    public GetUserByCodeRes getUserByCode(GetUserByCodeReq req) {

        //生成流水号
        String randomId = TimeSerialUtil.createTimeSerial();
        log.info("【{}】根据code获取用户信息接口 开始 >> param={}", randomId, JSON.toJSON(req));

        //获取钉钉用户信息
        DingUserByCodeResponse userInfo = dingDingIntegration.getUserByCode(req.getCode());
        // A non-zero errcode from DingTalk stops the login, and DingTalk's own errmsg is passed on
        // under the AUTH_DING_DING_ERROR code.
        if (userInfo.getErrcode() != 0L){
            log.info("【{}】根据code获取用户信息接口 获取钉钉用户unionid异常 >> param={}，response={}", randomId, JSON.toJSON(req),
                    JSON.toJSON(userInfo));
            throw new BusinessException(AuthExceptionEnum.AUTH_DING_DING_ERROR.getCode(), userInfo.getErrmsg());
        }
        String unionid = userInfo.getUserInfo().getUnionid();
        log.info("【{}】根据code获取用户信息接口 钉钉返回unionid信息 >> param={}，unionid={}，response={}", randomId,
                JSON.toJSON(req), unionid, JSON.toJSON(userInfo));

        //获取用户员工类型
        DingUserByUnionidResponse user = dingDingIntegration.getUserContactType(unionid);
        if (user.getErrcode() != 0L){
            log.info("【{}】根据code获取用户信息接口 获取钉钉用户员工类型异常 >> param={}，response={}", randomId,
                    JSON.toJSON(req), JSON.toJSON(user));
            throw new BusinessException(AuthExceptionEnum.AUTH_DING_DING_ERROR.getCode(), user.getErrmsg());
        }
        // Only a contactType of 0 is let through, and any other value ends the login with
        // AUTH_IS_NOT_EMPLOYEE.
        if (user.getErrcode() == 0L && user.getContactType() != 0L){
            log.info("【{}】根据code获取用户信息接口 钉钉用户不属于内部员工 >> param={}，response={}", randomId,
                    JSON.toJSON(req), JSON.toJSON(user));
            throw new BusinessException(AuthExceptionEnum.AUTH_IS_NOT_EMPLOYEE);
        }


        //从redis 查询userInfo
        GetUserByCodeRes getUserByCodeResult = new GetUserByCodeRes();
        String token = "";
        UserInfoRes userInfoRes =  redisCache.hGet("valratix.auth.user.unionid", unionid, UserInfoRes.class);
        // On a cache hit the existing token is returned and both entries are refreshed, so logging
        // in again while the session is live gives the same token back.
        if(userInfoRes!=null){
            token = userInfoRes.getToken();
            //重新放入放入redis
            redisCache.hSet("valratix.auth.user.unionid", unionid, userInfoRes, 7200, TimeUnit.SECONDS);
            redisCache.hSet("valratix.auth.user.token", token, userInfoRes, 7200, TimeUnit.SECONDS);
            getUserByCodeResult.setToken(token);
            return getUserByCodeResult;
        }

        //如果redis中信息过期，则从数据库中获取
        UserDO userDO = userDAO.getByUniqUnionId(unionid);
        // A unionid with no user row is treated as a first login: the details are fetched from
        // DingTalk by userid and a new row is inserted before the token is issued.
        if (userDO == null) {
            //获取用户详情信息
            DingUserByUseridResponse userDetail = dingDingIntegration.getUserByUserid(user.getUserid());
            if (userDetail.getErrcode() != 0L){
                log.info("【{}】根据code获取用户信息接口 获取用户详情异常 >> param={}，response={}", randomId,
                        JSON.toJSON(req), JSON.toJSON(userDetail));
                throw new BusinessException(AuthExceptionEnum.AUTH_DING_DING_ERROR.getCode(), userDetail.getErrmsg());
            }

            //组装入库数据
            userDO = buildUserDOParam(unionid, userDetail);

            //插入库
            userDAO.insertSelective(userDO);
        }
        //放入redis，有效期120分钟
        userInfoRes = BeanCopierUtil.copy(userDO, UserInfoRes.class);
        userInfoRes.setUnionid(unionid);
        // Past this point a new token is always generated, even for a user row that already
        // exists, and both hashes are keyed with it.
        token = TokenProccessor.getInstance().generateToken();
        userInfoRes.setToken(token);
        redisCache.hSet("valratix.auth.user.unionid", unionid, userInfoRes, 7200, TimeUnit.SECONDS);
        redisCache.hSet("valratix.auth.user.token", token, userInfoRes, 7200, TimeUnit.SECONDS);
        getUserByCodeResult.setToken(token);
        return getUserByCodeResult;
    }

    /**
     * 组装入库数据
     * @param unionid
     * @param userDetail
     * @return
     */
    private UserDO buildUserDOParam(String unionid, DingUserByUseridResponse userDetail) {
        UserDO userDO = new UserDO();
        userDO.setUnionId(unionid);
        userDO.setRealName(userDetail.getName());
        // Every user built here gets the USER_INSIDE type, matching the contactType check that
        // only lets internal contacts reach this point.
        userDO.setUserType(UserTypeEnum.USER_INSIDE.getValue());
        userDO.setPhone(userDetail.getMobile());
        userDO.setEmail(userDetail.getEmail());
        userDO.setAvatar(userDetail.getAvatar());
        return userDO;
    }


}
