/*
 * Integration tests for the three DAOs and the column-check mapper, each asserting affected-row
 * counts and reading rows back. They rely on inserts filling in generated ids, on unique lookups
 * by union id, system code and system name, and on user_system rows linking users to systems by
 * code within an environment. The user and system helpers at the bottom build the fixtures.
 */
package com.valratix.auth.web;

import com.valratix.auth.base.dal.dao.SystemDAO;
import com.valratix.auth.base.dal.dao.UserDAO;
import com.valratix.auth.base.dal.dao.UserSystemDAO;
import com.valratix.auth.base.dal.dataobject.SystemDO;
import com.valratix.auth.base.dal.dataobject.UserDO;
import com.valratix.auth.base.dal.dataobject.UserSystemDO;
import com.valratix.auth.base.dal.mapper.DBPreCheckMapper;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DaoTest extends WebTestBase {

    @Autowired
    private UserDAO userDAO;

    @Autowired
    private SystemDAO systemDAO;

    @Autowired
    private UserSystemDAO userSystemDAO;

    @Autowired
    private DBPreCheckMapper dbPreCheckMapper;

    @Test
    void userDAO() {
        UserDO user = user("union-d-1", "d-user");
        // insert returns the affected-row count and sets the generated id on the passed object,
        // which getById then uses.
        assertEquals(1, userDAO.insert(user));
        assertEquals("d-user", userDAO.getById(user.getId()).getUsername());
        // Two of the three rows so far carry d-user; the third batch row has a null username and
        // does not match.
        assertEquals(2, userDAO.insertBatch(Arrays.asList(user("union-d-2", "d-user"), user("union-d-3", null))));
        assertEquals(2, userDAO.queryByKeyUsername("d-user").size());

        UserDO selective = new UserDO();
        selective.setUnionId("union-d-4");
        // Only unionId is set, so realName reads back null.
        assertEquals(1, userDAO.insertSelective(selective));
        assertNull(userDAO.getById(selective.getId()).getRealName());

        user.setRealName("Renamed");
        // The update matches on the unique union id and changes exactly one row.
        assertEquals(1, userDAO.updateByUniqUnionId(user));
        assertEquals("Renamed", userDAO.getByUniqUnionId("union-d-1").getRealName());
        assertEquals(1, userDAO.deleteByUniqUnionId("union-d-1"));
        // Deletes by union id and by id each report one row, and later lookups return null.
        assertEquals(1, userDAO.deleteById(selective.getId()));
        assertNull(userDAO.getByUniqUnionId("union-d-1"));
        assertNull(userDAO.getById(selective.getId()));

        // A user_system row linking union-d-2 to d-sys is enough for getUserBySysCode to return
        // that user.
        UserSystemDO grant = new UserSystemDO();
        grant.setUserId("union-d-2");
        grant.setSysCode("d-sys");
        userSystemDAO.insert(grant);
        assertEquals("union-d-2", userDAO.getUserBySysCode("d-sys").get(0).getUnionId());
    }

    @Test
    void systemDAO() {
        SystemDO system = system("d-a", 93);
        assertEquals(1, systemDAO.insert(system));
        assertEquals("d-a", systemDAO.getById(system.getId()).getSysCode());
        assertEquals(2, systemDAO.insertBatch(Arrays.asList(system("d-b", 93), system("d-c", 93))));

        // updateByUniqCode matches on sysCode and rewrites the url.
        system.setSysUrl("http://d-a.new");
        assertEquals(1, systemDAO.updateByUniqCode(system));
        assertEquals("http://d-a.new", systemDAO.getByUniqCode("d-a").getSysUrl());
        // updateByUniqName matches on sysName, so the code becomes d-a2 while the name stays Name
        // d-a.
        system.setSysCode("d-a2");
        assertEquals(1, systemDAO.updateByUniqName(system));
        assertEquals("d-a2", systemDAO.getByUniqName("Name d-a").getSysCode());
        // getSystemByCode must match both url and code: the new url finds the row, while the old
        // d-a.local url does not.
        assertNotNull(systemDAO.getSystemByCode("http://d-a.new", "d-a2"));
        assertNull(systemDAO.getSystemByCode("http://d-a.local", "d-a2"));

        assertEquals(1, systemDAO.deleteByUniqCode("d-a2"));
        assertEquals(1, systemDAO.deleteByUniqName("Name d-b"));
        // d-c is removed by its looked-up id, so the name lookup afterwards finds nothing.
        assertEquals(1, systemDAO.deleteById(systemDAO.getByUniqCode("d-c").getId()));
        assertNull(systemDAO.getByUniqName("Name d-c"));
    }

    @Test
    void userSystemDAO() {
        // Two systems in different environments, 93 and 94; the user is granted both.
        systemDAO.insertBatch(Arrays.asList(system("d-a", 93), system("d-b", 94)));
        UserSystemDO grant = new UserSystemDO();
        grant.setUserId("union-d-1");
        grant.setSysCode("d-a");
        assertEquals(1, userSystemDAO.insert(grant));
        UserSystemDO second = new UserSystemDO();
        second.setUserId("union-d-1");
        second.setSysCode("d-b");
        // A batch of one grant reports one row.
        assertEquals(1, userSystemDAO.insertBatch(Arrays.asList(second)));

        assertEquals("d-a", userSystemDAO.getById(grant.getId()).getSysCode());
        assertEquals(1, userSystemDAO.queryByUniqUserSystem("union-d-1", "d-b").size());
        // Listing filters by environment: with a null code, env 93 lists the d-a grant with its
        // system name joined in, while asking for d-b at env 93 gives an empty list because d-b is
        // in 94.
        assertEquals("Name d-a", userSystemDAO.getUserSystemList(null, "union-d-1", 93).get(0).getSysName());
        assertTrue(userSystemDAO.getUserSystemList("d-b", "union-d-1", 93).isEmpty());
        // Returns the grant row for a code, user and environment, or null when the system is in
        // another environment.
        assertEquals(grant.getId(), userSystemDAO.getUserSystemByCode("d-a", "union-d-1", 93).getId());
        assertNull(userSystemDAO.getUserSystemByCode("d-b", "union-d-1", 93));
        assertEquals(1, userSystemDAO.deleteById(grant.getId()));
        assertNull(userSystemDAO.getById(grant.getId()));
    }

    @Test
    void dbColumnCheckListsTheUserColumns() {
        // The returned column names must include these four user columns.
        assertTrue(dbPreCheckMapper.dbColumnCheck().containsAll(Arrays.asList("id", "union_id", "real_name", "user_type")));
    }

    /**
     * Builds an unsaved user with only unionId and username set.
     */
    private UserDO user(String unionId, String username) {
        UserDO user = new UserDO();
        user.setUnionId(unionId);
        user.setUsername(username);
        return user;
    }

    private SystemDO system(String code, int env) {
        SystemDO system = new SystemDO();
        system.setSysCode(code);
        system.setSysName("Name " + code);
        system.setSysUrl("http://" + code + ".local");
        system.setSysEnv(env);
        return system;
    }
}
