package com.valratix.auth.base.biz.auth;

import com.valratix.auth.base.request.auth.ApplyAuthReq;
import com.valratix.auth.base.request.auth.GetUserByCodeReq;
import com.valratix.auth.base.response.auth.ApplyAuthRes;
import com.valratix.auth.base.response.auth.GetUserByCodeRes;

/**
 * 登录认证接口
 */
public interface AuthBiz {

    /**
     * 获取钉钉二维码url接口
     * @param redirectUrl 码上登录成功后的跳转地址（一段一段的），如：/aon
     * @return qrCodeUrl 钉钉二维码地址
     */
    public String getQrCodeUrl(String redirectUrl);

    /**
     * 申请认证接口
     * @param req
     * @return
     */
    public ApplyAuthRes applyAuth(ApplyAuthReq req);

    /**
     * 根据code获取用户信息接口
     * @param req
     * @return
     */
    public GetUserByCodeRes getUserByCode(GetUserByCodeReq req);

}
