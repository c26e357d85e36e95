/*
 * End-to-end tests of the auth and system web endpoints built on WebTestBase, checking JSON
 * replies along with what lands in Redis, the user table and the HTTP session. Each test uses the
 * base class's post and token helpers with this instance's session. The forget helper clears a
 * user's Redis login before steps that need a fresh one. Expected URLs and profile values come
 * from the test environment's configuration.
 */
package com.valratix.auth.web;

import com.valratix.auth.base.biz.system.UserSystemBiz;
import com.valratix.auth.base.dal.dao.UserDAO;
import com.valratix.auth.base.dal.dataobject.UserDO;
import com.valratix.auth.base.response.auth.UserInfoRes;
import com.valratix.auth.common.redis.RedisCache;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.mock.web.MockHttpSession;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

class AuthControllerTest extends WebTestBase {

    /**
     * Hash from unionid to the cached UserInfoRes, mirrored by the token-keyed hash below; login
     * writes both and logout clears both.
     */
    private static final String USER_BY_UNIONID = "valratix.auth.user.unionid";

    private static final String USER_BY_TOKEN = "valratix.auth.user.token";

    @Autowired
    private RedisCache redisCache;

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private UserSystemBiz userSystemBiz;

    @Autowired
    private UserDAO userDAO;

    /**
     * JUnit Jupiter creates a new test instance per method by default, so each test starts with an
     * empty session.
     */
    private final MockHttpSession session = new MockHttpSession();

    @Test
    void getQrCodeUrlBuildsTheDingTalkUrlFromTheSettings() throws Exception {
        // The redirectUrl /aon is encoded to %2Faon and sent as state, while redirect_uri is the
        // configured middle page, left unencoded.
        post("/auth/getQrCodeUrl", "{\"redirectUrl\":\"/aon\"}", session)
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.data.qrUrl").value("https://oapi.dingtalk.com/connect/oauth2/sns_authorize"
                        + "?response_type=code&scope=snsapi_login&appid=dingoa-move-app-key"
                        + "&redirect_uri=http://localhost:8080/scanCodeMiddle.html&state=%2Faon"));
    }

    @Test
    void getUserByCodeRegistersAnEmployeeOnceAndReusesTokens() throws Exception {
        // Clearing the login and the cached access token forces the first exchange to fetch a new
        // token and create the login.
        forget("union-li");
        redisTemplate.delete("valratix.auth.dingding.access.token");

        String token = token("code-li-1", session);
        // The exchange stores the DingTalk profile fields in the user row.
        UserDO user = userDAO.getByUniqUnionId("union-li");
        assertEquals("Li Si", user.getRealName());
        assertEquals("13800000002", user.getPhone());
        assertEquals("li@example.com", user.getEmail());
        assertEquals("http://localhost/avatar/li.png", user.getAvatar());
        // Both hashes must describe the same login: the unionid entry holds the token, and the
        // token entry holds the unionid.
        assertEquals(token, redisCache.hGet(USER_BY_UNIONID, "union-li", UserInfoRes.class).getToken());
        assertEquals("union-li", redisCache.hGet(USER_BY_TOKEN, token, UserInfoRes.class).getUnionid());
        String accessToken = redisCache.get("valratix.auth.dingding.access.token");
        assertNotNull(accessToken);

        // A repeat exchange while the login is cached returns the same token instead of issuing a
        // new one.
        assertEquals(token, token("code-li-1", session));
        forget("union-li");
        token("code-li-1", session);
        // An unchanged id shows the existing user row is reused, not inserted again.
        assertEquals(user.getId(), userDAO.getByUniqUnionId("union-li").getId());
        // An unchanged access token shows it was read from Redis, not fetched again.
        assertEquals(accessToken, redisCache.get("valratix.auth.dingding.access.token"));
    }

    @Test
    void getUserByCodeRefusesBadInput() throws Exception {
        // A blank code fails bean validation and returns 400 with the field's message.
        post("/auth/getUserByCode", "{\"code\":\"\"}", session)
                .andExpect(jsonPath("$.code").value(400)).andExpect(jsonPath("$.message").value("授权码不为空！"));
        // This code resolves to a user who is not an inside employee, so login is refused with
        // 10002.
        post("/auth/getUserByCode", "{\"code\":\"code-wang-1\"}", session)
                .andExpect(jsonPath("$.code").value(10002));
        // An unknown code yields 10001 with DingTalk's error text as the message.
        post("/auth/getUserByCode", "{\"code\":\"no-such-code\"}", session)
                .andExpect(jsonPath("$.code").value(10001)).andExpect(jsonPath("$.message").value("tmp_auth_code not found"));
    }

    @Test
    void applyAuthLogsInAValidTokenOnlyAndLogoutEndsIt() throws Exception {
        // The configured scan page with redirectUrl encoded, returned whenever no valid login
        // exists.
        String scanPage = "http://localhost:8080/login.html?redirectUrl=%2Faon";
        post("/auth/applyAuth", "{\"redirectUrl\":\"/aon\"}", session)
                .andExpect(jsonPath("$.data.authResult").value(false)).andExpect(jsonPath("$.data.redirectUrl").value(scanPage));
        // An unknown token is treated like no token and must not put a login into the session.
        post("/auth/applyAuth", "{\"token\":\"unknown\",\"redirectUrl\":\"/aon\"}", session)
                .andExpect(jsonPath("$.data.authResult").value(false)).andExpect(jsonPath("$.data.redirectUrl").value(scanPage));
        assertNull(session.getAttribute("login_user"));

        String token = token("code-zhang-1", session);
        // This body is reused for applyAuth and logout; it carries the unionid that logout
        // requires.
        String login = "{\"token\":\"" + token + "\",\"unionid\":\"union-zhang\"}";
        post("/auth/applyAuth", login, session).andExpect(jsonPath("$.data.authResult").value(true))
                .andExpect(jsonPath("$.data.unionid").value("union-zhang")).andExpect(jsonPath("$.data.realName").value("Zhang San"));
        // A successful applyAuth stores the profile in the session under login_user.
        assertEquals(token, ((UserInfoRes) session.getAttribute("login_user")).getToken());
        // With the session login in place, the system list answers with code 0.
        post("/system/getUserSystemList", "{\"sysEnv\":91}", session).andExpect(jsonPath("$.code").value(0));

        // Logout must clear the session attribute and both Redis entries, after which the same
        // token no longer authenticates.
        post("/system/logout", login, session).andExpect(jsonPath("$.code").value(0));
        assertNull(session.getAttribute("login_user"));
        assertNull(redisCache.hGet(USER_BY_UNIONID, "union-zhang", UserInfoRes.class));
        assertNull(redisCache.hGet(USER_BY_TOKEN, token, UserInfoRes.class));
        post("/auth/applyAuth", login, session).andExpect(jsonPath("$.data.authResult").value(false));
    }

    /**
     * Logs a user out through UserSystemBiz with the token cached for that unionid, or null when
     * none is cached, so a step can start without a login.
     */
    private void forget(String unionid) {
        UserInfoRes cached = redisCache.hGet(USER_BY_UNIONID, unionid, UserInfoRes.class);
        userSystemBiz.systemLogout(unionid, cached == null ? null : cached.getToken());
    }
}
