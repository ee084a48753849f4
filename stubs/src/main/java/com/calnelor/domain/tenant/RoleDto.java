// Stand-in for the user center's role DTO (outside code, not on any registry), readable as the
// security core's IRole.
package com.calnelor.domain.tenant;

import com.calnelor.tenant.security.core.domain.Role;

public class RoleDto extends Role {
}
