/*
 * Maps payload content to the string id used to store it.
 */
package com.example.demo.payloads;

public interface PayloadKeyGenerator {
  String getKey(String content);
}
