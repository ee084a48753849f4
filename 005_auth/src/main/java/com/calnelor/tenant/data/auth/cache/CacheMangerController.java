/*
 * Exposes GET endpoints under /cache/manager that clear cached data through the injected
 * DataAuthCacheManger, either all of it or one key, and answer with a success R carrying a fixed
 * message.
 */
package com.calnelor.tenant.data.auth.cache;

import com.calnelor.tenant.data.auth.common.R;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Validated
@Api(tags = "缓存服务")
@RestController
@RequestMapping("/cache/manager")
public class CacheMangerController {

    private static final Logger log= LoggerFactory.getLogger(CacheMangerController.class);

    private final DataAuthCacheManger dataAuthCacheManger;

    /**
     * Constructor injection supplies the cache manager, and the final field is set once here.
     */
    public CacheMangerController(DataAuthCacheManger dataAuthCacheManger){
        this.dataAuthCacheManger=dataAuthCacheManger;
    }


    @ApiOperation("缓存清除服务")
    @GetMapping("/clear")
    public R<String> clear(){
        dataAuthCacheManger.clearAll();
        // The reply is built only after clearing returns, so an exception from the cache manager
        // reaches the exception handlers instead of a success body.
        return R.ok("清除缓存数据");
    }

    @ApiOperation("缓存清除服务")
    @GetMapping("/clear/{key}")
    public R<String> clear(@PathVariable("key") String key){
        dataAuthCacheManger.clear(key);
        return R.ok("清除缓存数据");
    }

}
