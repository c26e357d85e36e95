/*
 * Reads and writes the link between users and systems through UserSystemDOMapper, forwarding every
 * argument as given. The list query returns UserSystemListMap rows, which combine a user's unionId
 * with system fields. The other methods work with UserSystemDO.
 */
package com.valratix.auth.base.dal.dao;

import com.valratix.auth.base.dal.dataobject.UserSystemDO;
import com.valratix.auth.base.dal.mapper.UserSystemDOMapper;
import com.valratix.auth.base.dal.resultmap.UserSystemListMap;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class UserSystemDAO {

    @Autowired
    private UserSystemDOMapper userSystemDOMapper;

    public int insert(UserSystemDO entity) {
        return userSystemDOMapper.insert(entity);
    }

    public int insertBatch(List<UserSystemDO> list) {
        return userSystemDOMapper.insertBatch(list);
    }

    public int deleteById(Integer id) {
        return userSystemDOMapper.deleteById(id);
    }

    public UserSystemDO getById(Integer id) {
        return userSystemDOMapper.getById(id);
    }

    public List<UserSystemDO> queryByUniqUserSystem(String userId, String sysCode) {
        return userSystemDOMapper.queryByUniqUserSystem(userId, sysCode);
    }

    /**
     * All three filters are handed to the mapper as named parameters; how a null filter is treated
     * depends on that statement.
     */
    public List<UserSystemListMap> getUserSystemList(String sysName, String unionId, Integer sysEnv) {
        return userSystemDOMapper.getUserSystemList(sysName, unionId, sysEnv);
    }

    /**
     * Takes the same unionId and sysEnv filters as getUserSystemList but is keyed by sysCode, and
     * returns a single row, or null when none match.
     */
    public UserSystemDO getUserSystemByCode(String sysCode, String unionId, Integer sysEnv) {
        return userSystemDOMapper.getUserSystemByCode(sysCode, unionId, sysEnv);
    }

}
