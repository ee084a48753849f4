package com.calnelor.tenant.security.server.host;

import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Test host of the servlet starter: scans com.calnelor as the data-auth service does.
 */
@SpringBootApplication(scanBasePackages = "com.calnelor")
public class HostApplication {
}
