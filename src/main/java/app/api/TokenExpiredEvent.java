package app.api;

/**
 * Posted when the backend answers that the login token is no longer valid.
 */
public class TokenExpiredEvent {
}
