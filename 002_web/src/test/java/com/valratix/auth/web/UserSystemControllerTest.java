package com.valratix.auth.web;

import com.valratix.auth.base.dal.dao.SystemDAO;
import com.valratix.auth.base.dal.dao.UserDAO;
import com.valratix.auth.base.dal.dao.UserSystemDAO;
import com.valratix.auth.base.dal.dataobject.SystemDO;
import com.valratix.auth.base.dal.dataobject.UserDO;
import com.valratix.auth.base.dal.dataobject.UserSystemDO;
import com.valratix.auth.common.redis.RedisCache;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Systems t-a, t-b (sysEnv 91) and t-c (sysEnv 92) granted to union-zhang; t-d (sysEnv 91) not.
 */
class UserSystemControllerTest extends WebTestBase {

    @Autowired
    private SystemDAO systemDAO;

    @Autowired
    private UserSystemDAO userSystemDAO;

    @Autowired
    private UserDAO userDAO;

    @Autowired
    private RedisCache redisCache;

    /**
     * The same session object is passed to logIn and to every request in the test, so the login
     * state set by applyAuth carries over. JUnit's default per-method instance gives each test a
     * fresh one.
     */
    private final MockHttpSession session = new MockHttpSession();

    private String token;

    @BeforeEach
    void logIn() throws Exception {
        for (String code : new String[] {"t-a", "t-b", "t-c", "t-d"}) {
            SystemDO system = new SystemDO();
            system.setSysCode(code);
            system.setSysName("Test " + code);
            system.setSysUrl("http://" + code + ".local");
            // t-c gets environment 92 so that it drops out of environment-91 listings and fails a
            // redirect check made with sysEnv 91.
            system.setSysEnv(code.equals("t-c") ? 92 : 91);
            systemDAO.insert(system);
            // t-d gets no grant for the signed-in user, so it serves as the refused system and
            // later as a system whose only grants are the test's own.
            if (!code.equals("t-d")) {
                UserSystemDO grant = new UserSystemDO();
                grant.setUserId("union-zhang");
                grant.setSysCode(code);
                userSystemDAO.insert(grant);
            }
        }
        token = token("code-zhang-2", session);
        // The check that authResult is true stops a test early if sign-in failed, rather than
        // letting it fail later on an unauthenticated request.
        post("/auth/applyAuth", "{\"token\":\"" + token + "\"}", session).andExpect(jsonPath("$.data.authResult").value(true));
    }

    @Test
    void getUserSystemListPagesTheGrantedSystemsOfOneEnvironment() throws Exception {
        // A total of 2 counts t-a and t-b: t-c is in environment 92 and t-d is not granted.
        // pageSize 1 then leaves one item, and the test expects t-a to be first.
        post("/system/getUserSystemList", "{\"sysEnv\":91,\"page\":1,\"pageSize\":1}", session)
                .andExpect(jsonPath("$.data.total").value(2)).andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].sysCode").value("t-a"));
        // The value t-b is only part of the stored name "Test t-b", so this hit relies on the
        // endpoint matching names partially.
        post("/system/getUserSystemList", "{\"sysEnv\":91,\"sysName\":\"t-b\"}", session)
                .andExpect(jsonPath("$.data.total").value(1)).andExpect(jsonPath("$.data.list[0].sysUrl").value("http://t-b.local"));
        // A request without sysEnv is answered with a validation message rather than defaulting to
        // an environment.
        post("/system/getUserSystemList", "{}", session).andExpect(jsonPath("$.message").value("系统环境不为空！"));
    }

    @Test
    void redirectValidateChecksTheGrantAndTheUrl() throws Exception {
        post("/system/redirectValidate", "{\"sysCode\":\"t-a\",\"sysUrl\":\"http://t-a.local\",\"sysEnv\":91}", session)
                .andExpect(jsonPath("$.code").value(0));
        post("/system/redirectValidate", "{\"sysCode\":\"t-d\",\"sysUrl\":\"http://t-d.local\",\"sysEnv\":91}", session)
                .andExpect(jsonPath("$.code").value(20001));
        // t-c is granted but lives in environment 92, and this mismatch yields the same 20001 as
        // the missing grant for t-d.
        post("/system/redirectValidate", "{\"sysCode\":\"t-c\",\"sysUrl\":\"http://t-c.local\",\"sysEnv\":91}", session)
                .andExpect(jsonPath("$.code").value(20001));
        // The grant and environment match here, so 20002 isolates the URL check.
        post("/system/redirectValidate", "{\"sysCode\":\"t-a\",\"sysUrl\":\"http://other.local\",\"sysEnv\":91}", session)
                .andExpect(jsonPath("$.code").value(20002));
    }

    @Test
    void systemLogoutEndsTheSession() throws Exception {
        post("/system/systemLogout", "", session).andExpect(jsonPath("$.code").value(0));
        assertNull(session.getAttribute("login_user"));
        // Redis entries survive the test rollback, so these asserts prove that logout removed the
        // entries keyed by the user's id and by the token.
        assertNull(redisCache.hGet("valratix.auth.user.unionid", "union-zhang", Object.class));
        assertNull(redisCache.hGet("valratix.auth.user.token", token, Object.class));
        // After logout, the same session is rejected with 400 instead of returning a list.
        post("/system/getUserSystemList", "{\"sysEnv\":91}", session).andExpect(status().isBadRequest());
    }

    @Test
    void getUserListPagesTheUsersGrantedToASystem() throws Exception {
        // The new users are granted only t-d, which the signed-in user lacks, so t-d ends up with
        // exactly these two grants.
        for (String unionId : new String[] {"union-t-1", "union-t-2"}) {
            UserDO user = new UserDO();
            user.setUnionId(unionId);
            userDAO.insert(user);
            UserSystemDO grant = new UserSystemDO();
            grant.setUserId(unionId);
            grant.setSysCode("t-d");
            userSystemDAO.insert(grant);
        }
        post("/system/getUserList", "{\"sysCode\":\"t-d\",\"page\":1,\"pageSize\":1}", session)
                .andExpect(jsonPath("$.data.total").value(2)).andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].unionId").value("union-t-1"));
        // An empty sysCode is rejected with a message, just as a missing field would be.
        post("/system/getUserList", "{\"sysCode\":\"\"}", session).andExpect(jsonPath("$.message").value("不能为空"));
    }
}
