/*
 * Gson TypeToken subclass that captures the LdElement type for generic deserialization.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view;

import cn.talbenia.cytevia.lib.common.domain.ld.LdElement;

import com.google.gson.reflect.TypeToken;

public final class LdElementType extends TypeToken<LdElement> {}
