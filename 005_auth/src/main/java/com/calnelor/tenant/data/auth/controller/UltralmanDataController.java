/*
 * Proxies read-only queries to an external metadata service, forwarding the caller's token, and
 * reshapes each JSON reply into typed lists. Each handler builds a URL from META_DATA_URL, puts
 * the token from getToken into an outgoing header, issues a GET through RestTemplate and parses
 * one array from the body with fastjson. The entity, dto and dictionary queries also send the
 * environment ID mapped from the active Spring profile through EnvEnum. Any failure, remote or
 * local, is logged and returned as R.failed.
 */
package com.calnelor.tenant.data.auth.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.ultralman.AppEnvVo;
import com.calnelor.tenant.data.auth.ultralman.AppVo;
import com.calnelor.tenant.data.auth.ultralman.BoInfoVo;
import com.calnelor.tenant.data.auth.ultralman.EnumVo;
import com.calnelor.tenant.data.auth.ultralman.EnvEnum;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.net.URI;
import java.text.MessageFormat;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriUtils;
import org.springframework.web.util.WebUtils;

/**
 * 查询奥特曼数据接口.
 */
@Api(tags = "奥特曼元数据信息")
@RestController
@RequestMapping("/ultralman/meta-data")
public class UltralmanDataController {
    private Logger log = LoggerFactory.getLogger(getClass());

    @Autowired
    private RestTemplate restTemplate;
    /**
     * Spring injects a proxy bound to the current request here, so this singleton controller reads
     * the headers of whichever call is being served.
     */
    @Autowired
    private HttpServletRequest request;

    /**
     * Base address prefixed to every remote path below; it can be overridden by configuration.
     */
    @Value("${uc.data.auth.ultralman.metadata.url:https://metadata-service.example/api/global/bocp}")
    private String META_DATA_URL;

    /**
     * Serves twice: as the name looked up on the incoming request and as the header name sent to
     * the metadata service.
     */
    private static final String TOKEN_KEY = "xforce-saas-token";
    /**
     * The apps and envs replies nest their array as result.rows, while the entity, dto and dict
     * replies put it directly under result.
     */
    private static final String RESULT_KEY = "result";
    private static final String ROWS_KEY = "rows";

    /**
     * Must equal an EnvEnum constant name exactly; if it does not, EnvEnum.valueOf throws, and the
     * entity, dto and dict endpoints then return a failure through their catch blocks.
     */
    @Value("${spring.profiles.active:dev}")
    private String env;

    /**
     * 获取当前账号被授权的所有应用列表.
     *
     * @return R
     */
    @ApiOperation(value = "获取当前账号被授权的所有应用列表")
    @GetMapping("apps")
    public R findCurrentUserApps() {
        try {
            List<AppVo> apps = null;
            String url = META_DATA_URL + "/apps2";
            HttpHeaders headers = new HttpHeaders();
            // The token may be null or empty when the caller supplied none; it is still forwarded,
            // and the remote service decides whether to reject it.
            headers.set(TOKEN_KEY, getToken(request));
            HttpEntity<JSONObject> httpEntity = new HttpEntity<>(headers);
            ResponseEntity<JSONObject> resp = restTemplate
                    .exchange(url, HttpMethod.GET, httpEntity, JSONObject.class);
            // A reply without a body leaves apps null, so R.ok(null) is returned; a body missing
            // result or rows makes fastjson return null and the next dereference throws, which the
            // catch turns into a failure.
            if (null != resp && null != resp.getBody()) {
                JSONObject body = resp.getBody();
                JSONObject result = body.getJSONObject(RESULT_KEY);
                JSONArray rows = result.getJSONArray(ROWS_KEY);
                // The rows array is serialized back to text and parsed again so each element is
                // bound to AppVo.
                apps = JSONArray.parseArray(rows.toJSONString(), AppVo.class);
            }
            return R.ok(apps);
        } catch (Exception e){
            log.error(e.getMessage(),e);
            return R.failed("查询失败！");
        }
    }

    /**
     * 查询应用的环境列表分页列表.
     *
     * @param appId  应用id
     * @return R
     */
    @ApiOperation(value = "查询应用的环境列表分页列表")
    @GetMapping("app/{appId}/envs")
    public R findAppEnvsByPage(@PathVariable("appId") String appId) {
        try {
            List<AppEnvVo> envs = null;
            // Always requests page 1 with 20 rows, so only the first 20 environments are returned.
            // appId is percent-encoded so characters such as & cannot split the query: for example
            // "a&b" becomes "a%26b".
            String url = MessageFormat.format(META_DATA_URL
                            + "/appenvs?appId={0}&current=1&size=20&deleteFlag=1",
                    UriUtils.encode(appId, "UTF-8"));
            HttpHeaders headers = new HttpHeaders();
            headers.set(TOKEN_KEY, getToken(request));
            HttpEntity<JSONObject> httpEntity = new HttpEntity<>(headers);
            // URI.create sends the URL exactly as built; the String overload would treat it as a
            // template and encode it again, turning %26 into %2526.
            ResponseEntity<JSONObject> resp = restTemplate
                    .exchange(URI.create(url), HttpMethod.GET, httpEntity, JSONObject.class);
            if (null != resp && null != resp.getBody()) {
                JSONObject body = resp.getBody();
                JSONObject result = body.getJSONObject(RESULT_KEY);
                JSONArray rows = result.getJSONArray(ROWS_KEY);
                envs = JSONArray.parseArray(rows.toJSONString(), AppEnvVo.class);
            }
            return R.ok(envs);
        } catch (Exception e){
            log.error(e.getMessage(),e);
            return R.failed("查询失败！");
        }
    }

    /**
     * 查询应用当前环境下的entity对象分页数据.
     *
     * @return R
     */
    @ApiOperation(value = "查询应用当前环境下的entity对象分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "current", value = "页码"),
            @ApiImplicitParam(name = "size", value = "每页条数")
    })
    @GetMapping("app/{appId}/entities")
    public R findAppEnvEntitiesByPage(@PathVariable("appId") String appId,
                                      @RequestParam(required = false, defaultValue = "1") Integer current,
                                      @RequestParam(required = false, defaultValue = "20") Integer size) {
        try {
            List<BoInfoVo> boInfoVos = null;
            // current and size as text so MessageFormat does not add digit grouping
            String url = MessageFormat.format(META_DATA_URL
                            + "/apps/{0}/bos/allinfos?envId={1}&boType=entity&current={2}&size={3}",
                    UriUtils.encode(appId, "UTF-8"), EnvEnum.valueOf(env).getEnvId(),
                    String.valueOf(current), String.valueOf(size));
            HttpHeaders headers = new HttpHeaders();
            headers.set(TOKEN_KEY, getToken(request));
            HttpEntity<JSONObject> httpEntity = new HttpEntity<>(headers);
            ResponseEntity<JSONObject> resp = restTemplate
                    .exchange(URI.create(url), HttpMethod.GET, httpEntity, JSONObject.class);
            if (null != resp && null != resp.getBody()) {
                JSONObject body = resp.getBody();
                // This reply has no rows wrapper, so result itself must be the array; if it is
                // missing, rows is null and toJSONString throws into the catch.
                JSONArray rows = body.getJSONArray("result");
                boInfoVos = JSONArray.parseArray(rows.toJSONString(), BoInfoVo.class);
            }
            return R.ok(boInfoVos);
        } catch (Exception e){
            log.error(e.getMessage(),e);
            return R.failed("查询失败！");
        }
    }

    /**
     * 查询应用当前环境下的dto对象分页数据.
     *
     * @return R
     */
    @ApiOperation(value = "查询应用当前环境下的dto对象分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "current", value = "页码"),
            @ApiImplicitParam(name = "size", value = "每页条数")
    })
    @GetMapping("app/{appId}/dtos")
    public R findAppEnvDtosByPage(@PathVariable("appId") String appId,
                                  @RequestParam(required = false, defaultValue = "1") Integer current,
                                  @RequestParam(required = false, defaultValue = "20") Integer size) {
        try {
            List<BoInfoVo> boInfoVos = null;
            // Identical to the entity query except that boType=dto, so both endpoints share the
            // same paging defaults and response shape.
            String url = MessageFormat.format(META_DATA_URL
                            + "/apps/{0}/bos/allinfos?envId={1}&boType=dto&current={2}&size={3}",
                    UriUtils.encode(appId, "UTF-8"), EnvEnum.valueOf(env).getEnvId(),
                    String.valueOf(current), String.valueOf(size));
            HttpHeaders headers = new HttpHeaders();
            headers.set(TOKEN_KEY, getToken(request));
            HttpEntity<JSONObject> httpEntity = new HttpEntity<>(headers);
            ResponseEntity<JSONObject> resp = restTemplate
                    .exchange(URI.create(url), HttpMethod.GET, httpEntity, JSONObject.class);
            if (null != resp && null != resp.getBody()) {
                JSONObject body = resp.getBody();
                JSONArray rows = body.getJSONArray("result");
                boInfoVos = JSONArray.parseArray(rows.toJSONString(), BoInfoVo.class);
            }
            return R.ok(boInfoVos);
        } catch (Exception e){
            log.error(e.getMessage(),e);
            return R.failed("查询失败！");
        }
    }

    /**
     * 查询应用当前环境下的字典数据.
     *
     * @return R
     */
    @ApiOperation(value = "查询应用当前环境下的字典数据")
    @GetMapping("app/{appId}/dicts")
    public R findAppEnvDicsByPage(@PathVariable("appId") Long appId) {
        try {
            List<EnumVo> enumVos = null;
            // appId as text so MessageFormat does not add digit grouping
            String url = MessageFormat.format(META_DATA_URL
                            + "/apps/{0}/dicts/allinfos?envId={1}",
                    String.valueOf(appId), EnvEnum.valueOf(env).getEnvId());
            HttpHeaders headers = new HttpHeaders();
            headers.set(TOKEN_KEY, getToken(request));
            HttpEntity<JSONObject> httpEntity = new HttpEntity<>(headers);
            ResponseEntity<JSONObject> resp = restTemplate
                    .exchange(url, HttpMethod.GET, httpEntity, JSONObject.class);
            if (null != resp && null != resp.getBody()) {
                JSONObject body = resp.getBody();
                JSONArray rows = body.getJSONArray("result");
                enumVos = JSONArray.parseArray(rows.toJSONString(), EnumVo.class);
            }
            return R.ok(enumVos);
        } catch (Exception e){
            log.error(e.getMessage(),e);
            return R.failed("查询失败！");
        }
    }

    /**
     * 从request中获取token.
     *
     * @param request  request
     * @return token
     */
    private String getToken(HttpServletRequest request) {
        // The token is looked up in the header first, then a request parameter of the same name,
        // then a cookie; the first non-empty value wins, so an empty header falls through to the
        // next source.
        String token = request.getHeader(TOKEN_KEY);
        if (StringUtils.isEmpty(token)) {
            token = WebUtils.findParameterValue(request, TOKEN_KEY);
        }
        if (StringUtils.isEmpty(token)) {
            Cookie tokenCookie = WebUtils.getCookie(request, TOKEN_KEY);
            if (tokenCookie != null) {
                token = tokenCookie.getValue();
            }
        }
        // Returns null, or whatever empty value was last found, when none of the three sources
        // holds a token.
        return token;
    }

}
