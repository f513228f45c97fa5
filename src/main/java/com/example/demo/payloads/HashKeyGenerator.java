/*
 * Turns content into a storage key by hashing its UTF-8 bytes with a configurable digest algorithm
 * and encoding the digest as URL-safe Base64 without padding, so identical content always maps to
 * the same key.
 */
package com.example.demo.payloads;

import jakarta.annotation.PostConstruct;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@RequiredArgsConstructor
public class HashKeyGenerator implements PayloadKeyGenerator {

  @Value("${algorithm:SHA-256}")
  private String algorithm;

  @PostConstruct
  private void postConstruct() {
    log.info("hashing algorithm: {}", this.algorithm);
  }

  @Override
  public String getKey(String content) {
    MessageDigest digest = null;
    try {
      digest = MessageDigest.getInstance(this.algorithm);
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }
    // With SHA-256 the 32-byte digest encodes to 44 characters ending in one '=', which leaves 43
    // after stripping.
    var hash = new String(Base64.getUrlEncoder().encode(digest.digest(content.getBytes(StandardCharsets.UTF_8))));
    // drop the base64 padding
    return hash.replace("=", "");
  }
}
