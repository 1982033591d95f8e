package io.virtualapp.fake.modules;

public class Cell2Gps {
}
