/*
 * A stored payload: the body as posted, under the key derived from it.
 */
package com.example.demo.payloads;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Entity
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class Payload {
  @Id
  String hash;

  // a large object column, so bodies past 255 characters store whole
  @Lob
  String content;
}
