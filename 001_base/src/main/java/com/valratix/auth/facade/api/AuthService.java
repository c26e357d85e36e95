package com.valratix.auth.facade.api;

import com.valratix.auth.facade.result.ApiResponse;
import com.valratix.auth.facade.vo.auth.ApplyAuthVO;

/**
 * 登录认证服务（Dubbo）
 */
public interface AuthService {

    /**
     * 申请认证：token有效时返回用户信息，否则返回扫码页面地址
     */
    ApiResponse applyAuth(ApplyAuthVO vo);
}
