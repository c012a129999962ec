package com.evnovo.resources;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int _FF333333 = 0x7f060005;
  }
}
