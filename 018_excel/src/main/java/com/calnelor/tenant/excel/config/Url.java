/*
 * Holds the parts of the download address: a template address, a prefix defaulting to the text of
 * ExcelConfig.API, and a version defaulting to empty. ExcelConfig.addressUrl puts prefix and
 * version in place of ${api} and ${version} in the template; the default address has no
 * placeholders, so it is used as it stands.
 */
package com.calnelor.tenant.excel.config;

import org.springframework.context.annotation.Configuration;

@Configuration
public class Url {
    private String address = "http://localhost:8080";
    private String prefix = ExcelConfig.API;
    private String version = "";

    public void setAddress(final String address) {
        this.address = address;
    }

    public void setPrefix(final String prefix) {
        this.prefix = prefix;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public String getAddress() {
        return address;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "Url(address=" + this.getAddress() + ", prefix=" + this.getPrefix() + ", version=" + this.getVersion() + ")";
    }
}
