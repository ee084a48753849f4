// Stand-in for the autoscan service's Feign client (outside code, no registry serves it). The
// autoscan service can't be had: xforce.tenant.security.autoscan.url points it at the stand-in
// server standin.autoscan.AutoscanStandInServer. The body is the listener's AutoScanBody, sent as JSON.
package com.calnelor.api.global.autoscan;

import com.calnelor.tenant.security.core.api.response.ResponseEntity;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "autoscan", contextId = "autoscanApi", url = "${xforce.tenant.security.autoscan.url}")
public interface AutoscanApi {

    @PostMapping("/autoscan/batch-scan")
    ResponseEntity<String> batchScan(@RequestBody Object body);
}
