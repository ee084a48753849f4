// STAND-IN for the OAuth token endpoint (a sign-in service that can't be had). It checks client
// credentials (clientId, clientSecret posted as JSON) against its own list,
// standin.oauth.clients.<clientId>=<secret>, and answers 200 with a new token as the
// whole body. GET /oauth/check?token= accepts the tokens it issued until they expire after
// standin.oauth.token-seconds. Settings: oauth-standin.properties.
package standin.oauth;

import java.time.Instant;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication
@RestController
public class OauthTokenServer {
    private static final Logger log = LoggerFactory.getLogger(OauthTokenServer.class);

    private final Map<String, String> clients;
    private final long tokenSeconds;
    private final Map<String, Instant> issued = new ConcurrentHashMap<>();

    public OauthTokenServer(Environment environment) {
        Binder binder = Binder.get(environment);
        this.clients = binder.bind("standin.oauth.clients", Bindable.mapOf(String.class, String.class))
                .orElse(Collections.emptyMap());
        this.tokenSeconds = binder.bind("standin.oauth.token-seconds", Long.class).orElse(3600L);
    }

    public static void main(String[] args) {
        new SpringApplicationBuilder(OauthTokenServer.class).properties("spring.config.name=oauth-standin").run(args);
    }

    @PostMapping("/oauth/token")
    public ResponseEntity<String> token(@RequestBody Map<String, String> params) {
        String clientId = params.get("clientId");
        if (clientId == null || !clients.containsKey(clientId) || !clients.get(clientId).equals(params.get("clientSecret"))) {
            log.info("token refused for client {}", clientId);
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body("bad client credentials");
        }
        String token = UUID.randomUUID().toString();
        issued.put(token, Instant.now().plusSeconds(tokenSeconds));
        log.info("token issued to client {}, {} issued so far", clientId, issued.size());
        return ResponseEntity.ok(token);
    }

    @GetMapping("/oauth/check")
    public ResponseEntity<String> check(@RequestParam("token") String token) {
        Instant expiry = issued.get(token);
        if (expiry == null || expiry.isBefore(Instant.now())) {
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body("token unknown or expired");
        }
        return ResponseEntity.ok("active");
    }

    public int issuedCount() {
        return issued.size();
    }
}
