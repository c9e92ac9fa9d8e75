package com.syvitro.tvcapviet;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
