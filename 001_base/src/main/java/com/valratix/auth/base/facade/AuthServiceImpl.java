/*
 * Exposes AuthBiz.applyAuth as a Dubbo service. The incoming ApplyAuthVO is shallow-copied into
 * ApplyAuthReq by matching token and redirectUrl, and the business result is wrapped in a code-0
 * ApiResponse.
 */
package com.valratix.auth.base.facade;

import com.alibaba.dubbo.config.annotation.Service;
import com.valratix.auth.base.biz.auth.AuthBiz;
import com.valratix.auth.base.request.auth.ApplyAuthReq;
import com.valratix.auth.common.util.BeanCopierUtil;
import com.valratix.auth.facade.api.AuthService;
import com.valratix.auth.facade.result.ApiResponse;
import com.valratix.auth.facade.vo.auth.ApplyAuthVO;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 登录认证服务的 Dubbo 提供者
 */
@Service
public class AuthServiceImpl implements AuthService {

    @Autowired
    private AuthBiz authBiz;

    @Override
    public ApiResponse applyAuth(ApplyAuthVO vo) {
        // Exceptions from AuthBiz are not caught here and propagate to the caller.
        return ApiResponse.success(authBiz.applyAuth(BeanCopierUtil.copy(vo, ApplyAuthReq.class)));
    }
}
