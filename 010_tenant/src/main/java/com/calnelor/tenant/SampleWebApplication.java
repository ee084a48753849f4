package com.calnelor.tenant;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;

/**
 * Component scan covers all of com.calnelor, wider than this package; mapper interfaces are
 * scanned only from the data-auth mapper package.
 */
@SpringBootApplication
@ComponentScan(basePackages = {"com.calnelor"})
@MapperScan(value = {"com.calnelor.tenant.data.auth.mapper"})
public class SampleWebApplication {
    public static void main(String[] args) {
        SpringApplication.run(SampleWebApplication.class, args);
    }
}
