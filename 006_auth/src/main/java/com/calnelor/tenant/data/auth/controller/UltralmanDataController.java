/*
 * Exposes read-only HTTP endpoints that forward metadata queries to a remote metadata service and
 * return the parsed rows wrapped in R. Each endpoint builds a URL from META_DATA_URL and copies
 * the caller's token, found by getToken, into the xforce-saas-token header. It then issues a GET
 * through the shared RestTemplate and maps the JSON rows into view objects with fastjson. The
 * entity, dto and dict endpoints also take the remote environment id from the active Spring
 * profile via EnvEnum. Any exception is logged and answered with R.failed rather than propagated.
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
import org.springframework.web.util.WebUtils;

/**
 * 实现奥特曼平台元数据信息查询
 */
@Api(tags = "奥特曼元数据信息")
@RestController
@RequestMapping("/ultralman/meta-data")
public class UltralmanDataController {

    private Logger log = LoggerFactory.getLogger(getClass());
    @Autowired
    private RestTemplate restTemplate;
    /**
     * Spring injects a proxy that resolves to the request currently being handled, so getToken
     * reads each endpoint's own caller even though the controller is a singleton.
     */
    @Autowired
    private HttpServletRequest request;
    /**
     * Endpoint paths such as /apps2 are appended with their leading slash, so a trailing slash in
     * this value would double it.
     */
    @Value("${uc.data.auth.ultralman.metadata.url:https://metadata.example/api/global/bocp}")
    private String META_DATA_URL;
    private static final String TOKEN_KEY = "xforce-saas-token";
    /**
     * For apps and envs this field holds an object with a rows array; for the bo and dict queries
     * it holds the array itself.
     */
    private static final String RESULT_KEY = "result";
    private static final String ROWS_KEY = "rows";
    /**
     * Used as an EnvEnum constant name, so profile dev gives envId 0; a name with no matching
     * constant makes valueOf throw, and the endpoints turn that into a failure reply.
     */
    @Value("${spring.profiles.active:dev}")
    private String env;


    /**
     * apps 列表查询
     */
    @ApiOperation("获取当前账号被授权的所有应用列表")
    @GetMapping("apps")
    public R findCurrentUserApps() {
        try {
            List<AppVo> apps = null;
            String url = META_DATA_URL + "/apps2";
            HttpHeaders headers = new HttpHeaders();
            headers.set(TOKEN_KEY, getToken(request));
            HttpEntity<JSONObject> httpEntity = new HttpEntity<>(headers);
            ResponseEntity<JSONObject> resp = restTemplate.exchange(url, HttpMethod.GET, httpEntity, JSONObject.class);
            // A null body leaves apps null, so the caller gets a success reply with no data; a
            // body lacking result or rows throws on the next lines and ends in the catch.
            if (null != resp && null != resp.getBody()) {
                JSONObject body = resp.getBody();
                JSONObject result =  body.getJSONObject(RESULT_KEY);
                JSONArray rows = result.getJSONArray(ROWS_KEY);
                // Serialising rows and parsing the text again turns the generic JSON array into
                // typed AppVo objects.
                apps = JSONArray.parseArray(rows.toJSONString(), AppVo.class);
            }
            return R.ok(apps);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("查询失败！");
        }
    }

    /**
     * 查询应用的环境列表
     */
    @ApiOperation("查询应用的环境列表分页列表")
    @GetMapping("app/{appId}/envs")
    public R findAppEnvsByPage(@PathVariable("appId") Long appId) {
        try {
            List<AppEnvVo> envs = null;
            // Only the first page of 20 environments is requested, with current, size and
            // deleteFlag fixed. appId goes through String.valueOf because MessageFormat would
            // otherwise format the Long with grouping, for example 12345 as 12,345 in many
            // locales.
            String url = MessageFormat.format(META_DATA_URL + "/appenvs?appId={0}&current=1&size=20&deleteFlag=1",
                    String.valueOf(appId));
            HttpHeaders headers = new HttpHeaders();
            headers.set(TOKEN_KEY, getToken(request));
            HttpEntity<JSONObject> httpEntity = new HttpEntity<>(headers);
            ResponseEntity<JSONObject> resp = restTemplate.exchange(url, HttpMethod.GET, httpEntity, JSONObject.class);
            if (null != resp && null != resp.getBody()) {
                JSONObject body = resp.getBody();
                JSONObject result =  body.getJSONObject(RESULT_KEY);
                JSONArray rows = result.getJSONArray(ROWS_KEY);
                envs = JSONArray.parseArray(rows.toJSONString(), AppEnvVo.class);
            }
            return R.ok(envs);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("查询失败！");
        }
    }

    /**
     * 查询应用当前环境下的entity对象分页数据
     */
    @ApiOperation("查询应用当前环境下的entity对象分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "current", value = "页码"),
            @ApiImplicitParam(name = "size", value = "每页条数")
    })
    @GetMapping("app/{appId}/entities")
    public R findAppEnvEntitiesByPage(@PathVariable("appId") Long appId,
                                      @RequestParam(required = false, defaultValue = "1") Integer current,
                                      @RequestParam(required = false, defaultValue = "20") Integer size) {
        try {
            List<BoInfoVo> boInfoVos = null;
            // Unlike the envs query, paging comes from the caller's current and size, defaulting
            // to 1 and 20; with profile prod, appId 7, current 2 and size 50 the query ends
            // envId=2&boType=entity&current=2&size=50.
            String url = MessageFormat.format(META_DATA_URL + "/apps/{0}/bos/allinfos?envId={1}&boType=entity&current={2}&size={3}",
                    String.valueOf(appId), EnvEnum.valueOf(env).getEnvId(), String.valueOf(current), String.valueOf(size)); // 参数 envId： 1 — SIT，2 — PROD
            HttpHeaders headers = new HttpHeaders();
            headers.set(TOKEN_KEY, getToken(request));
            HttpEntity<JSONObject> httpEntity = new HttpEntity<>(headers);
            ResponseEntity<JSONObject> resp = restTemplate.exchange(url, HttpMethod.GET, httpEntity, JSONObject.class);
            if (null != resp && null != resp.getBody()) {
                JSONObject body = resp.getBody();
                // The reply is read as result being the array itself, a different shape from the
                // apps and envs replies.
                JSONArray rows =  body.getJSONArray(RESULT_KEY);
                boInfoVos = JSONArray.parseArray(rows.toJSONString(), BoInfoVo.class);
            }
            return R.ok(boInfoVos);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("查询失败！");
        }
    }


    /**
     * 查询dto对象列表
     */
    @ApiOperation("查询应用当前环境下的dto对象分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "current", value = "页码"),
            @ApiImplicitParam(name = "size", value = "每页条数")
    })
    @GetMapping("app/{appId}/dtos")
    public R findAppEnvDtosByPage(@PathVariable("appId") Long appId,
                                  @RequestParam(required = false, defaultValue = "1") Integer current,
                                  @RequestParam(required = false, defaultValue = "20") Integer size) {
        try {
            List<BoInfoVo> boInfoVos = null;
            // Same query as the entity endpoint except boType=dto, and the reply is parsed the
            // same way into BoInfoVo.
            String url = MessageFormat.format(META_DATA_URL + "/apps/{0}/bos/allinfos?envId={1}&boType=dto&current={2}&size={3}",
                    String.valueOf(appId), EnvEnum.valueOf(env).getEnvId(), String.valueOf(current), String.valueOf(size)); // 参数 envId： 1 — SIT，2 — PROD
            HttpHeaders headers = new HttpHeaders();
            headers.set(TOKEN_KEY, getToken(request));
            HttpEntity<JSONObject> httpEntity = new HttpEntity<>(headers);
            ResponseEntity<JSONObject> resp = restTemplate.exchange(url, HttpMethod.GET, httpEntity, JSONObject.class);
            if (null != resp && null != resp.getBody()) {
                JSONObject body = resp.getBody();
                JSONArray rows =  body.getJSONArray(RESULT_KEY);
                boInfoVos = JSONArray.parseArray(rows.toJSONString(), BoInfoVo.class);
            }
            return R.ok(boInfoVos);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("查询失败！");
        }
    }

    /**
     * 查询字典列表
     */
    @ApiOperation("查询应用当前环境下的字典数据")
    @GetMapping("app/{appId}/dicts")
    public R findAppEnvDicsByPage(@PathVariable("appId") Long appId) {
        try {
            List<EnumVo> enumVos = null;
            // Not paged: only appId and the profile's envId are sent, and the whole result array
            // is mapped to EnumVo.
            String url = MessageFormat.format(META_DATA_URL + "/apps/{0}/dicts/allinfos?envId={1}", String.valueOf(appId), EnvEnum.valueOf(env).getEnvId()); // 参数 envId： 1 — SIT，2 — PROD
            HttpHeaders headers = new HttpHeaders();
            headers.set(TOKEN_KEY, getToken(request));
            HttpEntity<JSONObject> httpEntity = new HttpEntity<>(headers);
            ResponseEntity<JSONObject> resp = restTemplate.exchange(url, HttpMethod.GET, httpEntity, JSONObject.class);
            if (null != resp && null != resp.getBody()) {
                JSONObject body = resp.getBody();
                JSONArray rows =  body.getJSONArray(RESULT_KEY);
                enumVos = JSONArray.parseArray(rows.toJSONString(), EnumVo.class);
            }
            return R.ok(enumVos);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("查询失败！");
        }
    }


    /**
     * Checks the header first, then a request parameter, then a cookie of the same name, and stops
     * at the first non-empty value; an empty header counts as missing.
     */
    private String getToken(HttpServletRequest request){
        //从header中获取token
        String token = request.getHeader(TOKEN_KEY);
        //如果header中不存在token,从parameter中获取
        if(StringUtils.isEmpty(token)){
            token = WebUtils.findParameterValue(request, TOKEN_KEY);
        }
        //如果parameter中不存在token,从cookie中获取
        if(StringUtils.isEmpty(token)){
            Cookie tokenCookie = WebUtils.getCookie(request, TOKEN_KEY);
            if(tokenCookie != null) {
                token = tokenCookie.getValue();
            }
        }
        // Null when no source has the token; an empty parameter with no cookie leaves an empty
        // string instead.
        return token;
    }

}
