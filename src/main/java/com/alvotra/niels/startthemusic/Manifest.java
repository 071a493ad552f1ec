/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package com.alvotra.niels.startthemusic;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE 	= "com.alvotra.niels.startthemusic.permission.C2D_MESSAGE";
    }
}
