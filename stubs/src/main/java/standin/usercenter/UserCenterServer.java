// STAND-IN for the user center (a remote user and organization service that can't be had). It
// answers from its own data file of users (standin.user-center.data, a JSON list of users with
// their orgs, companies, current orgs, parent orgs, parent companies and resource codes):
// - GET /api/{tenantId}/users/{userId}?extraInfo=N, the call of UserFeignClient.info: the user with
//   the dimensions of the ExtraInfo bit mask N;
// - GET /app/users/current?extraInfo=N, the same for the user of the x-userinfo header;
// - POST /api/v1/user/check-resource {"resourceCodes":[…]}: whether that user holds all the codes.
// An unknown user gets 404, a call without x-userinfo 401. Settings: user-center-standin.properties;
// standin.user-center.oauth-check-url (unset by default) makes the first route check the app token.
// Only the web auto-configurations are imported, so it also starts inside a host's test JVM.
package standin.usercenter;

import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.domain.user.view.ExtraInfo;
import com.calnelor.tenant.security.core.domain.TokenKeys;
import com.calnelor.tenant.security.core.utils.CompressionUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.http.HttpMessageConvertersAutoConfiguration;
import org.springframework.boot.autoconfigure.jackson.JacksonAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.DispatcherServletAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.ServletWebServerFactoryAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ResourceLoader;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Reads the user list once, at construction, from the resource named by standin.user-center.data
 * (default classpath:user-center-standin.json), and every route then looks users up in that list
 * by tenantId and id, both turned into Long through their string form. The x-userinfo routes first
 * pass the header through CompressionUtils.decode, read the result as a JSON object and take its
 * tenantId and id from there. The answer holds id, tenantId, loginId and username, plus one field
 * for each ExtraInfo constant whose ordinal bit is set in the mask; the resources constant reads
 * resourceCodes. Each reply is wrapped in a body whose code is "1" on success and the HTTP status
 * number otherwise. A check-resource request without resourceCodes asks for nothing, so it is true
 * whenever the user has a resourceCodes list.
 */
@SpringBootConfiguration
@ImportAutoConfiguration({ServletWebServerFactoryAutoConfiguration.class, DispatcherServletAutoConfiguration.class,
        WebMvcAutoConfiguration.class, HttpMessageConvertersAutoConfiguration.class, JacksonAutoConfiguration.class})
@RestController
public class UserCenterServer {
    private static final Logger log = LoggerFactory.getLogger(UserCenterServer.class);

    private final ObjectMapper objectMapper = new ObjectMapper();
    private final List<Map<String, Object>> users;
    private final String oauthCheckUrl;
    private final RestTemplate restTemplate = new RestTemplate();

    public UserCenterServer(Environment environment, ResourceLoader resourceLoader) throws IOException {
        String data = environment.getProperty("standin.user-center.data", "classpath:user-center-standin.json");
        try (InputStream in = resourceLoader.getResource(data).getInputStream()) {
            this.users = objectMapper.readValue(in, new TypeReference<List<Map<String, Object>>>() { });
        }
        this.oauthCheckUrl = environment.getProperty("standin.user-center.oauth-check-url");
        log.info("user-center stand-in: {} users from {}", users.size(), data);
    }

    public static void main(String[] args) {
        new SpringApplicationBuilder(UserCenterServer.class).properties("spring.config.name=user-center-standin").run(args);
    }

    /**
     * Logs the tokens the caller forwarded. With standin.user-center.oauth-check-url set, a call
     * whose x-app-token that URL does not accept (GET url?token=) gets 401.
     */
    @GetMapping("/api/{tenantId}/users/{userId}")
    public org.springframework.http.ResponseEntity<ResponseEntity<Map<String, Object>>> info(
            @PathVariable("tenantId") Long tenantId, @PathVariable("userId") Long userId,
            @RequestParam(value = "extraInfo", defaultValue = "0") int extraInfo,
            @RequestHeader(value = TokenKeys.USER_TOKEN_KEY, required = false) String token,
            @RequestHeader(value = TokenKeys.USER_INFO_NAME, required = false) String userinfo,
            @RequestHeader(value = TokenKeys.APP_TOKEN_KEY, required = false) String appToken) {
        log.info("user info {}/{}: xforce-saas-token={}, x-userinfo={}, x-app-token={}", tenantId, userId, token, userinfo, appToken);
        if (oauthCheckUrl != null && !appTokenAccepted(appToken)) {
            return respond(HttpStatus.UNAUTHORIZED, null);
        }
        return answer(find(tenantId, userId), extraInfo);
    }

    private boolean appTokenAccepted(String appToken) {
        if (appToken == null) {
            return false;
        }
        try {
            return restTemplate.getForEntity(oauthCheckUrl + "?token={token}", String.class, appToken).getStatusCode().is2xxSuccessful();
        } catch (RestClientException e) {
            return false;
        }
    }

    @GetMapping("/app/users/current")
    public org.springframework.http.ResponseEntity<ResponseEntity<Map<String, Object>>> current(
            @RequestHeader(value = TokenKeys.USER_INFO_NAME, required = false) String userinfo,
            @RequestParam(value = "extraInfo", defaultValue = "0") int extraInfo) throws IOException {
        if (userinfo == null) {
            return respond(HttpStatus.UNAUTHORIZED, null);
        }
        return answer(headerUser(userinfo), extraInfo);
    }

    @PostMapping("/api/v1/user/check-resource")
    public org.springframework.http.ResponseEntity<ResponseEntity<Boolean>> checkResource(
            @RequestHeader(value = TokenKeys.USER_INFO_NAME, required = false) String userinfo,
            @RequestBody Map<String, List<String>> request) throws IOException {
        if (userinfo == null) {
            return respond(HttpStatus.UNAUTHORIZED, null);
        }
        Map<String, Object> user = headerUser(userinfo);
        if (user == null) {
            return respond(HttpStatus.NOT_FOUND, null);
        }
        Object held = user.get("resourceCodes");
        List<String> wanted = request.getOrDefault("resourceCodes", List.of());
        return respond(HttpStatus.OK, held instanceof Collection && ((Collection<?>) held).containsAll(wanted));
    }

    private Map<String, Object> headerUser(String userinfo) throws IOException {
        Map<String, Object> tokenUser = objectMapper.readValue(CompressionUtils.decode(userinfo), new TypeReference<Map<String, Object>>() { });
        return find(toLong(tokenUser.get("tenantId")), toLong(tokenUser.get("id")));
    }

    private Map<String, Object> find(Long tenantId, Long userId) {
        return users.stream()
                .filter(u -> Objects.equals(toLong(u.get("tenantId")), tenantId) && Objects.equals(toLong(u.get("id")), userId))
                .findFirst().orElse(null);
    }

    /**
     * The user's own fields, and of its extra info only the dimensions the mask names.
     */
    private org.springframework.http.ResponseEntity<ResponseEntity<Map<String, Object>>> answer(Map<String, Object> user, int extraInfo) {
        if (user == null) {
            return respond(HttpStatus.NOT_FOUND, null);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (String field : List.of("id", "tenantId", "loginId", "username")) {
            result.put(field, user.get(field));
        }
        for (ExtraInfo dimension : ExtraInfo.values()) {
            if ((extraInfo & (1 << dimension.ordinal())) != 0) {
                String field = dimension == ExtraInfo.resources ? "resourceCodes" : dimension.name();
                result.put(field, user.get(field));
            }
        }
        log.info("user {} of tenant {}, extraInfo {}: {}", user.get("id"), user.get("tenantId"), extraInfo, result.keySet());
        return respond(HttpStatus.OK, result);
    }

    private static <T> org.springframework.http.ResponseEntity<ResponseEntity<T>> respond(HttpStatus status, T result) {
        ResponseEntity<T> body = new ResponseEntity<>();
        body.setCode(status == HttpStatus.OK ? "1" : String.valueOf(status.value()));
        body.setMessage(status.getReasonPhrase());
        body.setResult(result);
        return org.springframework.http.ResponseEntity.status(status).body(body);
    }

    private static Long toLong(Object value) {
        return value == null ? null : Long.valueOf(value.toString());
    }
}
