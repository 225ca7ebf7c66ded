/*
 * Declares an empty abstract class; it has no members of its own.
 */
package com.quaroria.englishtutor.activities;

public abstract class LevelD12Activity {
}
