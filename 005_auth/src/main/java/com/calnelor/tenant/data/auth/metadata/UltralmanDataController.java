/*
 * Exposes GET endpoints that forward metadata queries to a remote service and return the decoded
 * rows wrapped in R. Each endpoint builds a URL from metaDataUrl, copies the caller's token from
 * the current request into the outgoing headers via getToken, calls the service through
 * RestTemplate and maps a JSON array from the response envelope to a list of view objects. The dto
 * and dict endpoints also send an environment id looked up from the active Spring profile through
 * EnvEnum. Any exception, whether a network error, a missing envelope field or a parse error, is
 * logged and returned as a failed R.
 */
package com.calnelor.tenant.data.auth.metadata;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.ultralman.AppEnvVo;
import com.calnelor.tenant.data.auth.ultralman.AppVo;
import com.calnelor.tenant.data.auth.ultralman.BoFieldVo;
import com.calnelor.tenant.data.auth.ultralman.BoInfoVo;
import com.calnelor.tenant.data.auth.ultralman.EnumVo;
import com.calnelor.tenant.data.auth.ultralman.EnvEnum;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.MessageFormat;
import java.util.Collections;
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
import org.springframework.web.util.WebUtils;

/**
 * 奥特曼元数据信息
 *
 */
@Api(tags = "奥特曼元数据信息")
@RestController
@RequestMapping("/ultralman/meta/data")
public class UltralmanDataController {

    private static final Logger log = LoggerFactory.getLogger(UltralmanDataController.class);

    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    private HttpServletRequest request;

    /**
     * Base URL for every outbound call; endpoints append paths beginning with '/', so the value
     * should not end with a slash. It also becomes part of a MessageFormat pattern in most
     * endpoints, so it must not contain a single quote or a brace.
     */
    @Value("${uc.data.auth.ultralman.metadata.url:https://metadata-service.example/api/global/bocp}")
    private String metaDataUrl;

    /**
     * One name serves both as the outgoing header and as the header, parameter and cookie name
     * that getToken reads.
     */
    private static final String TOKEN_KEY = "xforce-saas-token";

    /**
     * Top-level envelope field; most endpoints read a "rows" array under it, while the dict
     * endpoint reads it directly as an array.
     */
    private static final String RESULT_KEY = "result";

    private static final String ROWS_KEY = "rows";

    /**
     * Must equal an EnvEnum constant name exactly, because EnvEnum.valueOf throws on any other
     * profile name and the dto and dict endpoints then return a failed R.
     */
    @Value("${spring.profiles.active:dev}")
    private String env;

    @ApiOperation("获取当前账号被授权的所有应用列表")
    @GetMapping("apps")
    public R findCurrentUserApps() {
        try {
            List<AppVo> apps = null;
            // Always asks for page 1 with size 999, so at most 999 apps come back and no further
            // page is fetched.
            String url = metaDataUrl + "/apps?current=1&size=999&deleteFlag=1";
            HttpHeaders headers = new HttpHeaders();
            headers.set(TOKEN_KEY, getToken(request));
            HttpEntity<JSONObject> httpEntity = new HttpEntity<JSONObject>(headers);
            ResponseEntity<JSONObject> resp = restTemplate.exchange(url, HttpMethod.GET, httpEntity, JSONObject.class);
            // A null response or body leaves apps null, which is returned as a successful R
            // carrying null, not as a failure.
            if (null != resp && null != resp.getBody()) {
                JSONObject body = resp.getBody();
                // There is no null check on result here, so a missing result or rows field throws
                // NullPointerException and the catch returns "查询失败！" rather than an empty list.
                JSONObject result = body.getJSONObject(RESULT_KEY);
                JSONArray rows = result.getJSONArray(ROWS_KEY);
                apps = JSONArray.parseArray(rows.toJSONString(), AppVo.class);
            }
            return R.ok(apps);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("查询失败！");
        }
    }

    @ApiOperation("查询应用的环境列表分页列表")
    @GetMapping("app/{appId}/envs")
    public R findAppEnvsByPage(@PathVariable("appId") String appId) {
        try {
            List<AppEnvVo> envs = null;
            // appId is already a String, so MessageFormat inserts it unchanged; only page 1 with
            // 20 rows is requested.
            String url = MessageFormat.format(metaDataUrl + "/appenvs2?appId={0}&current=1&size=20&deleteFlag=1", appId);
            HttpHeaders headers = new HttpHeaders();
            headers.set(TOKEN_KEY, getToken(request));
            HttpEntity<JSONObject> httpEntity = new HttpEntity<JSONObject>(headers);
            ResponseEntity<JSONObject> resp = restTemplate.exchange(url, HttpMethod.GET, httpEntity, JSONObject.class);
            if (null != resp && null != resp.getBody()) {
                JSONObject body = resp.getBody();
                JSONObject result = body.getJSONObject(RESULT_KEY);
                JSONArray rows = result.getJSONArray(ROWS_KEY);
                envs = JSONArray.parseArray(rows.toJSONString(), AppEnvVo.class);
            }
            return R.ok(envs);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("查询失败！");
        }
    }

    @ApiOperation("查询应用当前环境下的entity对象分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "current", value = "页码"),
            @ApiImplicitParam(name = "size", value = "每页条数")
    })
    @GetMapping("app/{appId}/entities")
    public R findAppEnvEntitiesByPage(@PathVariable("appId") String appId, @RequestParam(required = false, defaultValue = "1") Integer current,
            @RequestParam(required = false, defaultValue = "200") Integer size) {
        try {
            List<BoInfoVo> boInfoVos = null;
            // current and size are turned into text first because MessageFormat would format
            // Integer arguments with grouping separators, for example size 1000 would become
            // "1,000" in the query string.
            String url = MessageFormat.format(metaDataUrl + "/apps/{0}/bos2?boType=entity&current={1}&size={2}", appId,
                    String.valueOf(current), String.valueOf(size));
            HttpHeaders headers = new HttpHeaders();
            headers.set(TOKEN_KEY, getToken(request));
            HttpEntity<JSONObject> httpEntity = new HttpEntity<JSONObject>(headers);
            ResponseEntity<JSONObject> resp = restTemplate.exchange(url, HttpMethod.GET, httpEntity, JSONObject.class);
            if (null != resp && null != resp.getBody()) {
                JSONObject body = resp.getBody();
                JSONObject result = body.getJSONObject(RESULT_KEY);
                // Unlike the apps and envs endpoints, a missing result is a success with an empty
                // list.
                if (null == result) {
                    return R.ok(Collections.emptyList());
                }
                JSONArray rows = result.getJSONArray(ROWS_KEY);
                boInfoVos = JSONArray.parseArray(rows.toJSONString(), BoInfoVo.class);
            }
            return R.ok(boInfoVos);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("查询失败！");
        }
    }

    @ApiOperation("查询应用当前环境下的dto对象分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "current", value = "页码"),
            @ApiImplicitParam(name = "size", value = "每页条数")
    })
    @GetMapping("app/{appId}/dtos")
    public R findAppEnvDtosByPage(@PathVariable("appId") String appId, @RequestParam(required = false, defaultValue = "1") Integer current,
            @RequestParam(required = false, defaultValue = "200") Integer size) {
        try {
            List<BoInfoVo> boInfoVos = null;
            // The environment id comes from the active profile; an unknown profile name makes
            // valueOf throw before any request is sent.
            String url = MessageFormat.format(metaDataUrl + "/apps/{0}/bos2?envId={1}&boType=dto&current={2}&size={3}",
                    appId, EnvEnum.valueOf(env).getEnvId(), String.valueOf(current), String.valueOf(size));
            HttpHeaders headers = new HttpHeaders();
            headers.set(TOKEN_KEY, getToken(request));
            HttpEntity<JSONObject> httpEntity = new HttpEntity<JSONObject>(headers);
            ResponseEntity<JSONObject> resp = restTemplate.exchange(url, HttpMethod.GET, httpEntity, JSONObject.class);
            if (null != resp && null != resp.getBody()) {
                JSONObject body = resp.getBody();
                JSONObject result = body.getJSONObject(RESULT_KEY);
                // A missing result returns an empty list, but a result without rows still throws
                // and ends in the catch.
                if (null == result) {
                    return R.ok(Collections.emptyList());
                }
                JSONArray rows = result.getJSONArray(ROWS_KEY);
                boInfoVos = JSONArray.parseArray(rows.toJSONString(), BoInfoVo.class);
            }
            return R.ok(boInfoVos);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("查询失败！");
        }
    }
    /**
     * The service's field list sits under result.boFields rather than result.rows, and the whole
     * list is fetched in one call with no paging values sent.
     */
    @ApiOperation("查询元数据对象具体字段分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "current", value = "页码"),
            @ApiImplicitParam(name = "size", value = "每页条数")
    })
    @GetMapping("fields/{boId}")
    public R findMetaDateFieldsByPage(@PathVariable("boId") String boId) {
        try {
            List<BoFieldVo> boFieldVos = null;
            String url = MessageFormat.format(metaDataUrl + "/bos/{0}/fields-extends2",
                    boId);
            HttpHeaders headers = new HttpHeaders();
            headers.set(TOKEN_KEY, getToken(request));
            HttpEntity<JSONObject> httpEntity = new HttpEntity<JSONObject>(headers);
            ResponseEntity<JSONObject> resp = restTemplate.exchange(url, HttpMethod.GET, httpEntity, JSONObject.class);
            if (null != resp && null != resp.getBody()) {
                JSONObject body = resp.getBody();
                JSONObject result = body.getJSONObject(RESULT_KEY);
                if (null == result) {
                    return R.ok(Collections.emptyList());
                }
                // A result that has no boFields array gives null here, so toJSONString throws and
                // the method returns a failed R.
                JSONArray rows = result.getJSONArray("boFields");
                boFieldVos = JSONArray.parseArray(rows.toJSONString(), BoFieldVo.class);
            }
            return R.ok(boFieldVos);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("查询失败！");
        }
    }

    @ApiOperation("查询应用当前环境下的字典数据")
    @GetMapping("app/{appId}/dicts")
    public R findAppEnvDicsByPage(@PathVariable("appId") Long appId) {
        try {
            List<EnumVo> enumVos = null;
            // appId is passed as text so MessageFormat does not insert grouping separators
            String url = MessageFormat.format(metaDataUrl + "/apps/{0}/dicts/allinfos2?envId={1}", String.valueOf(appId),
                    EnvEnum.valueOf(env).getEnvId());
            HttpHeaders headers = new HttpHeaders();
            headers.set(TOKEN_KEY, getToken(request));
            HttpEntity<JSONObject> httpEntity = new HttpEntity<JSONObject>(headers);
            ResponseEntity<JSONObject> resp = restTemplate.exchange(url, HttpMethod.GET, httpEntity, JSONObject.class);
            if (null != resp && null != resp.getBody()) {
                JSONObject body = resp.getBody();
                // Dictionary entries come back as an array directly under result; a missing result
                // therefore throws and yields a failed R instead of an empty list.
                JSONArray rows = body.getJSONArray(RESULT_KEY);
                enumVos = JSONArray.parseArray(rows.toJSONString(), EnumVo.class);
            }
            return R.ok(enumVos);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("查询失败！");
        }
    }

    /**
     * Reads the token from the request header, then the request parameter, then the cookie.
     */
    private String getToken(HttpServletRequest request) {
        // StringUtils.isEmpty treats an empty header the same as a missing one, so each later
        // source is tried only while no non-empty token has been found.
        String token = request.getHeader(TOKEN_KEY);
        if (StringUtils.isEmpty(token)) {
            token = WebUtils.findParameterValue(request, TOKEN_KEY);
        }
        if (StringUtils.isEmpty(token)) {
            Cookie tokenCookie = WebUtils.getCookie(request, TOKEN_KEY);
            // A cookie is used only when both the header and the parameter are empty; if none of
            // the three sources has a value, null is returned and passed on as the outgoing header
            // value.
            if (tokenCookie != null) {
                token = tokenCookie.getValue();
            }
        }
        return token;
    }

}
