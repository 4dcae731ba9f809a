/*
 * Supplies a Shape to callers through a single getter.
 */
package app.provider;

import app.shape.Shape;

public interface ShapeProvider {
    public Shape getShape();
}
