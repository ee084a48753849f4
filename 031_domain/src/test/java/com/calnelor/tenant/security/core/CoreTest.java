package com.calnelor.tenant.security.core;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.tenant.security.core.domain.Org;
import com.calnelor.tenant.security.core.domain.OrgType;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

class CoreTest {

  @Test
  void orgReadsItsTypeByNumberAndSplitsItsParentPath() throws Exception {
    ObjectMapper mapper = new ObjectMapper();
    Org org = mapper.readValue("{\"orgId\":12,\"orgType\":\"1\",\"parentIds\":\"1#5/ 9#\"}", Org.class);
    assertThat(org.getOrgType()).isEqualTo(OrgType.COMPANY);
    assertThat(org.separator()).isEqualTo("#");
    assertThat(org.toSeparatedParentIds()).containsExactly("1", "5", "9");
    assertThat(mapper.readValue("{\"orgType\":2}", Org.class).getOrgType()).isEqualTo(OrgType.NORMAL);
  }
}
