// Stand-in for the user center's account DTO (outside code, not on any registry); the project only
// names the type.
package com.calnelor.domain.account;

public class AccountDto {
}
