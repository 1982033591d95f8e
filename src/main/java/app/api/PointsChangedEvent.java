package app.api;

public class PointsChangedEvent {
}
