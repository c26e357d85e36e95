package com.valratix.auth.base.biz.system;

import com.valratix.auth.base.request.system.GetUserSystemByUserIdReq;
import com.valratix.auth.base.request.system.RedirectValidateReq;
import com.valratix.auth.common.mode.result.BasePageModel;

/**
 * 用户系统接口
 */
public interface UserSystemBiz {

    /**
     * 根据userId获取可访问系统列表
     * @param req
     * @return
     */
    BasePageModel getUserSystemList(GetUserSystemByUserIdReq req);

    /**
     * 权限验证
     * @param req
     */
    void redirectValidate(RedirectValidateReq req);

    /**
     * 登出
     * @param unionid
     * @param token
     */
    void systemLogout(String unionid,String token);
}
