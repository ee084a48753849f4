package com.calnelor.tenant;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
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

    /**
     * Paging of selectPage (the user list's page and pageCount).
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MYSQL));
        return interceptor;
    }
}
