/*
 * Holds the mod id, display name and version that the @Mod annotation reads.
 */
package com.valsanor.ironchestfix;

public class Tags {
    public static final String MOD_ID = "ironchestfix";
    public static final String MOD_NAME = "Iron Chest Fix";
    public static final String VERSION = "1.0.0";

    private Tags() {}
}
