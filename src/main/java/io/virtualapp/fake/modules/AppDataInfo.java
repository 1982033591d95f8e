package io.virtualapp.fake.modules;

public class AppDataInfo {
}
