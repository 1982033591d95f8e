package app.api;

public class LogoutEvent {
}
