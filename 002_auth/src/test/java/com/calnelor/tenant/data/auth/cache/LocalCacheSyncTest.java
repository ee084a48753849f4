package com.calnelor.tenant.data.auth.cache;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.tenant.data.auth.DataAuthApplication;
import com.calnelor.tenant.data.auth.bo.RoleResourceRelBO;
import com.calnelor.tenant.data.auth.dictionary.entity.DataDict;
import com.calnelor.tenant.data.auth.dictionary.service.IDataDictService;
import com.calnelor.tenant.data.auth.entity.RoleResourceRuleRel;
import com.calnelor.tenant.data.auth.service.IRoleResourceRuleRelService;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Two instances of the service with uc.cache.enabled=true on one Redis (scripts/services.sh): a cache
 * change on one drops the other's local (Caffeine) entry through the Redis channel, so the other
 * reads the database again instead of its stale local copy.
 */
class LocalCacheSyncTest {

    static final long RUN = System.currentTimeMillis();

    static ConfigurableApplicationContext first;

    static ConfigurableApplicationContext second;

    static ConfigurableApplicationContext start() {
        return new SpringApplicationBuilder(DataAuthApplication.class).run(
                "--spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/uc_data_auth_test008?createDatabaseIfNotExist=true",
                "--spring.sql.init.mode=always", "--spring.sql.init.schema-locations=classpath:db/schema.sql",
                "--server.port=0", "--grpc.port=0", "--uc.cache.enabled=true");
    }

    @BeforeAll
    static void startTwo() {
        first = start();
        second = start();
    }

    @AfterAll
    static void stopTwo() {
        second.close();
        first.close();
    }

    /** Polls for up to 10 s while the other instance still answers its stale copy. */
    static void waitWhile(BooleanSupplier stale) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (stale.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
    }

    static RoleResourceRuleRel rel(String resourceCode) {
        RoleResourceRuleRel rel = new RoleResourceRuleRel();
        rel.setRoleId(RUN);
        rel.setResourceCode(resourceCode);
        rel.setStatus(1);
        return rel;
    }

    @Test
    void aChangeOnOneInstanceDropsTheOthersLocalEntry() throws InterruptedException {
        String resource = "sync" + RUN;
        IRoleResourceRuleRelService onFirst = first.getBean(IRoleResourceRuleRelService.class);
        IRoleResourceRuleRelService onSecond = second.getBean(IRoleResourceRuleRelService.class);
        onFirst.save(rel(resource));
        RoleResourceRelBO bo = new RoleResourceRelBO();
        bo.setResourceCode(resource);
        bo.setRoleIds(Collections.singleton(RUN));
        bo.setStatus(1);
        // the second instance loads and keeps the entry in its local cache (and in Redis)
        assertThat(onSecond.findByResourceCode(bo)).hasSize(1);
        onFirst.save(rel(resource));
        assertThat(onSecond.findByResourceCode(bo)).hasSize(1);

        // the first instance invalidates the key: its own and the Redis copy go at once, the
        // second's local copy only through the channel
        first.getBean(DataAuthCacheManger.class).clear(bo.getCacheKey());
        waitWhile(() -> onSecond.findByResourceCode(bo).size() == 1);
        assertThat(onSecond.findByResourceCode(bo)).hasSize(2);

        // clearing the whole cache on the first drops every copy: its own, Redis's and the second's
        onFirst.save(rel(resource));
        assertThat(onFirst.findByResourceCode(bo)).hasSize(2);
        first.getBean(DataAuthCacheManger.class).clearAll();
        assertThat(onFirst.findByResourceCode(bo)).hasSize(3);
        waitWhile(() -> onSecond.findByResourceCode(bo).size() == 2);
        assertThat(onSecond.findByResourceCode(bo)).hasSize(3);
    }

    @Test
    void aDictionaryRenamedOnOneInstanceReadsRenamedOnTheOther() throws InterruptedException {
        IDataDictService onFirst = first.getBean(IDataDictService.class);
        IDataDictService onSecond = second.getBean(IDataDictService.class);
        DataDict dict = new DataDict().setDictName("before").setDictKey("sync" + RUN);
        onFirst.add(dict);
        assertThat(onSecond.findById(dict.getId()).getDictName()).isEqualTo("before");

        // as PUT /data/dict does it
        DataDict stored = onFirst.findById(dict.getId());
        onFirst.updateData(stored.setDictName("after"));
        waitWhile(() -> onSecond.findById(dict.getId()).getDictName().equals("before"));
        assertThat(onSecond.findById(dict.getId()).getDictName()).isEqualTo("after");
    }
}
