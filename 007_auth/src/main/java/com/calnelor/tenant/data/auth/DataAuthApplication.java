package com.calnelor.tenant.data.auth;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;

/**
 * 认证管理服务启动类
 *
 */
@ComponentScan(basePackages = { "com.calnelor"})
@MapperScan(basePackages = { "com.calnelor.tenant.data.auth.mapper"})
@SpringBootApplication
public class DataAuthApplication {
    public static void main(String[] args) {
        // Uses this class as the source, so components under com.calnelor and mapper-package
        // interfaces become beans.
        SpringApplication.run(DataAuthApplication.class, args);
    }
}
