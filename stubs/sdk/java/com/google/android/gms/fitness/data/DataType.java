// Stand-in for play-services-fitness DataType: the data types callers name, with the OAuth scope area each needs.
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", "activity");
    public static final DataType AGGREGATE_CALORIES_EXPENDED = TYPE_CALORIES_EXPENDED;
    public static final DataType TYPE_WORKOUT_EXERCISE = new DataType("com.google.activity.exercise", "activity");
    public static final DataType TYPE_HEIGHT = new DataType("com.google.height", "body");
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", "body");

    private final String name;
    private final String scopeArea;

    private DataType(String name, String scopeArea) {
        this.name = name;
        this.scopeArea = scopeArea;
    }

    public String getName() { return name; }

    /** The Fit scope for reading (access 0) or writing (access 1) this type. */
    public String scopeFor(int access) {
        return "https://www.googleapis.com/auth/fitness." + scopeArea + (access == 1 ? ".write" : ".read");
    }
}
