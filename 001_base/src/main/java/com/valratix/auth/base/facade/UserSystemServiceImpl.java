/*
 * Dubbo service that passes a logout request's unionid and token to UserSystemBiz.systemLogout and
 * replies with an empty success.
 */
package com.valratix.auth.base.facade;

import com.alibaba.dubbo.config.annotation.Service;
import com.valratix.auth.base.biz.system.UserSystemBiz;
import com.valratix.auth.facade.api.UserSystemService;
import com.valratix.auth.facade.result.ApiResponse;
import com.valratix.auth.facade.vo.system.LogoutVO;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 用户系统服务的 Dubbo 提供者
 */
@Service
public class UserSystemServiceImpl implements UserSystemService {

    @Autowired
    private UserSystemBiz userSystemBiz;

    @Override
    public ApiResponse logout(LogoutVO vo) {
        userSystemBiz.systemLogout(vo.getUnionid(), vo.getToken());
        // Reached only if systemLogout returns without throwing; the response carries no data.
        return ApiResponse.success();
    }
}
