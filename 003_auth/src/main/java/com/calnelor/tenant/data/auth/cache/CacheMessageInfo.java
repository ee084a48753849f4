/*
 * Redis sync payload: the sender's address and port, the area and cache name touched, the JetCache
 * change message and the send time.
 */
package com.calnelor.tenant.data.auth.cache;

import com.alicp.jetcache.support.CacheMessage;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@ToString
public class CacheMessageInfo {

  private String address;
  private String port;
  private String area;
  private String cacheName;
  private CacheMessage cacheMessage;
  private long timestamp;

  /**
   * Gives "address:port", which the listener compares with its own to drop messages it sent
   * itself.
   */
  public String serverInfo() {
    return address + ":" + port;
  }

}
