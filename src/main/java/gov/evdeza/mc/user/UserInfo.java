package gov.evdeza.mc.user;

/**
 * The logged-in user. Only named in signatures here: no member is used.
 */
public class UserInfo {
}
