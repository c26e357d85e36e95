/*
 * Returns one page of the users linked to a system code. PageHelper.startPage binds to the next
 * query on the same thread, so the DAO call must follow it directly. The paging counts are read
 * from the DAO's list before the rows are copied into UserRes.
 */
package com.valratix.auth.base.biz.system;

import com.valratix.auth.base.dal.dao.UserDAO;
import com.valratix.auth.base.dal.dataobject.UserDO;
import com.valratix.auth.base.request.system.SysCodeReq;
import com.valratix.auth.base.response.system.UserRes;
import com.valratix.auth.common.mode.result.BasePageModel;
import com.valratix.auth.common.mode.result.BasePageModelResult;
import com.valratix.auth.common.util.BeanCopierUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserBizImpl implements UserBiz {

    private static final Logger log = LoggerFactory.getLogger(UserBizImpl.class);

    @Autowired
    private UserDAO userDAO;

    /**
     * 获取系统下用户列表
     *
     * @param req
     * @return
     */
    @Override
    public BasePageModel getUserList(SysCodeReq req) {
        //分页拦截器
        PageHelper.startPage(req.getPage(), req.getPageSize());

        //查询数据库
        List<UserDO> userDOList = userDAO.getUserBySysCode(req.getSysCode());

        //获取分页信息
        PageInfo pageInfo = new PageInfo(userDOList);

        List<UserRes> result = BeanCopierUtil.copyList(userDOList, UserRes.class);
        // Page number, size and total come from pageInfo, not from result. For page 2 with
        // pageSize 10 this gives 2, 10 and the full matching row count, with at most 10 rows.
        return new BasePageModelResult(pageInfo.getPageNum(), pageInfo.getPageSize(), pageInfo.getTotal(), result);
    }
}
