package com.valratix.auth.web;

import com.alibaba.fastjson.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.transaction.annotation.Transactional;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Runs the whole program against MariaDB, Redis and the DingTalk stand-in started by
 * scripts/services.sh; database writes roll back after each test, Redis entries stay.
 */
@SpringBootTest(properties = "dingding.server-url=http://localhost:18090")
@AutoConfigureMockMvc
@Transactional
public abstract class WebTestBase {

    @Autowired
    protected MockMvc mockMvc;

    protected ResultActions post(String url, String json, MockHttpSession session) throws Exception {
        return mockMvc.perform(MockMvcRequestBuilders.post(url).session(session).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /** Signs in through /auth/getUserByCode with a code of the DingTalk stand-in and answers the token. */
    protected String token(String code, MockHttpSession session) throws Exception {
        String body = post("/auth/getUserByCode", "{\"code\":\"" + code + "\"}", session)
                .andExpect(jsonPath("$.code").value(0)).andReturn().getResponse().getContentAsString();
        return JSON.parseObject(body).getJSONObject("data").getString("token");
    }
}
