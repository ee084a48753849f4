// Stand-in for the user center's organization DTO (outside code, not on any registry): an
// organization as the user service returns it, readable as the security core's IOrg and ICompany.
package com.calnelor.domain.org;

import com.calnelor.tenant.security.core.domain.Org;

public class OrgDto<O extends OrgDto<O>> extends Org {
}
