/*
 * Exposes payload storage over HTTP. A POST stores the raw request body under the key the
 * generator derives from it and redirects to that key, and a GET fetches by key from the
 * repository. Since keys come from content, posting the same body again saves under the same id.
 */
package com.example.demo.payloads;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.server.ResponseStatusException;
import org.springframework.web.servlet.view.RedirectView;

@Slf4j
@Controller
@RequestMapping
@RequiredArgsConstructor
public class PayloadController {
  private final PayloadRepository repository;
  private final PayloadKeyGenerator keyGenerator;

  @GetMapping("/p/{id}")
  @ResponseBody
  public Payload GetPayload(@PathVariable("id") String id) throws ResponseStatusException {
    var result = this.repository.findById(id);
    // Absent ids become a 404 instead of an empty response.
    if (result.isEmpty()) {
      log.info("requested nonexistent payload {}", id);
      throw new ResponseStatusException(HttpStatus.NOT_FOUND);
    }
    return result.get();
  }

  @PostMapping("/p/new")
  public RedirectView PostPayload(@RequestBody String body) {
    // The key is derived before saving, so the redirect target is exactly the stored id.
    var record = new Payload(this.keyGenerator.getKey(body), body);
    this.repository.save(record);
    var redirect = new RedirectView();
    // relative to /p/, so this points at the stored payload
    redirect.setUrl(record.hash);
    return redirect;
  }
}
