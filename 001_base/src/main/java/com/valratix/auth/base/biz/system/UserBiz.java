/*
 * Declares a paged lookup of the users that belong to one system code.
 */
package com.valratix.auth.base.biz.system;

import com.valratix.auth.base.request.system.SysCodeReq;
import com.valratix.auth.common.mode.result.BasePageModel;

public interface UserBiz {

    /**
     * 获取系统下用户列表
     * @param req
     * @return
     */
    public BasePageModel getUserList(SysCodeReq req);

}
