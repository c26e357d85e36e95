/*
 * Lists the systems a user can reach, page by page, checks whether a user may enter a given system
 * at a given URL, and clears the user's login entries from Redis. getUserSystemList depends on
 * PageHelper.startPage binding to the next query on the same thread, so no other query may run
 * between the two calls. redirectValidate throws a BusinessException at the first check that fails
 * and returns normally only when both pass. systemLogout deletes from the same two hashes, keyed
 * by unionid and by token, that AuthBizImpl fills.
 */
package com.valratix.auth.base.biz.system;

import com.valratix.auth.base.dal.dao.SystemDAO;
import com.valratix.auth.base.dal.dao.UserSystemDAO;
import com.valratix.auth.base.dal.dataobject.SystemDO;
import com.valratix.auth.base.dal.dataobject.UserSystemDO;
import com.valratix.auth.base.dal.resultmap.UserSystemListMap;
import com.valratix.auth.base.request.system.GetUserSystemByUserIdReq;
import com.valratix.auth.base.request.system.RedirectValidateReq;
import com.valratix.auth.base.response.system.GetUserSystemByUserIdRes;
import com.valratix.auth.common.enums.exception.system.UserSystemExceptionEnum;
import com.valratix.auth.common.exception.BusinessException;
import com.valratix.auth.common.mode.result.BasePageModel;
import com.valratix.auth.common.mode.result.BasePageModelResult;
import com.valratix.auth.common.redis.RedisCache;
import com.valratix.auth.common.util.BeanCopierUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserSystemBizImpl implements UserSystemBiz {

    private static final Logger log = LoggerFactory.getLogger(UserSystemBizImpl.class);

    @Autowired
    private UserSystemDAO userSystemDAO;

    @Autowired
    private SystemDAO systemDAO;

    @Resource
    private RedisCache redisCache;

    @Override
    public BasePageModel getUserSystemList(GetUserSystemByUserIdReq req) {

        //分页拦截器
        PageHelper.startPage(req.getPage(), req.getPageSize());

        //查询数据库
        List<UserSystemListMap> userSystemList = userSystemDAO.getUserSystemList(req.getSysName(),req.getUnionId(),req.getSysEnv());

        //获取分页信息
        PageInfo pageInfo = new PageInfo(userSystemList);

        List<GetUserSystemByUserIdRes> result = BeanCopierUtil.copyList(userSystemList, GetUserSystemByUserIdRes.class);
        // The paging figures come from pageInfo, built from the DAO's list, while the rows
        // returned are the copied GetUserSystemByUserIdRes list.
        return new BasePageModelResult(pageInfo.getPageNum(), pageInfo.getPageSize(), pageInfo.getTotal(), result);
    }

    /**
     * 权限验证
     * @param req
     */
    @Override
    public void redirectValidate(RedirectValidateReq req) {

        //判断登录用户是否有权限(查询用户系统关系表)
        UserSystemDO userSystem = userSystemDAO.getUserSystemByCode(req.getSysCode(), req.getUnionId(), req.getSysEnv());
        // With no user-system row for this code, unionid and environment, the user has no access.
        // This check runs first, so such a user gets the permission error even if the URL is also
        // stale.
        if(null == userSystem){
            throw new BusinessException(UserSystemExceptionEnum.USER_NOT_HAS_PERMISSION);
        }

        // 判断系统升级是否修改(url)
        SystemDO system = systemDAO.getSystemByCode(req.getSysUrl(), req.getSysCode());
        // The lookup matches on both URL and code, so a code whose stored URL differs from the one
        // sent finds nothing here.
        if(null == system){
            throw new BusinessException(UserSystemExceptionEnum.SYSTEM_URL_MODIFIED);
        }

    }

    /**
     * 登出
     * @param unionid
     * @param token
     */
    @Override
    public void systemLogout(String unionid,String token) {
        // Each key is deleted only when it is non-empty, and each one is handled on its own, so a
        // caller may pass only a unionid or only a token and clear just that hash.
        if (StringUtils.isNoneEmpty(unionid)){
            redisCache.hdel("valratix.auth.user.unionid",unionid);
        }
        if (StringUtils.isNoneEmpty(token)){
            redisCache.hdel("valratix.auth.user.token",token);
        }
    }
}
