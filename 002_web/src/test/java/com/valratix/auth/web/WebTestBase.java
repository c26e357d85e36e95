package com.valratix.auth.web;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.annotation.Transactional;

import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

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
}
