package com.calnelor.tenant.data.auth;

import com.alicp.jetcache.anno.config.EnableCreateCacheAnnotation;
import com.alicp.jetcache.anno.config.EnableMethodCache;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;

/**
 * Scanning covers all of com.calnelor, wider than this class's own package; mappers are
 * registered only from the mapper package.
 */
@SpringBootApplication
@EnableMethodCache(basePackages = "com.calnelor")
@EnableCreateCacheAnnotation
@ComponentScan(basePackages ={"com.calnelor"})
@MapperScan("com.calnelor.tenant.data.auth.mapper")
public class DataAuthApplication {
    public static void main(String[] args) {
        SpringApplication.run(DataAuthApplication.class, args);
    }
}
