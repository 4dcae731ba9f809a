/*
 * Declares an empty abstract base type with no members or behavior.
 */
package cn.talbenia.cytevia.module.materials.widget;

public abstract class BaseMaterialWidget {
}
