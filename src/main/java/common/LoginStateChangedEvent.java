package common;

public class LoginStateChangedEvent {
}
