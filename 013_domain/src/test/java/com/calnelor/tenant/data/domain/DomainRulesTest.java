package com.calnelor.tenant.data.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.check.SqlChange;
import com.calnelor.tenant.data.domain.result.CheckResult;
import com.calnelor.tenant.data.domain.result.CheckStatus;
import com.calnelor.tenant.data.domain.rule.RelationType;
import com.calnelor.tenant.data.domain.rule.RuleConditionOperation;
import com.calnelor.tenant.data.domain.rule.RuleConditionRelationship;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class DomainRulesTest {

    @Test
    void storedSymbolsReadBackToTheSameConstant() {
        for (RuleConditionOperation operation : RuleConditionOperation.values()) {
            assertSame(operation, RuleConditionOperation.getInstance(operation.getSymbol()));
        }
        for (RuleConditionRelationship relationship : RuleConditionRelationship.values()) {
            assertSame(relationship, RuleConditionRelationship.getInstance(relationship.getSymbol()));
        }
        assertNull(RuleConditionOperation.getInstance("??"));
        assertNull(RuleConditionRelationship.getInstance(null));

        assertSame(RelationType.OR, RelationType.valuesOf("or"));
        assertNull(RelationType.valuesOf(null));
        assertSame(RelationType.AND, RelationType.defaultIfNull(null, RelationType.AND));
        assertSame(RelationType.OR, RelationType.defaultIfNull(RelationType.OR, RelationType.AND));
    }

    @Test
    void everyResultHasAMessageAndDistinctWireValue() {
        Set<Integer> values = new HashSet<>();
        for (CheckStatus status : CheckStatus.values()) {
            CheckResult result = new CheckResult(status);
            assertSame(status, result.getStatus());
            assertFalse(result.getMessage().isEmpty());
            assertEquals(result.getMessage(), new CheckResult(status, (String) null).getMessage());
            assertEquals(0, result.streamValues().count());
            assertTrue(values.add(status.getValue()));
        }
        assertEquals("Item [price] has no permissions.",
                new CheckResult(CheckStatus.DENIAL, "Item [price] has no permissions.").getMessage());

        SqlChange change = new SqlChange("SELECT id FROM orders WHERE (status = 1) AND tenant_id = 1001");
        CheckResult update = new CheckResult(CheckStatus.UPDATE, change);
        assertEquals(List.of(change), update.streamValues().collect(Collectors.toList()));
        assertEquals(CheckStatus.UPDATE.getMessage(), update.getMessage());
        assertEquals(0, new CheckResult(CheckStatus.PASS, (SqlChange) null).streamValues().count());
    }

    @Test
    void authorizationIsEmptyWithoutUsersAndKeepsOneEntryPerUser() {
        Authorization authorization = new Authorization();
        assertTrue(authorization.isEmpty());

        authorization.add(new AuthorizedUser(7L, "u", new HashSet<>(Set.of(1L))));
        authorization.addAll(Stream.of(new AuthorizedUser(7L, "u", Set.of(2L)), new AuthorizedUser(8L, "v", Set.of(1L)))
                .collect(Collectors.toList()));
        assertFalse(authorization.isEmpty());
        assertEquals(2, authorization.getAuthorizedUsers().size());
    }
}
