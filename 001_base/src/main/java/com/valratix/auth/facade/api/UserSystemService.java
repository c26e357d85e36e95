package com.valratix.auth.facade.api;

import com.valratix.auth.facade.result.ApiResponse;
import com.valratix.auth.facade.vo.system.LogoutVO;

/**
 * 用户系统服务（Dubbo）
 */
public interface UserSystemService {

    /**
     * 登出：删除用户在redis中的登录信息
     */
    ApiResponse logout(LogoutVO vo);
}
