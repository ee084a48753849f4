// Stand-in for the user center's extra-info dimensions (outside code, not on any registry). The
// bit of each in the requested mask is its ordinal, in the order the project lists them.
package com.calnelor.domain.user.view;

public enum ExtraInfo {
    orgs, companies, resources, currentOrgs, parentCompanies, parentOrgs, userTags, resourceDetail, relatedCompanies
}
