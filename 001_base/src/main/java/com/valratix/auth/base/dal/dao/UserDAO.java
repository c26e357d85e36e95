/*
 * Gives the program a Spring repository for user records by delegating each call directly to
 * UserDOMapper. There is no caching, validation or transaction logic here, so any rule about
 * uniqueness or missing rows comes from the mapper statements. Int results are affected-row
 * counts, and a single-object lookup that finds nothing returns null.
 */
package com.valratix.auth.base.dal.dao;

import com.valratix.auth.base.dal.dataobject.UserDO;
import com.valratix.auth.base.dal.mapper.UserDOMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class UserDAO {

    @Autowired
    private UserDOMapper userDOMapper;

    public int insert(UserDO entity) {
        return userDOMapper.insert(entity);
    }

    public int insertBatch(List<UserDO> list) {
        return userDOMapper.insertBatch(list);
    }

    public int deleteById(Integer id) {
        return userDOMapper.deleteById(id);
    }

    public UserDO getById(Integer id) {
        return userDOMapper.getById(id);
    }

    public int updateByUniqUnionId(UserDO entity) {
        return userDOMapper.updateByUniqUnionId(entity);
    }

    public int deleteByUniqUnionId(String unionId) {
        return userDOMapper.deleteByUniqUnionId(unionId);
    }

    public UserDO getByUniqUnionId(String unionId) {
        return userDOMapper.getByUniqUnionId(unionId);
    }

    public List<UserDO> queryByKeyUsername(String username) {
        return userDOMapper.queryByKeyUsername(username);
    }

    public int insertSelective(UserDO entity) {
        return userDOMapper.insertSelective(entity);
    }

    /**
     * The result is a list, so a sysCode with no matching users yields an empty list rather than
     * null.
     */
    public List<UserDO> getUserBySysCode(String sysCode) {
        return userDOMapper.getUserBySysCode(sysCode);
    }

}
