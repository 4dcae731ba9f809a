/*
 * Empty abstract base class with no members, state or behaviour of its own.
 */
package com.cytevia.smartshot.main;

public abstract class MainBase {
}
