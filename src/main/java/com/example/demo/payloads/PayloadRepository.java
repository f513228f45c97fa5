/*
 * Spring Data CRUD access to Payload records keyed by their string id.
 */
package com.example.demo.payloads;

import org.springframework.data.repository.CrudRepository;

public interface PayloadRepository extends CrudRepository<Payload, String> {
}
