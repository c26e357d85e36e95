/*
 * Gives the rest of the program a Spring repository for system records. Each method passes its
 * arguments unchanged to the injected SystemDOMapper and returns its result. MyBatis binds that
 * mapper to the XML statements loaded in DataSourcePlatFormConfig. Int results are affected-row
 * counts, and single-object lookups return null when no row matches.
 */
package com.valratix.auth.base.dal.dao;

import com.valratix.auth.base.dal.dataobject.SystemDO;
import com.valratix.auth.base.dal.mapper.SystemDOMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SystemDAO {

    @Autowired
    private SystemDOMapper systemDOMapper;

    public int insert(SystemDO entity) {
        return systemDOMapper.insert(entity);
    }

    public int insertBatch(List<SystemDO> list) {
        return systemDOMapper.insertBatch(list);
    }

    public int deleteById(Integer id) {
        return systemDOMapper.deleteById(id);
    }

    public SystemDO getById(Integer id) {
        return systemDOMapper.getById(id);
    }

    public int updateByUniqCode(SystemDO entity) {
        return systemDOMapper.updateByUniqCode(entity);
    }

    public int deleteByUniqCode(String sysCode) {
        return systemDOMapper.deleteByUniqCode(sysCode);
    }

    public SystemDO getByUniqCode(String sysCode) {
        return systemDOMapper.getByUniqCode(sysCode);
    }

    public int updateByUniqName(SystemDO entity) {
        return systemDOMapper.updateByUniqName(entity);
    }

    public int deleteByUniqName(String sysName) {
        return systemDOMapper.deleteByUniqName(sysName);
    }

    public SystemDO getByUniqName(String sysName) {
        return systemDOMapper.getByUniqName(sysName);
    }

    /**
     * Unlike the single-key lookups, this one is filtered by both sysUrl and sysCode. It returns
     * at most one SystemDO, and MyBatis throws if the statement yields more than one row.
     */
    public SystemDO getSystemByCode(String sysUrl, String sysCode) {
        return systemDOMapper.getSystemByCode(sysUrl, sysCode);
    }

}
