/*
 * Declares the SQL operations on system records, which MyBatis implements at runtime.
 * DataSourcePlatFormConfig scans this package and binds each method to the same-named statement in
 * the mapper XML files. The @Param names are the names those statements refer to.
 */
package com.valratix.auth.base.dal.mapper;

import com.valratix.auth.base.dal.dataobject.SystemDO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SystemDOMapper {
    
    int insert(SystemDO entity);

    int insertBatch(List<SystemDO> list);

    int deleteById(Integer id);

    SystemDO getById(Integer id);

    int updateByUniqCode(SystemDO entity);

    int deleteByUniqCode(@Param("sysCode") String sysCode);

    SystemDO getByUniqCode(@Param("sysCode") String sysCode);

    int updateByUniqName(SystemDO entity);

    int deleteByUniqName(@Param("sysName") String sysName);

    SystemDO getByUniqName(@Param("sysName") String sysName);

    SystemDO getSystemByCode(@Param("sysUrl") String sysUrl, @Param("sysCode") String sysCode);
    
}
