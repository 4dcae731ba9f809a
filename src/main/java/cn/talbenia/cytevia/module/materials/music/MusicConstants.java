/*
 * Declares an empty final class with no fields or methods.
 */
package cn.talbenia.cytevia.module.materials.music;

public final class MusicConstants {
}
