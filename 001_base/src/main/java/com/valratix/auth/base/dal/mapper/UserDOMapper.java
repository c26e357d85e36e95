/*
 * Declares the user-record statements that MyBatis implements from the mapper XML files found
 * under DataSourcePlatFormConfig's scan. Any renamed method or @Param value must be changed in the
 * matching XML statement too.
 */
package com.valratix.auth.base.dal.mapper;

import com.valratix.auth.base.dal.dataobject.UserDO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserDOMapper {
    
    int insert(UserDO entity);

    int insertBatch(List<UserDO> list);

    int deleteById(Integer id);

    UserDO getById(Integer id);

    int updateByUniqUnionId(UserDO entity);

    int deleteByUniqUnionId(@Param("unionId") String unionId);

    UserDO getByUniqUnionId(@Param("unionId") String unionId);

    List<UserDO> queryByKeyUsername(@Param("username") String username);

    int insertSelective(UserDO entity);

    List<UserDO> getUserBySysCode(@Param("sysCode") String sysCode);
    
}
