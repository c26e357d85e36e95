/*
 * Declares the statements for user–system links that MyBatis binds from the mapper XML. Each
 * multi-argument method names every parameter with @Param so the statements can refer to them.
 */
package com.valratix.auth.base.dal.mapper;

import com.valratix.auth.base.dal.dataobject.UserSystemDO;
import com.valratix.auth.base.dal.resultmap.UserSystemListMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserSystemDOMapper {
    
    int insert(UserSystemDO entity);

    int insertBatch(List<UserSystemDO> list);

    int deleteById(Integer id);

    UserSystemDO getById(Integer id);

    List<UserSystemDO> queryByUniqUserSystem(@Param("userId") String userId, @Param("sysCode") String sysCode);

    /**
     * Rows come back as UserSystemListMap, so the statement's result columns must map onto that
     * class's properties.
     */
    List<UserSystemListMap> getUserSystemList(@Param("sysName") String sysName, @Param("unionId") String unionId, @Param("sysEnv") Integer sysEnv);

    UserSystemDO getUserSystemByCode(@Param("sysCode") String sysCode, @Param("unionId") String unionId, @Param("sysEnv") Integer sysEnv);
    
}
