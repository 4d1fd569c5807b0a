package com.obravan.account;

/**
 * The channel SDK's account, as an account provider hands it out.
 */
public class AccountInfo {
}
