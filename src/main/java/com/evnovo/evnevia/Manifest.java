package com.evnovo.evnevia;

/**
 * Permission names as full strings, each prefixed with the application package name.
 */
public final class Manifest {
  public static final class permission {
    /**
     * A custom permission defined by the application.
     */
    public static final String C2D_MESSAGE = "com.evnovo.evnevia.permission.C2D_MESSAGE";

    /**
     * A custom permission defined by the application.
     */
    public static final String MESSAGE = "com.evnovo.evnevia.push.permission.MESSAGE";
  }
}
