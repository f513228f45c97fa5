/*
 * Tests of the payload jobs through the whole application context and its embedded database.
 */
package com.example.demo.payloads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/**
 * No test rolls the database back, so each test posts whatever it reads and does not depend on the
 * order the tests run in.
 */
@SpringBootTest
@AutoConfigureMockMvc
class PayloadControllerTest {
  // 320 characters, past the 255 that a plain String column holds
  static final String BODY = "payload ".repeat(40);
  // SHA-256 of BODY as URL-safe Base64 without padding, worked out beforehand
  static final String KEY = "TBrCDpa6F8N4O8JtvfHkU6UQN2cT9YmOoKFxqsjh1hw";

  @Autowired
  MockMvc mvc;
  @Autowired
  PayloadRepository repository;

  @Test
  void postStoresTheBodyUnderItsKeyAndRedirectsThere() throws Exception {
    // A plain-text post should answer 302 Found, redirecting to the bare key as a relative
    // location.
    this.mvc.perform(post("/p/new").contentType(MediaType.TEXT_PLAIN).content(BODY))
        .andExpect(status().isFound()).andExpect(redirectedUrl(KEY));
    // The test reads the repository directly to confirm that all 320 characters were stored, not
    // cut at a column limit.
    assertEquals(BODY, this.repository.findById(KEY).orElseThrow().content);
    // The key depends only on the body, so posting the same body again must still succeed and
    // redirect to the same key.
    this.mvc.perform(post("/p/new").contentType(MediaType.TEXT_PLAIN).content(BODY))
        .andExpect(status().isFound()).andExpect(redirectedUrl(KEY));
  }

  @Test
  void getReturnsAPostedPayloadAsJson() throws Exception {
    // The post only seeds the row here, so its response goes unchecked.
    this.mvc.perform(post("/p/new").contentType(MediaType.TEXT_PLAIN).content(BODY));
    // JSON field names come from the entity's getters for hash and content.
    this.mvc.perform(get("/p/" + KEY)).andExpect(status().isOk())
        .andExpect(jsonPath("$.hash").value(KEY)).andExpect(jsonPath("$.content").value(BODY));
  }

  @Test
  void getOfAKeyNeverPostedAnswers404() throws Exception {
    // A key with no stored row must answer 404.
    this.mvc.perform(get("/p/no-such-key")).andExpect(status().isNotFound());
  }
}
